<%@ page contentType="text/html;charset=GBK" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 管理后台：主题显示设置 --%>
<html>
<head><title>主题显示</title></head>
<body>
<h2>主题显示</h2>
<form action="topicshow.jsp" method="post">
<input type="hidden" name="action" value="mod">
<table>
<tr><td>每页主题数</td><td><input type="text" name="pertopicnum" value="${topicshowDetail.pertopicnum}"></td></tr>
<tr><td>热门主题回复数</td><td><input type="text" name="hotnum" value="${topicshowDetail.hotnum}"></td></tr>
<tr><td>快速发帖</td><td><select name="fasttopic">
<option value="1" ${topicshowDetail.fasttopic=='1'?'selected':''}>开启</option>
<option value="0" ${topicshowDetail.fasttopic=='0'?'selected':''}>关闭</option>
</select></td></tr>
<tr><td>默认排序字段</td><td><select name="defaultfield">
<option value="1" ${topicshowDetail.defaultfield=='1'?'selected':''}>最后回复时间</option>
<option value="2" ${topicshowDetail.defaultfield=='2'?'selected':''}>发表时间</option>
<option value="3" ${topicshowDetail.defaultfield=='3'?'selected':''}>点击数</option>
<option value="4" ${topicshowDetail.defaultfield=='4'?'selected':''}>回复数</option>
</select></td></tr>
<tr><td>默认排序方式</td><td><select name="defaultmode">
<option value="1" ${topicshowDetail.defaultmode=='1'?'selected':''}>升序</option>
<option value="2" ${topicshowDetail.defaultmode=='2'?'selected':''}>降序</option>
</select></td></tr>
</table>
<input type="submit" value="提交">
</form>
<p><a href="index.htm">管理首页</a></p>
</body>
</html>
