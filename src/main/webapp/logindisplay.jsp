<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData"%>
<%-- 登录页面（LoginAction 显示） --%>
<html>
<head><title>登录</title></head>
<body>
<h3>用户登录</h3>
<form action="login.jsp" method="post">
<input type="hidden" name="action" value="login">
<input type="hidden" name="referer" value="<c:out value='${referer}'/>">
<table>
<tr><td>用户名</td><td><input type="text" name="username"></td></tr>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td>保存登录</td><td><select name="cookietime">
<option value="0">不保存</option>
<option value="86400">一天</option>
<option value="2592000">一月</option>
<option value="31536000">一年</option>
</select></td></tr>
<c:if test="${ConfigCacheData.getLogincode() == 1}">
<tr><td>验证码</td><td><input type="text" name="code" size="4"> <img src="code.jsp"></td></tr>
</c:if>
<c:if test="${ConfigCacheData.getLoginquestion() == 1}">
<tr><td>问题</td><td><c:out value="${QuestionCacheData.getQuestion()}"/></td></tr>
<tr><td>答案</td><td><input type="text" name="answer"></td></tr>
</c:if>
<tr><td></td><td><input type="submit" value="登录"></td></tr>
</table>
</form>
<p><a href="register.jsp">注册</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
