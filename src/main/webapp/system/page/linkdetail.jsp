<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑友情链接 --%>
<html>
<head><title>编辑友情链接</title></head>
<body>
<h2>编辑友情链接</h2>
<form action="link.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="linkid" value="${linkDetail.linkid}">
<table>
<tr><td>名称</td><td><input type="text" name="linkname" value="<c:out value='${linkDetail.linkname}'/>"></td></tr>
<tr><td>说明</td><td><input type="text" name="linkread" size="50" value="<c:out value='${linkDetail.linkread}'/>"></td></tr>
<tr><td>地址</td><td><input type="text" name="linkurl" size="50" value="<c:out value='${linkDetail.linkurl}'/>"></td></tr>
<tr><td>Logo地址</td><td><input type="text" name="linklogo" size="50" value="<c:out value='${linkDetail.linklogo}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="link.jsp?action=query">返回友情链接</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
