<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：版块、论坛、子论坛与版主列表 --%>
<html>
<head><title>版块管理</title></head>
<body>
<h2>版块管理</h2>
<p><a href="board.jsp?action=init&type=board">添加版块</a></p>
<ul>
<c:forEach var="b" items="${boardList}">
<li>版块：<c:out value="${b.boardname}"/>
 [<a href="board.jsp?action=detail&type=board&bid=${b.boardid}">编辑</a>]
 [<a href="board.jsp?action=del&type=board&bid=${b.boardid}">删除</a>]
 [<a href="board.jsp?action=init&type=forum&boardid=${b.boardid}">添加论坛</a>]
 [<a href="board.jsp?action=detail&type=master&mtype=1&area=${b.boardid}">版主</a>:<c:forEach var="m" items="${masterList}"><c:if test="${m.mastertype == 1 && m.masterarea == b.boardid}"> <c:out value="${m.username}"/></c:if></c:forEach>]
<ul>
<c:forEach var="f" items="${forumList}">
<c:if test="${f.ischild == 0 && f.belongid == b.boardid}">
<li>论坛：<c:out value="${f.forumname}"/>
 [<a href="board.jsp?action=detail&type=forum&fid=${f.forumid}">编辑</a>]
 [<a href="board.jsp?action=del&type=forum&fid=${f.forumid}">删除</a>]
 [<a href="board.jsp?action=init&type=subforum&fid=${f.forumid}">添加子论坛</a>]
 [<a href="board.jsp?action=detail&type=master&mtype=2&area=${f.forumid}">版主</a>:<c:forEach var="m" items="${masterList}"><c:if test="${m.mastertype != 1 && m.masterarea == f.forumid}"> <c:out value="${m.username}"/></c:if></c:forEach>]
<ul>
<c:forEach var="s" items="${forumList}">
<c:if test="${s.ischild == 1 && s.belongid == f.forumid}">
<li>子论坛：<c:out value="${s.forumname}"/>
 [<a href="board.jsp?action=detail&type=subforum&fid=${s.forumid}">编辑</a>]
 [<a href="board.jsp?action=del&type=subforum&fid=${s.forumid}">删除</a>]
 [<a href="board.jsp?action=detail&type=master&mtype=2&area=${s.forumid}">版主</a>:<c:forEach var="m" items="${masterList}"><c:if test="${m.mastertype != 1 && m.masterarea == s.forumid}"> <c:out value="${m.username}"/></c:if></c:forEach>]
</li>
</c:if>
</c:forEach>
</ul>
</li>
</c:if>
</c:forEach>
</ul>
</li>
</c:forEach>
</ul>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
