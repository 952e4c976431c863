/*
 * Covers reading and posting from the member's and moderator's side: the forum page with its
 * sticky sections and paging by pertopicnum, the topic page with author details and paging by
 * perthreadnum, the manage links shown to a group 6 member, storing new topics and replies, locked
 * topics, guest refusal, and per-group permission switches. config reads the paging sizes from the
 * config row. rowForm and groupForm snapshot a group row as a ready-to-post edit form, which the
 * permission test posts back in finally to undo its changes.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Reading and posting: forum page, topic page, new topic, reply, access rules. */
public class ForumTest extends WebTestBase {

	private static int config(String field) throws Exception {
		// parseInt throws NumberFormatException if the column is null or not a number.
		return Integer.parseInt(value("SELECT " + field + " FROM valvovik_config WHERE id=1"));
	}

	/** The links to topics in the page's list of plain (not sticky) topics. */
	private static int topicLinks(String page) {
		// Only the part after the plain-topics header is searched, so links in the sticky sections
		// are not counted. The "?" is escaped for split's regex. If the header is missing,
		// substring(-1) throws StringIndexOutOfBoundsException.
		return page.substring(page.indexOf(">主题</th>")).split("<a href=\"thread.jsp\\?tid=").length - 1;
	}

	/** An admin edit form: the head pairs, then each field with its value in the row of that table with key = id. */
	private static String[] rowForm(String[] head, String table, String key, String id, String... fields)
			throws Exception {
		// form starts as head, but the first copyOf creates a new array, so the caller's head
		// array is never written to.
		String[] form = head;
		for (String f : fields) {
			// Table, key and field names are joined into the SQL text; only id is bound.
			String v = value("SELECT " + f + " FROM " + table + " WHERE " + key + "=?", id);
			form = java.util.Arrays.copyOf(form, form.length + 2);
			form[form.length - 2] = f;
			// A null column is posted as an empty string.
			form[form.length - 1] = v == null ? "" : v;
		}
		return form;
	}

	private static String[] groupForm(String ugid) throws Exception {
		// The same fields the usergroup.jsp form carries, read from the group's current row.
		return rowForm(new String[] { "action", "mod", "ugid", ugid }, "valvovik_usergroup", "usergroupid", ugid,
				"usergroupname", "visit", "viewtopic", "viewthread", "viewuser", "post", "reply", "startcredit");
	}

	@Test
	public void forumPageListsStickyTopicsAndSplitsTopicsByPertopicnum() throws Exception {
		adminLogin();
		String fid = createForum("1");
		String global = unique("全局帖"), sticky = unique("版置帖");
		String globalTid = postTopic(fid, global, "内容");
		try {
			// toptype 3 puts the topic under the global sticky header, and toptype 1 under the
			// forum's own sticky header.
			post("manage.jsp", "action", "manage", "type", "2", "tid", globalTid, "topicname", global, "toptype", "3");
			post("manage.jsp", "action", "manage", "type", "2", "tid", postTopic(fid, sticky, "内容"), "topicname", sticky,
					"toptype", "1");
			// per+1 plain topics make the plain list overflow onto at least a second page.
			int per = config("pertopicnum");
			for (int i = 0; i <= per; i++)
				postTopic(fid, unique("普通帖"), "内容");

			String page1 = get("forum.jsp?fid=" + fid);
			assertTrue(page1.contains("<a href=\"publishinit.jsp?fid=" + fid + "&type=1\">发表新主题</a>"));
			// Expected order on the page: global header, global topic, local sticky header, local
			// sticky topic, then the plain topics header.
			int globalAt = page1.indexOf(">全局置顶</th>"), stickyAt = page1.indexOf(">本版置顶</th>");
			int topicsAt = page1.indexOf(">主题</th>");
			assertTrue(globalAt >= 0 && globalAt < page1.indexOf(">" + global + "</a>"));
			assertTrue(stickyAt > globalAt && stickyAt < page1.indexOf(">" + sticky + "</a>"));
			assertTrue(topicsAt > page1.indexOf(">" + sticky + "</a>"));
			// pages rounds up: for example, 21 topics with per 20 gives (21+19)/20 = 2.
			int topics = Integer.parseInt(value("SELECT COUNT(*) FROM valvovik_topic WHERE forumid=? AND toptype='0'"
					+ " AND auditstatus='1'", fid)), pages = (topics + per - 1) / per;
			assertEquals(per, topicLinks(page1));
			assertTrue(page1.contains("第 1/" + pages + " 页"));
			assertTrue(page1.contains("<a href=\"forum.jsp?fid=" + fid + "&page=" + pages + "\">" + pages + "</a>"));
			String lastPage = get("forum.jsp?fid=" + fid + "&page=" + pages);
			assertTrue(lastPage.contains("第 " + pages + "/" + pages + " 页"));
			// The last page holds the remainder: 21 - (2-1)*20 = 1 link in that example.
			assertEquals(topics - (pages - 1) * per, topicLinks(lastPage));
			// A global sticky also shows on forum 1, not only on its own forum.
			assertTrue(get("forum.jsp?fid=1").contains(">" + global + "</a>"));
		} finally {
			// toptype is reset to 0 before the forum is deleted, so the topic does not stay listed
			// as global on other forums.
			post("manage.jsp", "action", "manage", "type", "2", "tid", globalTid, "topicname", global, "toptype", "0");
			get("system/board.jsp?action=del&type=forum&fid=" + fid);
		}
	}

