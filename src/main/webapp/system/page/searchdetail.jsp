<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：搜索引擎优化 --%>
<html>
<head><title>搜索引擎优化</title></head>
<body>
<h2>搜索引擎优化</h2>
<form action="search.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>关键字</td><td><input type="text" name="keyword" size="50" value="<c:out value='${searchDetail.keyword}'/>"></td></tr>
<tr><td>描述</td><td><textarea name="description" rows="4" cols="50"><c:out value="${searchDetail.description}"/></textarea></td></tr>
<tr><td>标题附加字</td><td><input type="text" name="titleadd" size="50" value="<c:out value='${searchDetail.titleadd}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
