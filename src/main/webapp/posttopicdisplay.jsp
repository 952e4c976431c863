<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData,net.valvovik.forum.cache.ForumCacheData"%>
<%-- 发表新主题页面（PublishInitAction type=1 显示） --%>
<html>
<head><title>发表新主题</title></head>
<body>
<p><a href="index.jsp">返回首页</a> | <a href="forum.jsp?fid=${fid}"><c:out value="${ForumCacheData.getForumName(fid)}"/></a></p>
<h3>发表新主题</h3>
<%@ include file="/WEB-INF/posttopicform.jspf"%>
</body>
</html>
