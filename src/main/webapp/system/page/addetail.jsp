<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：页头广告 --%>
<html>
<head><title>页头广告</title></head>
<body>
<h2>页头广告</h2>
<form action="ad.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>广告类型</td><td><select name="adtype">
<option value="1" ${adDetail.adtype==1?'selected':''}>代码</option>
<option value="2" ${adDetail.adtype==2?'selected':''}>图片</option>
<option value="3" ${adDetail.adtype==3?'selected':''}>Flash</option>
</select></td></tr>
<tr><td>广告代码</td><td><textarea name="adcode" rows="6" cols="50"><c:out value="${adDetail.adcode}"/></textarea></td></tr>
<tr><td>图片地址</td><td><input type="text" name="adpic" size="50" value="<c:out value='${adDetail.adpic}'/>"></td></tr>
<tr><td>链接地址</td><td><input type="text" name="adurl" size="50" value="<c:out value='${adDetail.adurl}'/>"></td></tr>
<tr><td>Flash地址</td><td><input type="text" name="adflash" size="50" value="<c:out value='${adDetail.adflash}'/>"></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
