<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑会员等级 --%>
<html>
<head><title>编辑会员等级</title></head>
<body>
<h2>编辑会员等级</h2>
<form action="rank.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="rid" value="${rankDetail.rankid}">
<table>
<tr><td>等级名称</td><td><input type="text" name="rankname" value="<c:out value='${rankDetail.rankname}'/>"></td></tr>
<tr><td>等级图片</td><td><input type="text" name="rankpic" size="50" value="<c:out value='${rankDetail.rankpic}'/>"> <img src="../<c:out value='${rankDetail.rankpic}'/>"></td></tr>
<tr><td>起始在线时间</td><td><input type="text" name="startnum" value="${rankDetail.startnum}"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="rank.jsp?action=query">返回会员等级</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
