<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ page import="net.valvovik.forum.cache.UserGroupCacheData,net.valvovik.forum.cache.RankCacheData"%>
<%-- 用户中心主页（UserCenterAction main，userDetail） --%>
<c:set var="u" value="${userDetail}"/>
<html>
<head><title>用户中心</title></head>
<body>
<h3>用户中心</h3>
<p>
<a href="usercenter.jsp?action=control&type=userinfo">个人资料</a> |
<a href="usercenter.jsp?action=control&type=account">帐户设置</a> |
<a href="usercenter.jsp?action=control&type=signature">签名</a> |
<a href="usercenter.jsp?action=control&type=head">头像</a> |
<a href="msg.jsp">写短消息</a> |
<a href="msg.jsp?action=rev">收件箱</a> |
<a href="msg.jsp?action=send">发件箱</a> |
<a href="index.jsp">返回首页</a>
</p>
<table>
<tr><td>用户名</td><td><a href="user.jsp?uid=${u.userid}"><c:out value="${u.username}"/></a></td></tr>
<tr><td>用户组</td><td><c:out value="${UserGroupCacheData.getUserGroupName(u.usergroupid)}"/></td></tr>
<tr><td>等级</td><td><c:if test="${not empty RankCacheData.getRankPicByRid(u.rankid)}"><img src="${RankCacheData.getRankPicByRid(u.rankid)}"></c:if></td></tr>
<tr><td>电子邮箱</td><td><c:out value="${u.email}"/></td></tr>
<tr><td>注册时间</td><td>${u.regdate}</td></tr>
<tr><td>注册IP</td><td>${u.regip}</td></tr>
<tr><td>发帖数</td><td>${u.postnum}</td></tr>
<tr><td>精华数</td><td>${u.elitenum}</td></tr>
<tr><td>积分</td><td>${u.credit}</td></tr>
<tr><td>登录次数</td><td>${u.loginnum}</td></tr>
<tr><td>在线时间</td><td>${u.timenum} 分钟</td></tr>
<tr><td>最后登录</td><td>${u.logintime}</td></tr>
<tr><td>最后登录IP</td><td>${u.loginip}</td></tr>
</table>
</body>
</html>
