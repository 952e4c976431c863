<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 修改头像（UserCenterAction control/head，head） --%>
<html>
<head><title>头像</title></head>
<body>
<h3>修改头像</h3>
<c:if test="${not empty head}"><p>当前头像：<img src="<c:out value='${head}'/>"></p></c:if>
<form action="usercenter.jsp" method="post">
<input type="hidden" name="action" value="update">
<input type="hidden" name="type" value="head">
头像地址 <input type="text" name="headpic" size="50" value="<c:out value='${head}'/>">
<input type="submit" value="提交">
</form>
<p><a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
