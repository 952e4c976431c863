<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：站点信息 --%>
<html>
<head><title>站点信息</title></head>
<body>
<h2>站点信息</h2>
<form action="siteinfo.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>论坛名称</td><td><input type="text" name="forumname" value="<c:out value='${siteinfoDetail.forumname}'/>"></td></tr>
<tr><td>网站名称</td><td><input type="text" name="sitename" value="<c:out value='${siteinfoDetail.sitename}'/>"></td></tr>
<tr><td>网站地址</td><td><input type="text" name="siteurl" value="<c:out value='${siteinfoDetail.siteurl}'/>"></td></tr>
<tr><td>论坛标志</td><td><input type="text" name="forumlogo" value="<c:out value='${siteinfoDetail.forumlogo}'/>"></td></tr>
<tr><td>联系邮箱</td><td><input type="text" name="contactmail" value="<c:out value='${siteinfoDetail.contactmail}'/>"></td></tr>
<tr><td>ICP备案</td><td><input type="text" name="icp" value="<c:out value='${siteinfoDetail.icp}'/>"></td></tr>
<tr><td>论坛状态</td><td><select name="forumstatus">
<option value="0" ${siteinfoDetail.forumstatus=='0'?'selected':''}>开放</option>
<option value="1" ${siteinfoDetail.forumstatus=='1'?'selected':''}>关闭</option>
</select></td></tr>
<tr><td>关闭原因</td><td><textarea name="reason" rows="4" cols="50"><c:out value="${siteinfoDetail.reason}"/></textarea></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
