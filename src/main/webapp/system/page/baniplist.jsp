<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：禁止IP列表 --%>
<html>
<head><title>禁止IP</title></head>
<body>
<h2>禁止IP</h2>
<p><a href="banip.jsp?action=init">添加禁止IP</a></p>
<table border="1">
<tr><th>IP</th><th>到期日期</th><th>操作</th></tr>
<c:forEach var="b" items="${banipList}">
<tr><td><c:out value="${b.banip}"/></td><td><c:out value="${b.maturity}"/></td>
<td><a href="banip.jsp?action=detail&bid=${b.id}">编辑</a> <a href="banip.jsp?action=del&bid=${b.id}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
