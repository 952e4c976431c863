<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：友情链接列表 --%>
<html>
<head><title>友情链接</title></head>
<body>
<h2>友情链接</h2>
<p><a href="link.jsp?action=init">添加友情链接</a></p>
<table border="1">
<tr><th>名称</th><th>说明</th><th>地址</th><th>Logo地址</th><th>操作</th></tr>
<c:forEach var="l" items="${linkList}">
<tr><td><c:out value="${l.linkname}"/></td><td><c:out value="${l.linkread}"/></td><td><c:out value="${l.linkurl}"/></td><td><c:out value="${l.linklogo}"/></td>
<td><a href="link.jsp?action=detail&lid=${l.linkid}">编辑</a> <a href="link.jsp?action=del&lid=${l.linkid}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
