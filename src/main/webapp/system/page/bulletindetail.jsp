<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑论坛公告 --%>
<html>
<head><title>编辑公告</title></head>
<body>
<h2>编辑公告</h2>
<form action="bulletin.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="bulletinid" value="${bulletinDetail.bulletinid}">
<table>
<tr><td>标题</td><td><input type="text" name="title" size="50" value="<c:out value='${bulletinDetail.title}'/>"></td></tr>
<tr><td>内容</td><td><textarea name="content" rows="10" cols="60"><c:out value="${bulletinDetail.content}"/></textarea></td></tr>
<tr><td>排序</td><td><input type="text" name="bulletinorder" value="<c:out value='${bulletinDetail.bulletinorder}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="bulletin.jsp?action=query">返回论坛公告</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
