<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%@ page import="net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.AdCacheData,net.valvovik.forum.cache.BulletinCacheData,net.valvovik.forum.cache.ForumCacheData,net.valvovik.forum.cache.ForumStatCacheData,net.valvovik.forum.cache.CutlineCacheData,net.valvovik.forum.cache.LinkCacheData,net.valvovik.forum.online.OnlineCount"%>
<%-- 论坛首页：版块、统计、在线、链接、公告、页头广告（读缓存） --%>
<html>
<head><title><c:out value="${ConfigCacheData.getForumname()}"/> - <c:out value="${ConfigCacheData.getTitleadd()}"/></title>
<meta name="keywords" content="<c:out value='${ConfigCacheData.getKeyword()}'/>">
<meta name="description" content="<c:out value='${ConfigCacheData.getDescription()}'/>"></head>
<body>
<c:if test="${not empty ConfigCacheData.getForumlogo()}"><img src="<c:out value='${ConfigCacheData.getForumlogo()}'/>"></c:if>
<h2><c:out value="${ConfigCacheData.getForumname()}"/></h2>
<div>
<c:choose>
<c:when test="${AdCacheData.getAdtype() == 1}">${AdCacheData.getAdcode()}</c:when>
<c:when test="${AdCacheData.getAdtype() == 2}"><a href="${AdCacheData.getAdurl()}"><img src="${AdCacheData.getAdpic()}"></a></c:when>
<c:when test="${AdCacheData.getAdtype() == 3}"><embed src="${AdCacheData.getAdflash()}"></c:when>
</c:choose>
</div>
<p>
<c:choose>
<c:when test="${empty sessionScope.uid}">
<a href="login.jsp">登录</a> | <a href="register.jsp">注册</a>
</c:when>
<c:otherwise>
欢迎 <c:out value="${sessionScope.uname}"/> | <a href="usercenter.jsp?action=main">用户中心</a> | <a href="msg.jsp?action=rev">短消息</a> | <a href="systemlogin.jsp">系统管理</a> | <a href="logout.jsp">退出</a>
</c:otherwise>
</c:choose>
</p>
<c:if test="${BulletinCacheData.getBulletinStatus() == true}">
<h3>公告</h3>
<ul>
<c:forEach var="n" items="${BulletinCacheData.getBulletinList()}">
<li><c:out value="${n.bulletinname}"/> (<fmt:formatDate value="${n.joindate}" pattern="yyyy-MM-dd"/>) <a href="user.jsp?uid=${n.userid}"><c:out value="${n.username}"/></a><br><c:out value="${n.content}"/></li>
</c:forEach>
</ul>
</c:if>
<c:forEach var="b" items="${ForumCacheData.getBoardList()}">
<h3><c:out value="${b.boardname}"/></h3>
<p>分区版主：<c:forEach var="m" items="${ForumCacheData.getBoardMasterListByBoardId(b.boardid)}"><a href="user.jsp?uid=${m.userid}"><c:out value="${m.username}"/></a> </c:forEach></p>
<table border="1">
<tr><th>版块</th><th>主题</th><th>帖子</th><th>今日</th><th>最后发表</th><th>版主</th></tr>
<c:forEach var="f" items="${ForumCacheData.getForumListByBoardId(b.boardid)}">
<c:if test="${f.isshow == 1}">
<c:set var="d" value="${ForumCacheData.getForumDataByFid(f.forumid)}"/>
<tr>
<td><a href="forum.jsp?fid=${f.forumid}"><c:if test="${not empty f.color}"><font color="<c:out value='${f.color}'/>"></c:if><c:out value="${f.forumname}"/><c:if test="${not empty f.color}"></font></c:if></a><br><c:out value="${f.forumread}"/>
<c:if test="${ForumCacheData.getShowSubForumStatusByForumId(f.forumid) == true}">
<br>子版块：<c:forEach var="s" items="${ForumCacheData.getSubForumListByForumId(f.forumid)}"><c:if test="${s.isshow == 1}"><a href="forum.jsp?fid=${s.forumid}"><c:if test="${not empty s.color}"><font color="<c:out value='${s.color}'/>"></c:if><c:out value="${s.forumname}"/><c:if test="${not empty s.color}"></font></c:if></a><c:forEach var="sm" items="${ForumCacheData.getForumMasterListByForumId(s.forumid)}"> (<a href="user.jsp?uid=${sm.userid}"><c:out value="${sm.username}"/></a>)</c:forEach> </c:if></c:forEach>
</c:if>
</td>
<td>${d.topicnum}</td>
<td>${d.postnum}</td>
<td>${d.todaynum}</td>
<td><c:if test="${d.topicid != 0}"><a href="thread.jsp?tid=${d.topicid}"><c:out value="${d.topicname}"/></a><br><a href="user.jsp?uid=${d.userid}"><c:out value="${d.username}"/></a> <fmt:formatDate value="${d.posttime}" pattern="yyyy-MM-dd HH:mm"/></c:if></td>
<td><c:forEach var="m" items="${ForumCacheData.getForumMasterListByForumId(f.forumid)}"><a href="user.jsp?uid=${m.userid}"><c:out value="${m.username}"/></a> </c:forEach></td>
</tr>
</c:if>
</c:forEach>
</table>
</c:forEach>
<h3>统计</h3>
<p>主题 ${ForumStatCacheData.getTopicnum()} | 帖子 ${ForumStatCacheData.getPostnum()} | 今日 ${ForumStatCacheData.getTodaynum()} | 昨日 ${ForumStatCacheData.getYesterdaynum()} | 会员 ${ForumStatCacheData.getUsernum()} | 新会员 <a href="user.jsp?uid=${ForumStatCacheData.getUserid()}"><c:out value="${ForumStatCacheData.getUsername()}"/></a> | 最高在线 ${ForumStatCacheData.getMaxnum()} 人 (<fmt:formatDate value="${ForumStatCacheData.getMaxdate()}" pattern="yyyy-MM-dd HH:mm"/>)</p>
<h3>在线</h3>
<p>共 ${OnlineCount.getPeopleNum()} 人在线，会员 ${OnlineCount.getMemberNum()} 人，游客 ${OnlineCount.getVisitorNum()} 人</p>
<p>图例：<c:forEach var="cl" items="${CutlineCacheData.getCutlineList()}"><img src="${cl.pic}"> <c:out value="${cl.onlinename}"/> </c:forEach></p>
<p><c:forEach var="o" items="${OnlineCount.getMemberList()}"><img src="${o.pic}"> <c:out value="${o.uname}"/> </c:forEach></p>
<h3>友情链接</h3>
<ul>
<c:forEach var="l" items="${LinkCacheData.getLinkList()}">
<li><a href="${l.linkurl}"><c:if test="${not empty l.linklogo}"><img src="${l.linklogo}"> </c:if><c:out value="${l.linkname}"/></a> <c:out value="${l.linkread}"/></li>
</c:forEach>
</ul>
<p><a href="<c:out value='${ConfigCacheData.getSiteurl()}'/>"><c:out value="${ConfigCacheData.getSitename()}"/></a> | <a href="mailto:<c:out value='${ConfigCacheData.getContactmail()}'/>"><c:out value="${ConfigCacheData.getContactmail()}"/></a> | <c:out value="${ConfigCacheData.getIcp()}"/></p>
</body>
</html>
