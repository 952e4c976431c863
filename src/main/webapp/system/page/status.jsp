<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：操作结果 --%>
<html>
<head><title>操作结果</title></head>
<body>
<p><c:out value="${msg}"/></p>
<p><c:if test="${not empty referer}"><a href="${referer}">返回</a> | </c:if><a href="index.htm">管理首页</a></p>
</body>
</html>
