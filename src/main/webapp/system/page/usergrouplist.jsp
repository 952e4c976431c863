<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：用户组列表 --%>
<html>
<head><title>用户组</title></head>
<body>
<h2>用户组</h2>
<p><a href="usergroup.jsp?action=init">添加用户组</a></p>
<table border="1">
<tr><th>名称</th><th>起始积分</th><th>类型</th><th>操作</th></tr>
<c:forEach var="g" items="${usergroupList}">
<tr><td><c:out value="${g.usergroupname}"/></td><td>${g.startcredit}</td><td>${g.type == 2 ? '积分组' : '系统组'}</td>
<td><a href="usergroup.jsp?action=detail&ugid=${g.usergroupid}">编辑</a> <a href="usergroup.jsp?action=del&ugid=${g.usergroupid}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
