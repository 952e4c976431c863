<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%-- 管理后台：待审核用户列表 --%>
<html>
<head><title>审核用户</title></head>
<body>
<h2>审核用户</h2>
<c:if test="${empty audituserList}"><p>暂无</p></c:if>
<c:if test="${not empty audituserList}">
<table border="1">
<tr><th>用户名</th><th>邮箱</th><th>注册IP</th><th>注册时间</th><th>操作</th></tr>
<c:forEach var="u" items="${audituserList}">
<tr><td><c:out value="${u.username}"/></td><td><c:out value="${u.email}"/></td><td><c:out value="${u.regip}"/></td><td><fmt:formatDate value="${u.regdate}" pattern="yyyy-MM-dd HH:mm"/></td><td><a href="audituser.jsp?action=audit&uid=${u.userid}">通过</a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
