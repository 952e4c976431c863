<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%-- 管理后台：待审核帖子列表 --%>
<html>
<head><title>审核帖子</title></head>
<body>
<h2>审核帖子</h2>
<c:if test="${empty auditthreadList}"><p>暂无</p></c:if>
<c:if test="${not empty auditthreadList}">
<table border="1">
<tr><th>所属主题</th><th>作者</th><th>发表时间</th><th>操作</th></tr>
<c:forEach var="t" items="${auditthreadList}">
<tr><td><c:out value="${t.topicname}"/></td><td><c:out value="${t.username}"/></td><td><fmt:formatDate value="${t.posttime}" pattern="yyyy-MM-dd HH:mm"/></td><td><a href="auditthread.jsp?action=audit&tid=${t.threadid}">通过</a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
