<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData"%>
<%-- 发表回复页面（PublishInitAction type=0 显示） --%>
<c:set var="ti" value="${topicinfoDetail}"/>
<html>
<head><title>发表回复</title></head>
<body>
<p><a href="index.jsp">返回首页</a> | <a href="thread.jsp?tid=${ti.topicid}"><c:out value="${ti.topicname}"/></a></p>
<h3>回复：<c:out value="${ti.topicname}"/></h3>
<%@ include file="/WEB-INF/postthreadform.jspf"%>
</body>
</html>
