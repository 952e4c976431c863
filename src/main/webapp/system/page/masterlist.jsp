<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：某版块或论坛的版主列表 --%>
<html>
<head><title>版主管理</title></head>
<body>
<h2>版主管理（${mtype == '1' ? '版块' : '论坛'} <c:out value="${area}"/>）</h2>
<p><a href="board.jsp?action=init&type=master&mtype=<c:out value='${mtype}'/>&area=<c:out value='${area}'/>">添加版主</a></p>
<c:if test="${empty masterList}"><p>暂无版主</p></c:if>
<c:if test="${not empty masterList}">
<table border="1">
<tr><th>用户名</th><th>操作</th></tr>
<c:forEach var="m" items="${masterList}">
<tr><td><c:out value="${m.username}"/></td><td><a href="board.jsp?action=del&type=master&mid=${m.masterid}">删除</a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="board.jsp?action=query">返回版块管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
