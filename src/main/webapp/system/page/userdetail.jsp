<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑用户 --%>
<html>
<head><title>编辑用户</title></head>
<body>
<h2>编辑用户：<c:out value="${userDetail.username}"/></h2>
<form action="user.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="userid" value="${userDetail.userid}">
<input type="hidden" name="password" value="<c:out value='${userDetail.password}'/>">
<table>
<tr><td>用户组</td><td><select name="usergroupid">
<c:forEach var="g" items="${usergroupList}">
<option value="${g.usergroupid}" ${g.usergroupid == userDetail.usergroupid ? 'selected' : ''}><c:out value="${g.usergroupname}"/></option>
</c:forEach>
</select></td></tr>
<tr><td>新密码</td><td><input type="password" name="newpassword">（留空则不修改）</td></tr>
<tr><td>积分</td><td><input type="text" name="credit" value="${userDetail.credit}"></td></tr>
<tr><td>发帖数</td><td><input type="text" name="postnum" value="${userDetail.postnum}"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="user.jsp?action=del&userid=${userDetail.userid}">删除此用户</a></p>
<p><a href="user.jsp?action=init">返回用户管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
