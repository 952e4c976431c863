<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：积分设置 --%>
<html>
<head><title>积分设置</title></head>
<body>
<h2>积分设置</h2>
<form action="credit.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>发主题积分</td><td><input type="text" name="postcredit" value="${creditDetail.postcredit}"></td></tr>
<tr><td>回帖积分</td><td><input type="text" name="replycredit" value="${creditDetail.replycredit}"></td></tr>
<tr><td>精华积分</td><td><input type="text" name="elitecredit" value="${creditDetail.elitecredit}"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
