<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.ForumCacheData"%>
<%-- 主题管理页面（ManageAction 显示，type 1..9） --%>
<c:set var="ti" value="${topicinfoDetail}"/>
<html>
<head><title>主题管理</title></head>
<body>
<p><a href="index.jsp">返回首页</a> | <a href="thread.jsp?tid=${ti.topicid}"><c:out value="${ti.topicname}"/></a></p>
<h3>主题管理：<c:out value="${ti.topicname}"/></h3>
<form action="manage.jsp" method="post">
<input type="hidden" name="action" value="manage">
<input type="hidden" name="type" value="<c:out value='${type}'/>">
<input type="hidden" name="tid" value="${ti.topicid}">
<input type="hidden" name="topicname" value="<c:out value='${ti.topicname}'/>">
<c:choose>
<c:when test="${type == '1'}">
<input type="hidden" name="uid" value="<c:out value='${uid}'/>">
精华：<select name="besttype"><option value="1">设为精华</option><option value="0">取消精华</option></select>
</c:when>
<c:when test="${type == '2'}">
置顶：<select name="toptype"><option value="0">不置顶</option><option value="1">本版置顶</option><option value="3">全局置顶</option></select>
</c:when>
<c:when test="${type == '3'}">
锁定：<select name="lock"><option value="1">锁定</option><option value="0">解锁</option></select>
</c:when>
<c:when test="${type == '4'}">
高亮：<select name="ishighlight"><option value="1">是</option><option value="0">否</option></select><br>
颜色：<input type="text" name="color" value="red"><br>
粗体：<select name="bold"><option value="0">否</option><option value="1">是</option></select><br>
斜体：<select name="italic"><option value="0">否</option><option value="1">是</option></select>
</c:when>
<c:when test="${type == '5'}">
移动到：<select name="forumid">
<c:forEach var="b" items="${ForumCacheData.getBoardList()}">
<c:forEach var="f" items="${ForumCacheData.getForumListByBoardId(b.boardid)}">
<option value="${f.forumid}" ${f.forumid == ti.forumid ? 'selected' : ''}><c:out value="${b.boardname}"/> - <c:out value="${f.forumname}"/></option>
<c:forEach var="s" items="${ForumCacheData.getSubForumListByForumId(f.forumid)}">
<option value="${s.forumid}" ${s.forumid == ti.forumid ? 'selected' : ''}><c:out value="${b.boardname}"/> - <c:out value="${f.forumname}"/> - <c:out value="${s.forumname}"/></option>
</c:forEach>
</c:forEach>
</c:forEach>
</select>
</c:when>
<c:when test="${type == '6'}">
确定删除此主题及其全部帖子？
</c:when>
<c:when test="${type == '7'}">
<input type="hidden" name="threadid" value="<c:out value='${threadid}'/>">
内容：<br><textarea name="content" rows="12" cols="60"><c:out value="${content}"/></textarea>
</c:when>
<c:when test="${type == '8'}">
<input type="hidden" name="threadid" value="<c:out value='${threadid}'/>">
<input type="hidden" name="uid" value="<c:out value='${uid}'/>">
积分：<input type="text" name="credit" value="1" size="4"><br>
理由：<input type="text" name="reason" size="40">
</c:when>
<c:when test="${type == '9'}">
<input type="hidden" name="threadid" value="<c:out value='${threadid}'/>">
确定删除此帖子？
</c:when>
</c:choose>
<br><input type="submit" value="提交">
</form>
</body>
</html>
