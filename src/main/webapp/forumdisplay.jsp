<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%@ page import="net.valvovik.forum.cache.ForumCacheData,net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData"%>
<%-- 版块页面（ForumAction 显示）：全局置顶、本版置顶、普通主题、分页 --%>
<html>
<head><title><c:out value="${ForumCacheData.getForumName(fid)}"/></title>
<meta name="keywords" content="<c:out value='${ForumCacheData.getForumExtendByFid(fid).keyword}'/>"></head>
<body>
<p><a href="index.jsp">返回首页</a></p>
<h2><c:out value="${ForumCacheData.getForumName(fid)}"/></h2>
<p>版规：<c:out value="${ForumCacheData.getForumExtendByFid(fid).rule}"/></p>
<p><a href="publishinit.jsp?fid=${fid}&type=1">发表新主题</a></p>
<table border="1">
<tr><th>标题</th><th>作者</th><th>回复/查看</th><th>最后回复</th></tr>
<c:forEach var="list" items="${[toptopicList, forumtopicList, topicList]}" varStatus="s">
<c:if test="${not empty list}"><tr><th colspan="4">${s.index == 0 ? '全局置顶' : (s.index == 1 ? '本版置顶' : '主题')}</th></tr></c:if>
<c:forEach var="t" items="${list}">
<tr>
<td><c:if test="${t.replynum >= ConfigCacheData.getHotnum()}">[热门] </c:if><c:if test="${t.besttype == 1}">[精华] </c:if><c:if test="${t.islock == 1}">[锁定] </c:if><a href="thread.jsp?tid=${t.topicid}"><c:choose><c:when test="${t.ishighlight == 1}"><font color="<c:out value='${t.color}'/>"><c:if test="${t.bold == '1'}"><b></c:if><c:if test="${t.italic == '1'}"><i></c:if><c:out value="${t.topicname}"/><c:if test="${t.italic == '1'}"></i></c:if><c:if test="${t.bold == '1'}"></b></c:if></font></c:when><c:otherwise><c:out value="${t.topicname}"/></c:otherwise></c:choose></a></td>
<td><a href="user.jsp?uid=${t.userid}"><c:out value="${t.username}"/></a><br><fmt:formatDate value="${t.posttime}" pattern="yyyy-MM-dd"/></td>
<td>${t.replynum}/${t.hitnum}</td>
<td><c:out value="${t.replyname}"/><br><fmt:formatDate value="${t.replytime}" pattern="yyyy-MM-dd HH:mm"/></td>
</tr>
</c:forEach>
</c:forEach>
</table>
<p>第 ${pageNow}/${pageNum} 页：<c:forEach var="i" begin="1" end="${pageNum}"><a href="forum.jsp?fid=${fid}&page=${i}">${i}</a> </c:forEach></p>
<c:if test="${ConfigCacheData.getFasttopic() == 1}">
<h3>快速发帖</h3>
<%@ include file="/WEB-INF/posttopicform.jspf"%>
</c:if>
</body>
</html>
