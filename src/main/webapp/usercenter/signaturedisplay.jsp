<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 修改签名（UserCenterAction control/signature，signature） --%>
<html>
<head><title>签名</title></head>
<body>
<h3>修改签名</h3>
<form action="usercenter.jsp" method="post">
<input type="hidden" name="action" value="update">
<input type="hidden" name="type" value="signature">
<textarea name="signature" rows="5" cols="60"><c:out value="${signature}"/></textarea><br>
<input type="submit" value="提交">
</form>
<p><a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
