<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：添加会员等级 --%>
<html>
<head><title>添加会员等级</title></head>
<body>
<h2>添加会员等级</h2>
<form action="rank.jsp" method="post">
<input type="hidden" name="action" value="create">
<table>
<tr><td>等级名称</td><td><input type="text" name="rankname"></td></tr>
<tr><td>等级图片</td><td><input type="text" name="rankpic" size="50" value="images/"></td></tr>
<tr><td>起始在线时间</td><td><input type="text" name="startnum" value="0"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="rank.jsp?action=query">返回会员等级</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
