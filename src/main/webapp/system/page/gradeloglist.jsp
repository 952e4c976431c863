<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%-- 管理后台：评分记录 --%>
<html>
<head><title>评分记录</title></head>
<body>
<h2>评分记录</h2>
<c:if test="${empty gradelogList}"><p>暂无</p></c:if>
<c:if test="${not empty gradelogList}">
<table border="1">
<tr><th>主题</th><th>评分人</th><th>积分</th><th>理由</th><th>评分时间</th></tr>
<c:forEach var="g" items="${gradelogList}">
<tr><td><a href="../thread.jsp?tid=${g.topicid}"><c:out value="${g.topicname}"/></a></td><td><c:out value="${g.username}"/></td><td>${g.credit}</td><td><c:out value="${g.reason}"/></td><td><fmt:formatDate value="${g.gradedate}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
