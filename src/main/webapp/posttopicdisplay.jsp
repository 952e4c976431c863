<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData,net.valvovik.forum.cache.ForumCacheData"%>
<%-- 发表新主题页面（PublishInitAction type=1 显示） --%>
<html>
<head><title>发表新主题</title></head>
<body>
<p><a href="index.jsp">返回首页</a> | <a href="forum.jsp?fid=${fid}"><c:out value="${ForumCacheData.getForumName(fid)}"/></a></p>
<h3>发表新主题</h3>
<form action="publish.jsp" method="post">
<input type="hidden" name="type" value="1">
<input type="hidden" name="id" value="${fid}">
<input type="hidden" name="fid" value="${fid}">
<table>
<tr><td>标题</td><td><input type="text" name="topicname" size="60"></td></tr>
<tr><td>内容</td><td><textarea name="content" rows="12" cols="60"></textarea></td></tr>
<c:if test="${ConfigCacheData.getPostcode() == 1}">
<tr><td>验证码</td><td><input type="text" name="code" size="4"> <img src="code.jsp"></td></tr>
</c:if>
<c:if test="${ConfigCacheData.getPostquestion() == 1}">
<tr><td>问题</td><td><c:out value="${QuestionCacheData.getQuestion()}"/></td></tr>
<tr><td>答案</td><td><input type="text" name="answer"></td></tr>
</c:if>
<tr><td></td><td><input type="submit" value="发表"></td></tr>
</table>
</form>
</body>
</html>
