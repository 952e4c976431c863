<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：添加用户组 --%>
<html>
<head><title>添加用户组</title></head>
<body>
<h2>添加用户组</h2>
<form action="usergroup.jsp" method="post">
<input type="hidden" name="action" value="create">
<table>
<tr><td>用户组名称</td><td><input type="text" name="usergroupname"></td></tr>
<tr><td>允许访问</td><td><select name="visit">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>允许浏览主题</td><td><select name="viewtopic">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>允许浏览帖子</td><td><select name="viewthread">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>允许查看用户资料</td><td><select name="viewuser">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>允许发表主题</td><td><select name="post">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>允许回复</td><td><select name="reply">
<option value="1">是</option>
<option value="0">否</option>
</select></td></tr>
<tr><td>起始积分</td><td><input type="text" name="startcredit" value="0"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="usergroup.jsp?action=query">返回用户组</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