	@Test
	public void topicPageShowsPostsWithTheirAuthorsAndSplitsThemByPerthreadnum() throws Exception {
		String name = unique("作者");
		register(name);
		String uid = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		String signature = unique("签名");
		post("usercenter.jsp", "action", "update", "type", "signature", "signature", signature);
		String topicname = unique("主题页");
		String tid = postTopic("1", topicname, "首帖内容");
		int per = config("perthreadnum");
		// Together with the first post this makes per+1 posts. Page 1 holds the first post and
		// floors 1 to per-1, and floor per moves to page 2; with per 10, that is 第1–9楼 then 第10楼.
		for (int i = 1; i <= per; i++)
			post("publish.jsp", "type", "0", "id", tid, "forumid", "1", "topicname", topicname, "content", "第" + i + "楼");

		String page1 = get("thread.jsp?tid=" + tid);
		assertTrue(page1.contains("<h2>" + topicname + "</h2>"));
		assertTrue(page1.contains("<div>首帖内容</div>"));
		assertTrue(page1.contains("<div>第" + (per - 1) + "楼</div>"));
		assertFalse(page1.contains("<div>第" + per + "楼</div>"));
		assertTrue(page1.contains("<a href=\"user.jsp?uid=" + uid + "\">" + name + "</a>"));
		// The author's rank image comes from valvovik_rank through the user's rankid.
		assertTrue(page1.contains("<img src=\"" + value("SELECT rankpic FROM valvovik_rank r, valvovik_user u"
				+ " WHERE r.rankid=u.rankid AND u.userid=?", uid) + "\">"));
		assertTrue(page1.contains(value("SELECT usergroupname FROM valvovik_usergroup g, valvovik_user u"
				+ " WHERE g.usergroupid=u.usergroupid AND u.userid=?", uid)));
		assertTrue(page1.contains("积分 " + value("SELECT credit FROM valvovik_user WHERE userid=?", uid) + "<br>"));
		assertTrue(page1.contains(signature));
		assertTrue(page1.contains("<a href=\"publishinit.jsp?tid=" + tid + "&type=0\">回复</a>"));
		assertTrue(page1.contains("第 1/2 页"));
		// A plain member's view of the topic has no manage links.
		assertFalse(page1.contains("manage.jsp"));
		String page2 = get("thread.jsp?tid=" + tid + "&page=2");
		assertTrue(page2.contains("<div>第" + per + "楼</div>"));
		assertFalse(page2.contains("首帖内容"));
		assertPoolKept("thread.jsp?tid=" + tid + "&page=x", "thread.jsp?tid=" + tid);
	}

