<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 写短消息（MsgAction 默认） --%>
<html>
<head><title>写短消息</title></head>
<body>
<h3>写短消息</h3>
<form action="msg.jsp" method="post">
<input type="hidden" name="action" value="write">
<table>
<tr><td>收件人</td><td><input type="text" name="username" value="<c:out value='${param.username}'/>"></td></tr>
<tr><td>标题</td><td><input type="text" name="title" size="50"></td></tr>
<tr><td>内容</td><td><textarea name="content" rows="8" cols="60"></textarea></td></tr>
<tr><td></td><td><input type="submit" value="发送"></td></tr>
</table>
</form>
<p><a href="msg.jsp?action=rev">收件箱</a> | <a href="msg.jsp?action=send">发件箱</a> | <a href="usercenter.jsp?action=main">用户中心</a> | <a href="index.jsp">返回首页</a></p>
</body>
</html>
