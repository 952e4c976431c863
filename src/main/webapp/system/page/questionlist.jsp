<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：验证问题列表 --%>
<html>
<head><title>验证问题</title></head>
<body>
<h2>验证问题</h2>
<p><a href="question.jsp?action=init">添加验证问题</a></p>
<table border="1">
<tr><th>问题</th><th>答案</th><th>操作</th></tr>
<c:forEach var="q" items="${questionList}">
<tr><td><c:out value="${q.question}"/></td><td><c:out value="${q.answer}"/></td>
<td><a href="question.jsp?action=detail&qid=${q.id}">编辑</a> <a href="question.jsp?action=del&qid=${q.id}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
