<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<%@ page import="net.valvovik.forum.cache.RankCacheData,net.valvovik.forum.cache.UserGroupCacheData,net.valvovik.forum.cache.TopicCacheData,net.valvovik.forum.cache.ForumCacheData,net.valvovik.forum.cache.ConfigCacheData,net.valvovik.forum.cache.QuestionCacheData"%>
<%-- 主题页面（ThreadAction 显示）：帖子、管理记录、评分记录、版主操作 --%>
<c:set var="ti" value="${topicinfoDetail}"/>
<html>
<head><title><c:out value="${ti.topicname}"/></title></head>
<body>
<c:if test="${empty ti.topicname}"><p>该主题不存在或已被删除。<a href="index.jsp">返回首页</a></p></c:if>
<c:if test="${not empty ti.topicname}">
<p><a href="index.jsp">返回首页</a> | <a href="forum.jsp?fid=${ti.forumid}"><c:out value="${ForumCacheData.getForumName(ti.forumid)}"/></a></p>
<h2><c:out value="${ti.topicname}"/></h2>
<c:if test="${not empty managelogDetail}">
<p><c:out value="${managelogDetail.username}"/> 于 ${managelogDetail.opdate} 执行 ${TopicCacheData.getManageTypeName(managelogDetail.typeid)}</p>
</c:if>
<c:if test="${sessionScope.manage != null}">
<p>管理：<a href="manage.jsp?tid=${ti.topicid}&type=1&uid=${ti.userid}">精华</a> | <a href="manage.jsp?tid=${ti.topicid}&type=2">置顶</a> | <a href="manage.jsp?tid=${ti.topicid}&type=3">锁定</a> | <a href="manage.jsp?tid=${ti.topicid}&type=4">高亮</a> | <a href="manage.jsp?tid=${ti.topicid}&type=5">移动</a> | <a href="manage.jsp?tid=${ti.topicid}&type=6">删除主题</a></p>
</c:if>
<p><a href="publishinit.jsp?tid=${ti.topicid}&type=0">回复</a></p>
<table border="1">
<c:forEach var="p" items="${threadList}" varStatus="st">
<tr>
<td valign="top" width="160">
<a href="user.jsp?uid=${p.userid}"><c:out value="${p.username}"/></a><br>
<c:if test="${not empty p.headpic}"><img src="<c:out value='${p.headpic}'/>"><br></c:if>
<c:if test="${not empty RankCacheData.getRankPicByRid(p.rankid)}"><img src="${RankCacheData.getRankPicByRid(p.rankid)}"><br></c:if>
<c:out value="${UserGroupCacheData.getUserGroupName(p.usergroupid)}"/><br>
积分 ${p.credit}<br>
帖子 ${p.postnum}<br>
精华 ${p.elitenum}<br>
注册 <fmt:formatDate value="${p.regdate}" pattern="yyyy-MM-dd"/>
</td>
<td valign="top">
<p>${(pageNow - 1) * ConfigCacheData.getPerthreadnum() + st.count}<c:out value="${ConfigCacheData.getThreadunit()}"/> 发表于 <fmt:formatDate value="${p.posttime}" pattern="yyyy-MM-dd HH:mm"/>
<c:if test="${sessionScope.manage != null}"> | <a href="manage.jsp?tid=${ti.topicid}&type=7&threadid=${p.threadid}">编辑</a> | <a href="manage.jsp?tid=${ti.topicid}&type=8&threadid=${p.threadid}&uid=${p.userid}">评分</a> | <a href="manage.jsp?tid=${ti.topicid}&type=9&threadid=${p.threadid}">删除帖子</a></c:if></p>
<div>${p.content}</div>
<c:if test="${gradelogHashmap.containsKey(p.threadid)}">
<p>评分：<c:forEach var="g" items="${gradelogList}"><c:if test="${g.threadid == p.threadid}"><br><c:out value="${g.username}"/> 积分 ${g.credit} <c:out value="${g.reason}"/> ${g.gradedate}</c:if></c:forEach></p>
</c:if>
<c:if test="${not empty p.signature}"><p>----------<br><c:out value="${p.signature}"/></p></c:if>
</td>
</tr>
</c:forEach>
</table>
<p>第 ${pageNow}/${pageNum} 页：<c:forEach var="i" begin="1" end="${pageNum}"><a href="thread.jsp?tid=${ti.topicid}&page=${i}">${i}</a> </c:forEach></p>
<c:if test="${ConfigCacheData.getFastreply() == 1}">
<h3>快速回复</h3>
<%@ include file="/WEB-INF/postthreadform.jspf"%>
</c:if>
</c:if>
</body>
</html>
