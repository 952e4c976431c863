<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：添加版主 --%>
<html>
<head><title>添加版主</title></head>
<body>
<h2>添加版主</h2>
<form action="board.jsp" method="post">
<input type="hidden" name="action" value="create">
<input type="hidden" name="type" value="master">
<input type="hidden" name="mtype" value="<c:out value='${mtype}'/>">
<input type="hidden" name="area" value="<c:out value='${area}'/>">
<table>
<tr><td>用户名</td><td><input type="text" name="username"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="board.jsp?action=detail&type=master&mtype=<c:out value='${mtype}'/>&area=<c:out value='${area}'/>">返回版主列表</a> | <a href="board.jsp?action=query">返回版块管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
