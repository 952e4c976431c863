<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%@ page import="java.net.URLEncoder"%>
<%-- 阅读短消息（MsgAction read，msgDetail） --%>
<c:set var="m" value="${msgDetail}"/>
<html>
<head><title>阅读短消息</title></head>
<body>
<h3>阅读短消息</h3>
<c:choose>
<c:when test="${m.senduid == 0}">
<p>短消息不存在</p>
</c:when>
<c:otherwise>
<table>
<tr><td>发件人</td><td><a href="user.jsp?uid=${m.senduid}"><c:out value="${m.senduname}"/></a></td></tr>
<tr><td>时间</td><td><fmt:formatDate value="${m.sendtime}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
<tr><td>标题</td><td><c:out value="${m.title}"/></td></tr>
<tr><td>内容</td><td><pre><c:out value="${m.content}"/></pre></td></tr>
</table>
<p><a href="msg.jsp?username=${URLEncoder.encode(m.senduname, 'UTF-8')}">回复</a></p>
</c:otherwise>
</c:choose>
<p><a href="msg.jsp?action=rev">收件箱</a> | <a href="msg.jsp?action=send">发件箱</a> | <a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
