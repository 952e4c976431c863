<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%-- 收件箱（MsgAction rev，msgList） --%>
<html>
<head><title>收件箱</title></head>
<body>
<h3>收件箱</h3>
<table>
<tr><th>发件人</th><th>标题</th><th>时间</th></tr>
<c:forEach var="m" items="${msgList}">
<tr><td><a href="user.jsp?uid=${m.senduid}"><c:out value="${m.senduname}"/></a></td><td><a href="msg.jsp?action=read&mid=${m.msgid}"><c:out value="${m.title}"/></a></td><td><fmt:formatDate value="${m.sendtime}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
</c:forEach>
</table>
<c:if test="${empty msgList}"><p>没有短消息</p></c:if>
<p><a href="msg.jsp">写短消息</a> | <a href="msg.jsp?action=send">发件箱</a> | <a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
