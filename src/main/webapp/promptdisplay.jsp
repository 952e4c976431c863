<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData"%>
<%-- 提示页面（按请求属性 type 显示） --%>
<html>
<head><title>提示信息</title></head>
<body>
<h3>提示信息</h3>
<c:choose>
<c:when test="${type == 1}"><p>论坛已关闭：<c:out value="${ConfigCacheData.getReason()}"/></p></c:when>
<c:when test="${type == 2}"><p>您所在的用户组没有权限访问此页面。</p></c:when>
<c:when test="${type == 3}"><p>游客不能访问此页面，请先<a href="login.jsp">登录</a>。</p></c:when>
<c:when test="${type == 5}"><p>登录成功。<c:choose><c:when test="${not empty referer}"><a href="<c:out value='${referer}'/>">返回原页面</a></c:when><c:otherwise><a href="index.jsp">进入首页</a></c:otherwise></c:choose></p></c:when>
<c:when test="${type == 6}"><p>登录失败，用户名或密码错误。<a href="login.jsp">重新登录</a></p></c:when>
<c:when test="${type == 7}"><p>您已退出登录。<c:if test="${not empty referer}"><a href="<c:out value='${referer}'/>">返回原页面</a></c:if></p></c:when>
<c:when test="${type == 10}"><p>发表成功。<a href="thread.jsp?tid=${tid}">查看帖子</a></p></c:when>
<c:when test="${type == 11}"><p>发表失败。</p></c:when>
<c:when test="${type == 15}"><p>验证码错误。</p></c:when>
<c:when test="${type == 16}"><p>验证问题的答案错误。</p></c:when>
<c:when test="${type == 20}"><p>用户名已被注册。<a href="register.jsp">重新注册</a></p></c:when>
<c:when test="${type == 21}"><p>电子邮箱已被使用。<a href="register.jsp">重新注册</a></p></c:when>
<c:when test="${type == 22}"><p>注册成功，您已登录。</p></c:when>
<c:when test="${type == 23}"><p>注册失败。<a href="register.jsp">重新注册</a></p></c:when>
<c:when test="${type == 30}"><p>主题已锁定，不能回复。</p></c:when>
<c:when test="${type == 50}"><p>您不是管理员，不能进入系统管理。</p></c:when>
<c:otherwise><p>操作完成。</p></c:otherwise>
</c:choose>
<p><a href="index.jsp">返回首页</a></p>
</body>
</html>
