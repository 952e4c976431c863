<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑版块 --%>
<html>
<head><title>编辑版块</title></head>
<body>
<h2>编辑版块</h2>
<form action="board.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="type" value="board">
<input type="hidden" name="boardid" value="${boardDetail.boardid}">
<table>
<tr><td>版块名称</td><td><input type="text" name="boardname" value="<c:out value='${boardDetail.boardname}'/>"></td></tr>
<tr><td>排序</td><td><input type="text" name="boardorder" value="${boardDetail.boardorder}"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="board.jsp?action=del&type=board&bid=${boardDetail.boardid}">删除此版块</a></p>
<p><a href="board.jsp?action=query">返回版块管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