	@Test
	public void moderatorSeesTheManageLinksInHisSession() throws Exception {
		adminLogin();
		String tid = postTopic("1", unique("版主帖"), "内容");
		String threadid = value("SELECT threadid FROM valvovik_thread WHERE topicid=?", tid);
		String name = unique("版主");
		member(name).get("logout.jsp");
		String uid = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		// An empty newpassword with the stored value posted back keeps the password; only
		// usergroupid changes, to 6.
		assertTrue(post("system/user.jsp", "action", "mod", "userid", uid, "usergroupid", "6", "newpassword", "",
				"password", value("SELECT password FROM valvovik_user WHERE userid=?", uid), "credit", "0", "postnum", "0")
				.contains("用户更新成功"));
		// A separate instance is used for the member's login, so its view of the topic is
		// requested apart from this test's own session.
		WebTestBase moderator = new WebTestBase() {
		};
		moderator.login(name, "pw1234");
		String page = moderator.get("thread.jsp?tid=" + tid);
		// Only the links for types 1 and 8 carry uid=1; types 7 to 9 carry the first post's thread
		// id.
		assertTrue(page.contains("<a href=\"manage.jsp?tid=" + tid + "&type=1&uid=1\">精华</a>"));
		for (int type = 2; type <= 6; type++)
			assertTrue(page.contains("<a href=\"manage.jsp?tid=" + tid + "&type=" + type + "\">"));
		assertTrue(page.contains("<a href=\"manage.jsp?tid=" + tid + "&type=7&threadid=" + threadid + "\">编辑</a>"));
		assertTrue(page.contains("<a href=\"manage.jsp?tid=" + tid + "&type=8&threadid=" + threadid + "&uid=1\">评分</a>"));
		assertTrue(page.contains("<a href=\"manage.jsp?tid=" + tid + "&type=9&threadid=" + threadid + "\">删除帖子</a>"));
	}

	@Test
	public void newTopicIsStoredCountedAndShown() throws Exception {
		String name = unique("发帖");
		register(name);
		String form = get("publishinit.jsp?fid=1&type=1");
		assertTrue(form.contains("<form action=\"publish.jsp\" method=\"post\">"));
		for (String field : new String[] { "name=\"type\" value=\"1\"", "name=\"id\" value=\"1\"", "name=\"topicname\"",
				"name=\"content\"" })
			assertTrue(field, form.contains(field));
		// All three forum counters come back in one '/'-joined string, so one query covers both
		// the before and after readings.
		String counts = "SELECT CONCAT(topicnum,'/',postnum,'/',todaynum) FROM valvovik_forum WHERE forumid=1";
		String[] before = value(counts).split("/");
		String topicname = unique("新主题");
		// A new topic names its forum with fid, while a reply uses forumid.
		String prompt = post("publish.jsp", "type", "1", "id", "1", "fid", "1", "topicname", topicname, "content", "正文");
		// Restricted to audited topics by this member in forum 1, so the id found is the one just
		// posted.
		String tid = value("SELECT topicid FROM valvovik_topic WHERE topicname=? AND forumid=1 AND auditstatus='1'"
				+ " AND userid=(SELECT userid FROM valvovik_user WHERE username=?)", topicname, name);
		assertTrue(prompt.contains("发表成功。<a href=\"thread.jsp?tid=" + tid + "\">"));
		assertEquals("正文", value("SELECT content FROM valvovik_thread WHERE topicid=?", tid));
		String[] after = value(counts).split("/");
		// topicnum, postnum and todaynum each rise by exactly one.
		for (int i = 0; i < 3; i++)
			assertEquals(Integer.parseInt(before[i]) + 1, Integer.parseInt(after[i]));
		// The new member's credit is expected to equal postcredit after this one topic.
		assertEquals(value("SELECT postcredit FROM valvovik_credit WHERE id=1"),
				value("SELECT credit FROM valvovik_user WHERE username=?", name));
		String link = "<a href=\"thread.jsp?tid=" + tid + "\">" + topicname + "</a>";
		assertTrue(get("forum.jsp?fid=1").contains(link));
		assertTrue(get("index.jsp").contains(link));
		assertPoolKept("publish.jsp?type=1&id=x&fid=1&topicname=x&content=x", "forum.jsp?fid=1");
	}

