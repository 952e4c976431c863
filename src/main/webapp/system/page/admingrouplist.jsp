<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：管理组列表 --%>
<html>
<head><title>管理组</title></head>
<body>
<h2>管理组</h2>
<table border="1">
<tr><th>编号</th><th>名称</th><th>操作</th></tr>
<c:forEach var="g" items="${admingroupList}">
<tr><td><c:out value="${g.admingroupid}"/></td><td><c:out value="${g.admingroupname}"/></td><td><a href="admingroup.jsp?action=detail&agid=${g.admingroupid}">编辑</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
