<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：按用户名查找用户 --%>
<html>
<head><title>用户管理</title></head>
<body>
<h2>用户管理</h2>
<form action="user.jsp" method="post">
<input type="hidden" name="action" value="detail">
用户名 <input type="text" name="username">
<input type="submit" value="查找">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