	@Test
	public void replyIsStoredWithoutBarsAndTabsAndShown() throws Exception {
		String name = unique("回帖");
		register(name);
		String topicname = unique("回复主题");
		String tid = postTopic("1", topicname, "首帖");
		String form = get("publishinit.jsp?tid=" + tid + "&type=0");
		for (String field : new String[] { "name=\"type\" value=\"0\"", "name=\"id\" value=\"" + tid + "\"",
				"name=\"forumid\" value=\"1\"", "name=\"topicname\" value=\"" + topicname + "\"", "name=\"content\"" })
			assertTrue(field, form.contains(field));
		String postnum = value("SELECT postnum FROM valvovik_forum WHERE forumid=1");
		String prompt = post("publish.jsp", "type", "0", "id", tid, "forumid", "1", "topicname", topicname, "content",
				"回复|内容\t结束\r\n");
		assertTrue(prompt.contains("发表成功。<a href=\"thread.jsp?tid=" + tid + "\">"));
		// Ordering by threadid descending puts the reply, the later post, first.
		assertEquals("回复内容结束", value("SELECT content FROM valvovik_thread WHERE topicid=? ORDER BY threadid DESC", tid));
		// replynum 1 and replyname set to the replying member.
		assertEquals("1/" + name, value("SELECT CONCAT(replynum,'/',replyname) FROM valvovik_topic WHERE topicid=?", tid));
		assertEquals(Integer.parseInt(postnum) + 1,
				Integer.parseInt(value("SELECT postnum FROM valvovik_forum WHERE forumid=1")));
		assertTrue(get("thread.jsp?tid=" + tid).contains("<div>回复内容结束</div>"));
		assertPoolKept("publish.jsp?type=0&id=" + tid + "&forumid=x&topicname=x&content=x", "thread.jsp?tid=" + tid);
	}

	@Test
	public void lockedTopicRefusesReplies() throws Exception {
		adminLogin();
		String topicname = unique("锁定帖");
		String tid = postTopic("1", topicname, "内容");
		// Type 3 with lock=1 locks the topic.
		post("manage.jsp", "action", "manage", "type", "3", "tid", tid, "topicname", topicname, "lock", "1");
		String page = get("publishinit.jsp?tid=" + tid + "&type=0");
		assertTrue(page.contains("主题已锁定，不能回复。"));
		assertFalse(page.contains("name=\"content\""));
	}

	@Test
	public void guestIsSentToLogInToPost() throws Exception {
		// Both the new-topic form and the reply form send a guest to log in.
		for (String path : new String[] { "publishinit.jsp?fid=1&type=1", "publishinit.jsp?tid=1&type=0" })
			assertTrue(path, get(path).contains("游客不能访问此页面，请先<a href=\"login.jsp\">登录</a>"));
		String topicname = unique("游客帖");
		assertTrue(post("publish.jsp", "type", "1", "id", "1", "fid", "1", "topicname", topicname, "content", "内容")
				.contains("请先<a href=\"login.jsp\">登录</a>"));
		// The refused post stored no topic.
		assertEquals("0", value("SELECT COUNT(*) FROM valvovik_topic WHERE topicname=?", topicname));
	}

	@Test
	public void groupSwitchesDecideWhatAGroupMayVisitReadAndPost() throws Exception {
		adminLogin();
		String tid = postTopic("1", unique("权限帖"), "内容");
		// Both group rows are snapshotted before being changed; the test expects a new member to
		// land in group 9, and guests use group 1.
		String[] members = groupForm("9"), guests = groupForm("1");
		try {
			post("system/usergroup.jsp", with(members, "viewtopic", "0", "viewthread", "0", "viewuser", "0", "post", "0"));
			WebTestBase member = member(unique("权限"));
			for (String path : new String[] { "forum.jsp?fid=1", "thread.jsp?tid=" + tid, "user.jsp?uid=1",
					"publishinit.jsp?fid=1&type=1" })
				assertTrue(path, member.get(path).contains("您所在的用户组没有权限访问此页面。"));
			// reply is not switched off, so the reply form still opens.
			assertTrue(member.get("publishinit.jsp?tid=" + tid + "&type=0").contains("name=\"content\""));

			post("system/usergroup.jsp", with(guests, "visit", "0"));
			// With visit 0 on the guest group, a guest request to index.jsp is refused.
			assertTrue(freshGet("index.jsp").contains("游客不能访问此页面"));
		} finally {
			// Posting the snapshots restores both groups even if an assertion failed.
			post("system/usergroup.jsp", members);
			post("system/usergroup.jsp", guests);
		}
	}
}
