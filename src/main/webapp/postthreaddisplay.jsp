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
<form action="publish.jsp" method="post">
<input type="hidden" name="type" value="0">
<input type="hidden" name="id" value="${ti.topicid}">
<input type="hidden" name="tid" value="${ti.topicid}">
<input type="hidden" name="forumid" value="${ti.forumid}">
<input type="hidden" name="topicname" value="<c:out value='${ti.topicname}'/>">
<table>
<tr><td>内容</td><td><textarea name="content" rows="12" cols="60"></textarea></td></tr>
<c:if test="${ConfigCacheData.getReplycode() == 1}">
<tr><td>验证码</td><td><input type="text" name="code" size="4"> <img src="code.jsp"></td></tr>
</c:if>
<c:if test="${ConfigCacheData.getReplyquestion() == 1}">
<tr><td>问题</td><td><c:out value="${QuestionCacheData.getQuestion()}"/></td></tr>
<tr><td>答案</td><td><input type="text" name="answer"></td></tr>
</c:if>
<tr><td></td><td><input type="submit" value="回复"></td></tr>
</table>
</form>
</body>
</html>
