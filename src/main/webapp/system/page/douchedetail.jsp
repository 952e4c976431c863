<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：防灌水设置 --%>
<html>
<head><title>防灌水</title></head>
<body>
<h2>防灌水</h2>
<form action="douche.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>登录验证码</td><td><select name="logincode">
<option value="0" ${doucheDetail.logincode=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.logincode=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>注册验证码</td><td><select name="regcode">
<option value="0" ${doucheDetail.regcode=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.regcode=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>发帖验证码</td><td><select name="postcode">
<option value="0" ${doucheDetail.postcode=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.postcode=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>回帖验证码</td><td><select name="replycode">
<option value="0" ${doucheDetail.replycode=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.replycode=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>登录验证问题</td><td><select name="loginquestion">
<option value="0" ${doucheDetail.loginquestion=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.loginquestion=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>注册验证问题</td><td><select name="regquestion">
<option value="0" ${doucheDetail.regquestion=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.regquestion=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>发帖验证问题</td><td><select name="postquestion">
<option value="0" ${doucheDetail.postquestion=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.postquestion=='1'?'selected':''}>开启</option>
</select></td></tr>
<tr><td>回帖验证问题</td><td><select name="replyquestion">
<option value="0" ${doucheDetail.replyquestion=='0'?'selected':''}>关闭</option>
<option value="1" ${doucheDetail.replyquestion=='1'?'selected':''}>开启</option>
</select></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
