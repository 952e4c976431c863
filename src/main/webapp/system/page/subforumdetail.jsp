<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑子论坛 --%>
<html>
<head><title>编辑子论坛</title></head>
<body>
<h2>编辑子论坛</h2>
<form action="board.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="type" value="subforum">
<input type="hidden" name="forumid" value="${forumDetail.forumid}">
<input type="hidden" name="belongid" value="${forumDetail.belongid}">
<table>
<tr><td>子论坛名称</td><td><input type="text" name="forumname" value="<c:out value='${forumDetail.forumname}'/>"></td></tr>
<tr><td>简介</td><td><input type="text" name="forumread" size="50" value="<c:out value='${forumDetail.forumread}'/>"></td></tr>
<tr><td>排序</td><td><input type="text" name="forumorder" value="${forumDetail.forumorder}"></td></tr>
<tr><td>名称颜色</td><td><input type="text" name="color" value="<c:out value='${forumDetail.color}'/>"></td></tr>
<tr><td>关键字</td><td><input type="text" name="keyword" size="50" value="<c:out value='${forumDetail.keyword}'/>"></td></tr>
<tr><td>发帖审核</td><td><select name="auditpublish">
<option value="1" ${forumDetail.auditpublish=='1'?'selected':''}>直接发表</option>
<option value="0" ${forumDetail.auditpublish=='0'?'selected':''}>需要审核</option>
</select></td></tr>
<tr><td>是否显示</td><td><select name="isshow">
<option value="1" ${forumDetail.isshow=='1'?'selected':''}>显示</option>
<option value="0" ${forumDetail.isshow=='0'?'selected':''}>隐藏</option>
</select></td></tr>
<tr><td>版规</td><td><textarea name="rule" rows="6" cols="50"><c:out value="${forumDetail.rule}"/></textarea></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="board.jsp?action=del&type=subforum&fid=${forumDetail.forumid}">删除此子论坛</a></p>
<p><a href="board.jsp?action=query">返回版块管理</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
