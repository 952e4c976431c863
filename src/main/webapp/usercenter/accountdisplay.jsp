<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 修改帐户（UserCenterAction control/account） --%>
<html>
<head><title>帐户设置</title></head>
<body>
<h3>帐户设置</h3>
<form action="usercenter.jsp" method="post">
<input type="hidden" name="action" value="update">
<input type="hidden" name="type" value="account">
<table>
<tr><td>原密码</td><td><input type="password" name="password"></td></tr>
<tr><td>新密码</td><td><input type="password" name="newpassword"> （不修改请留空）</td></tr>
<tr><td>电子邮箱</td><td><input type="text" name="email"> （不修改请留空）</td></tr>
<tr><td></td><td><input type="submit" value="提交"></td></tr>
</table>
</form>
<p><a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
