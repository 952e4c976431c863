<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.UserGroupCacheData,net.valvovik.forum.cache.RankCacheData,java.net.URLEncoder"%>
<%-- 用户资料页面（UserAction 显示 userDetail） --%>
<c:set var="u" value="${userDetail}"/>
<html>
<head><title>用户资料</title></head>
<body>
<h3>用户资料</h3>
<c:choose>
<c:when test="${empty u.username}">
<p>用户不存在</p>
</c:when>
<c:otherwise>
<table>
<tr><td>用户名</td><td><c:out value="${u.username}"/></td></tr>
<tr><td>用户组</td><td><c:out value="${UserGroupCacheData.getUserGroupName(u.usergroupid)}"/></td></tr>
<tr><td>等级</td><td><c:if test="${not empty RankCacheData.getRankPicByRid(u.rankid)}"><img src="${RankCacheData.getRankPicByRid(u.rankid)}"></c:if></td></tr>
<tr><td>电子邮箱</td><td><c:out value="${u.email}"/></td></tr>
<tr><td>注册时间</td><td>${u.regdate}</td></tr>
<tr><td>发帖数</td><td>${u.postnum}</td></tr>
<tr><td>精华数</td><td>${u.elitenum}</td></tr>
<tr><td>积分</td><td>${u.credit}</td></tr>
<tr><td>登录次数</td><td>${u.loginnum}</td></tr>
<tr><td>在线时间</td><td>${u.timenum} 分钟</td></tr>
<tr><td>最后登录</td><td>${u.logintime}</td></tr>
<tr><td>性别</td><td>${u.gender == 1 ? '男' : (u.gender == 2 ? '女' : '保密')}</td></tr>
<tr><td>昵称</td><td><c:out value="${u.nickname}"/></td></tr>
<tr><td>生日</td><td><c:out value="${u.birthday}"/></td></tr>
<tr><td>所在地</td><td><c:out value="${u.location}"/></td></tr>
<tr><td>QQ</td><td><c:out value="${u.qq}"/></td></tr>
<tr><td>淘宝旺旺</td><td><c:out value="${u.taobao}"/></td></tr>
<tr><td>MSN</td><td><c:out value="${u.msn}"/></td></tr>
<tr><td>博客</td><td><c:out value="${u.blog}"/></td></tr>
<tr><td>主页</td><td><c:out value="${u.site}"/></td></tr>
</table>
<p><a href="msg.jsp?username=${URLEncoder.encode(u.username, 'UTF-8')}">发送短消息</a></p>
</c:otherwise>
</c:choose>
<p><a href="index.jsp">返回首页</a></p>
</body>
</html>
