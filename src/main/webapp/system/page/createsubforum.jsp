<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：添加子论坛 --%>
<html>
<head><title>添加子论坛</title></head>
<body>
<h2>添加子论坛</h2>
<form action="board.jsp" method="post">
<input type="hidden" name="action" value="create">
<input type="hidden" name="type" value="subforum">
<input type="hidden" name="forumid" value="<c:out value='${forumid}'/>">
<table>
<tr><td>子论坛名称</td><td><input type="text" name="forumname"></td></tr>
<tr><td>简介</td><td><input type="text" name="forumread" size="50"></td></tr>
<tr><td>排序</td><td><input type="text" name="forumorder" value="0"></td></tr>
<tr><td>名称颜色</td><td><input type="text" name="color"></td></tr>
<tr><td>关键字</td><td><input type="text" name="keyword" size="50"></td></tr>
<tr><td>发帖审核</td><td><select name="auditpublish">
<option value="1">直接发表</option>
<option value="0">需要审核</option>
</select></td></tr>
<tr><td>是否显示</td><td><select name="isshow">
<option value="1">显示</option>
<option value="0">隐藏</option>
</select></td></tr>
<tr><td>版规</td><td><textarea name="rule" rows="6" cols="50"></textarea></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="board.jsp?action=query">返回版块管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
