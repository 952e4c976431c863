<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 后台登录页面（SystemLoginAction 显示，flag=true） --%>
<html>
<head><title>后台登录</title></head>
<body>
<h3>管理后台登录</h3>
<c:if test="${flag == true}">
<form action="systemlogin.jsp" method="post">
<input type="hidden" name="action" value="systemlogin">
<table>
<tr><td>用户名</td><td><c:out value="${sessionScope.uname}"/></td></tr>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td></td><td><input type="submit" value="登录"></td></tr>
</table>
</form>
</c:if>
<p><a href="index.jsp">返回首页</a></p>
</body>
</html>
