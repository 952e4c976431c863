<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：添加禁止IP --%>
<html>
<head><title>添加禁止IP</title></head>
<body>
<h2>添加禁止IP</h2>
<form action="banip.jsp" method="post">
<input type="hidden" name="action" value="create">
<table>
<tr><td>IP</td><td><input type="text" name="ip"></td></tr>
<tr><td>到期日期</td><td><input type="text" name="maturity">（yyyy-mm-dd）</td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="banip.jsp?action=query">返回禁止IP</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
