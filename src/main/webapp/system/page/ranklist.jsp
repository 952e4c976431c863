<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：会员等级列表 --%>
<html>
<head><title>会员等级</title></head>
<body>
<h2>会员等级</h2>
<p><a href="rank.jsp?action=init">添加会员等级</a></p>
<table border="1">
<tr><th>等级名称</th><th>等级图片</th><th>起始在线时间</th><th>操作</th></tr>
<c:forEach var="r" items="${rankList}">
<tr><td><c:out value="${r.rankname}"/></td><td><img src="../<c:out value='${r.rankpic}'/>"> <c:out value="${r.rankpic}"/></td><td>${r.startnum}</td>
<td><a href="rank.jsp?action=detail&rid=${r.rankid}">编辑</a> <a href="rank.jsp?action=del&rid=${r.rankid}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
