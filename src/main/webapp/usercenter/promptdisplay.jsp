<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 用户中心/短消息操作结果提示（flag） --%>
<html>
<head><title>提示</title></head>
<body>
<p>
<c:choose>
<c:when test="${flag == 0}">更新失败</c:when>
<c:when test="${flag == 1}">更新成功</c:when>
<c:when test="${flag == 2}">原密码错误</c:when>
<c:when test="${flag == 3}">短消息发送成功</c:when>
<c:when test="${flag == 4}">短消息发送失败</c:when>
<c:when test="${flag == 5}">收件人不存在</c:when>
<c:when test="${flag == 6}">不能给自己发送短消息</c:when>
</c:choose>
</p>
<p><a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
