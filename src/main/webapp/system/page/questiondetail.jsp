<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑验证问题 --%>
<html>
<head><title>编辑验证问题</title></head>
<body>
<h2>编辑验证问题</h2>
<form action="question.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="id" value="${questionDetail.id}">
<table>
<tr><td>问题</td><td><input type="text" name="question" size="50" value="<c:out value='${questionDetail.question}'/>"></td></tr>
<tr><td>答案</td><td><input type="text" name="answer" size="50" value="<c:out value='${questionDetail.answer}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="question.jsp?action=query">返回验证问题</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
