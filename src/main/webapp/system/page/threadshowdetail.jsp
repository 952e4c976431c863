<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：帖子显示设置 --%>
<html>
<head><title>帖子显示</title></head>
<body>
<h2>帖子显示</h2>
<form action="threadshow.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>每页帖子数</td><td><input type="text" name="perthreadnum" value="${threadshowDetail.perthreadnum}"></td></tr>
<tr><td>快速回复</td><td><select name="fastreply">
<option value="1" ${threadshowDetail.fastreply=='1'?'selected':''}>开启</option>
<option value="0" ${threadshowDetail.fastreply=='0'?'selected':''}>关闭</option>
</select></td></tr>
<tr><td>楼层单位</td><td><input type="text" name="threadunit" value="<c:out value='${threadshowDetail.threadunit}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
