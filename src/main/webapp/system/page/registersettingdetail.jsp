<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：注册设置 --%>
<html>
<head><title>注册设置</title></head>
<body>
<h2>注册设置</h2>
<form action="registersetting.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>开放注册</td><td><select name="openreg">
<option value="1" ${registersettingDetail.openreg=='1'?'selected':''}>是</option>
<option value="0" ${registersettingDetail.openreg=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>新用户需审核</td><td><select name="audituser">
<option value="1" ${registersettingDetail.audituser=='1'?'selected':''}>是</option>
<option value="0" ${registersettingDetail.audituser=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>显示注册协议</td><td><select name="showdoc">
<option value="1" ${registersettingDetail.showdoc=='1'?'selected':''}>是</option>
<option value="0" ${registersettingDetail.showdoc=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>注册协议</td><td><textarea name="doccontext" rows="6" cols="50"><c:out value="${registersettingDetail.doccontext}"/></textarea></td></tr>
<tr><td>发送欢迎短消息</td><td><select name="sendmsg">
<option value="1" ${registersettingDetail.sendmsg=='1'?'selected':''}>是</option>
<option value="0" ${registersettingDetail.sendmsg=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>短消息标题</td><td><input type="text" name="msgtitle" size="50" value="<c:out value='${registersettingDetail.msgtitle}'/>"></td></tr>
<tr><td>短消息内容</td><td><textarea name="msgcontext" rows="6" cols="50"><c:out value="${registersettingDetail.msgcontext}"/></textarea></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
