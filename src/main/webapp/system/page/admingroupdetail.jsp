<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：编辑管理组权限 --%>
<html>
<head><title>编辑管理组</title></head>
<body>
<h2>编辑管理组</h2>
<form action="admingroup.jsp" method="post">
<input type="hidden" name="action" value="mod">
<input type="hidden" name="agid" value="<c:out value='${admingroupDetail.admingroupid}'/>">
<table>
<tr><td>管理组名称</td><td><input type="text" name="admingroupname" value="<c:out value='${admingroupDetail.admingroupname}'/>"></td></tr>
<tr><td>置顶</td><td><select name="toptype">
<option value="1" ${admingroupDetail.toptype=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.toptype=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>精华</td><td><select name="elitetype">
<option value="1" ${admingroupDetail.elitetype=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.elitetype=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>高亮</td><td><select name="highlight">
<option value="1" ${admingroupDetail.highlight=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.highlight=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>移动主题</td><td><select name="movetopic">
<option value="1" ${admingroupDetail.movetopic=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.movetopic=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>锁定主题</td><td><select name="locktopic">
<option value="1" ${admingroupDetail.locktopic=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.locktopic=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>删除主题</td><td><select name="deltopic">
<option value="1" ${admingroupDetail.deltopic=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.deltopic=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>评分</td><td><select name="score">
<option value="1" ${admingroupDetail.score=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.score=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>删除帖子</td><td><select name="delthread">
<option value="1" ${admingroupDetail.delthread=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.delthread=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>屏蔽帖子</td><td><select name="shieldthread">
<option value="1" ${admingroupDetail.shieldthread=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.shieldthread=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>查看IP</td><td><select name="viewip">
<option value="1" ${admingroupDetail.viewip=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.viewip=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>禁止IP</td><td><select name="banip">
<option value="1" ${admingroupDetail.banip=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.banip=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>禁止用户</td><td><select name="banuser">
<option value="1" ${admingroupDetail.banuser=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.banuser=='0'?'selected':''}>否</option>
</select></td></tr>
<tr><td>编辑用户</td><td><select name="edituser">
<option value="1" ${admingroupDetail.edituser=='1'?'selected':''}>是</option>
<option value="0" ${admingroupDetail.edituser=='0'?'selected':''}>否</option>
</select></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="admingroup.jsp?action=query">返回管理组</a> | <a href="index.htm">管理首页</a></p>
</body>
</html>
