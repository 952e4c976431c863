<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%-- 管理后台：论坛公告列表 --%>
<html>
<head><title>论坛公告</title></head>
<body>
<h2>论坛公告</h2>
<p><a href="bulletin.jsp?action=init">添加公告</a></p>
<table border="1">
<tr><th>标题</th><th>发布人</th><th>发布时间</th><th>排序</th><th>操作</th></tr>
<c:forEach var="b" items="${bulletinList}">
<tr><td><c:out value="${b.title}"/></td><td><c:out value="${b.username}"/></td><td><fmt:formatDate value="${b.joindate}" pattern="yyyy-MM-dd HH:mm"/></td><td><c:out value="${b.bulletinorder}"/></td>
<td><a href="bulletin.jsp?action=detail&bid=${b.bulletinid}">编辑</a> <a href="bulletin.jsp?action=del&bid=${b.bulletinid}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
