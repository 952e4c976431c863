<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData"%>
<%-- 注册页面（RegisterAction 显示） --%>
<html>
<head><title>注册</title></head>
<body>
<h3>用户注册</h3>
<c:choose>
<c:when test="${ConfigCacheData.getOpenreg() != 1}">
<p>注册已关闭</p>
</c:when>
<c:otherwise>
<c:if test="${ConfigCacheData.getShowdoc() == 1}">
<div>${ConfigCacheData.getDoccontext()}</div>
</c:if>
<form action="register.jsp" method="post">
<input type="hidden" name="action" value="reg">
<table>
<tr><td>用户名</td><td><input type="text" name="username"></td></tr>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td>电子邮箱</td><td><input type="text" name="email"></td></tr>
<c:if test="${ConfigCacheData.getRegcode() == 1}">
<tr><td>验证码</td><td><input type="text" name="code" size="4"> <img src="code.jsp"></td></tr>
</c:if>
<c:if test="${ConfigCacheData.getRegquestion() == 1}">
<tr><td>问题</td><td><c:out value="${QuestionCacheData.getQuestion()}"/></td></tr>
<tr><td>答案</td><td><input type="text" name="answer"></td></tr>
</c:if>
<tr><td></td><td><input type="submit" value="注册"></td></tr>
</table>
</form>
</c:otherwise>
</c:choose>
<p><a href="login.jsp">登录</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
