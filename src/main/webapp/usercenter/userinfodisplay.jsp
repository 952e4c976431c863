<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 修改个人资料（UserCenterAction control/userinfo，userinfoDetail） --%>
<c:set var="d" value="${userinfoDetail}"/>
<html>
<head><title>个人资料</title></head>
<body>
<h3>修改个人资料</h3>
<form action="usercenter.jsp" method="post">
<input type="hidden" name="action" value="update">
<input type="hidden" name="type" value="userinfo">
<table>
<tr><td>性别</td><td><select name="gender">
<option value="0">保密</option>
<option value="1" ${d.gender == '1' ? 'selected' : ''}>男</option>
<option value="2" ${d.gender == '2' ? 'selected' : ''}>女</option>
</select></td></tr>
<tr><td>昵称</td><td><input type="text" name="nickname" value="<c:out value='${d.nickname}'/>"></td></tr>
<tr><td>生日</td><td><input type="text" name="birthday" value="<c:out value='${d.birthday}'/>"></td></tr>
<tr><td>所在地</td><td><input type="text" name="location" value="<c:out value='${d.location}'/>"></td></tr>
<tr><td>QQ</td><td><input type="text" name="qq" value="<c:out value='${d.qq}'/>"></td></tr>
<tr><td>淘宝旺旺</td><td><input type="text" name="taobao" value="<c:out value='${d.taobao}'/>"></td></tr>
<tr><td>MSN</td><td><input type="text" name="msn" value="<c:out value='${d.msn}'/>"></td></tr>
<tr><td>博客</td><td><input type="text" name="blog" value="<c:out value='${d.blog}'/>"></td></tr>
<tr><td>主页</td><td><input type="text" name="site" value="<c:out value='${d.site}'/>"></td></tr>
<tr><td></td><td><input type="submit" value="提交"></td></tr>
</table>
</form>
<p><a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
