/*
 * Drives the admin list pages for links, bulletins, check questions, ranks and banned IPs over
 * HTTP. Each test creates an entry, reads it back through the list and detail pages, edits it,
 * deletes it, and checks the public page or database after each step. The id of the new row is
 * read by SQL right after creation. A finally block deletes it again, so a failed assert leaves no
 * row behind. Tests that switch settings on save the douche form first and post it back
 * afterwards.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Links, bulletins, check questions, ranks and banned IPs, each reaching the public side. */
public class AdminListsTest extends WebTestBase {

	/**
	 * Fields of douche.jsp in form order; doucheForm depends on postquestion being the seventh.
	 */
	private static final String[] DOUCHE_FIELDS = { "logincode", "regcode", "postcode", "replycode", "loginquestion",
			"regquestion", "postquestion", "replyquestion" };

	/** douche.jsp's whole form with the current values, postquestion set to the given one. */
	private static String[] doucheForm(String postquestion) throws Exception {
		// The form holds "action","mod" and then name and value pairs: 2 + 2*8 = 18 entries.
		String[] form = new String[2 + 2 * DOUCHE_FIELDS.length];
		form[0] = "action";
		form[1] = "mod";
		for (int i = 0; i < DOUCHE_FIELDS.length; i++) {
			form[2 + 2 * i] = DOUCHE_FIELDS[i];
			// Each value is read from config row 1, so posting the form unchanged keeps the
			// current settings.
			form[3 + 2 * i] = value("SELECT " + DOUCHE_FIELDS[i] + " FROM valvovik_config WHERE id=1");
		}
		if (postquestion != null)
			form[15] = postquestion;
		return form;
	}

	@Test
	public void linkIsAddedEditedAndDeletedOnTheHomePage() throws Exception {
		String name = unique("链接");
		assertTrue(get("system/link.jsp?action=init").contains("name=\"linklogo\""));
		assertTrue(post("system/link.jsp", "action", "create", "linkname", name, "linkread", "说明", "linkurl",
				"http://a.example.cn/", "linklogo", "").contains("友情链接添加成功"));
		String lid = value("SELECT linkid FROM valvovik_link WHERE linkname=?", name);
		try {
			// The home page shows the link text followed by its linkread text.
			assertTrue(get("").contains("<a href=\"http://a.example.cn/\">" + name + "</a> 说明"));
			assertTrue(get("system/link.jsp?action=query").contains("link.jsp?action=detail&lid=" + lid));
			assertTrue(get("system/link.jsp?action=detail&lid=" + lid).contains("value=\"" + name + "\""));
			assertTrue(post("system/link.jsp", "action", "mod", "linkid", lid, "linkname", name + "改", "linkread",
					"说明", "linkurl", "http://b.example.cn/", "linklogo", "").contains("友情链接更新成功"));
			assertTrue(get("").contains("<a href=\"http://b.example.cn/\">" + name + "改</a>"));
			assertTrue(get("system/link.jsp?action=del&lid=" + lid).contains("友情链接删除成功"));
			assertFalse(get("").contains(name));
		} finally {
			get("system/link.jsp?action=del&lid=" + lid);
		}
	}

	@Test
	public void bulletinIsAddedEditedAndTheLastDeletedOneLeavesTheHomePage() throws Exception {
		login("admin", "admin"); // create reads the author from the session
		String title = unique("公告");
		assertTrue(get("system/bulletin.jsp?action=init").contains("name=\"content\""));
		assertTrue(post("system/bulletin.jsp", "action", "create", "title", title, "content", "内容", "bulletinorder",
				"0").contains("论坛公告添加成功"));
		String bid = value("SELECT bulletinid FROM valvovik_bulletin WHERE title=?", title);
		try {
			assertEquals("admin,1", value("SELECT CONCAT_WS(',',username,userid) FROM valvovik_bulletin"
					+ " WHERE bulletinid=?", bid));
			// (?s) lets .* cross line breaks; any text may sit in the parentheses between the
			// title and the author link.
			assertTrue(get("").matches("(?s).*<li>" + title + " \\(.*\\) <a href=\"user.jsp\\?uid=1\">admin</a><br>内容</li>.*"));
			assertTrue(get("system/bulletin.jsp?action=query").contains("bulletin.jsp?action=detail&bid=" + bid));
			get("system/bulletin.jsp");
			// bulletin.jsp with no action is expected to answer 400.
			assertEquals(400, last.statusCode());
			// The create request here carries no title.
			assertPoolKept("system/bulletin.jsp?action=create&content=x&bulletinorder=0", "system/bulletin.jsp?action=query");
			assertTrue(get("system/bulletin.jsp?action=detail&bid=" + bid).contains("内容</textarea>"));
			assertTrue(post("system/bulletin.jsp", "action", "mod", "bulletinid", bid, "title", title + "改", "content",
					"内容改", "bulletinorder", "1").contains("论坛公告更新成功"));
			assertTrue(get("").matches("(?s).*<li>" + title + "改 \\(.*<br>内容改</li>.*"));
			assertTrue(get("system/bulletin.jsp?action=del&bid=" + bid).contains("论坛公告删除成功"));
			String home = get("");
			assertFalse(home.contains(title));
			// The heading is checked only when no bulletin is left, since other bulletins would
			// keep it on the page.
			if ("0".equals(value("SELECT COUNT(*) FROM valvovik_bulletin")))
				assertFalse(home.contains("<h3>公告</h3>"));
		} finally {
			get("system/bulletin.jsp?action=del&bid=" + bid);
		}
	}

	@Test
	public void questionIsAddedEditedDeletedAndAskedOnThePostForm() throws Exception {
		login("admin", "admin");
		String question = unique("问题");
		assertTrue(get("system/question.jsp?action=init").contains("name=\"answer\""));
		assertTrue(post("system/question.jsp", "action", "create", "question", question, "answer", "答案")
				.contains("验证问题添加成功"));
		// Reads the question before any settings change, and doucheForm(null) saves the current
		// douche values for the finally block.
		String qid = value("SELECT id FROM valvovik_question WHERE question=?", question);
		String[] saved = doucheForm(null);
		try {
			assertTrue(get("system/question.jsp?action=query").contains("question.jsp?action=detail&qid=" + qid));
			assertTrue(get("system/question.jsp?action=detail&qid=" + qid).contains("value=\"" + question + "\""));
			// Sets postquestion to 1 so the post form asks a check question.
			post("system/douche.jsp", doucheForm("1"));
			// each refresh asks one question of the list, picked at random: edit until ours is asked
			String form = "";
			// Allows up to 30 tries; if the edited question never comes up, the assert after the
			// loop fails.
			for (int i = 0; i < 30 && !form.contains(question + "改"); i++) {
				assertTrue(post("system/question.jsp", "action", "mod", "id", qid, "question", question + "改", "answer",
						"答案改").contains("验证问题修改成功"));
				form = get("publishinit.jsp?fid=1&type=1");
			}
			assertTrue(form.contains("<td>" + question + "改</td>"));
			assertEquals("答案改", value("SELECT answer FROM valvovik_question WHERE id=?", qid));
			assertTrue(get("system/question.jsp?action=del&qid=" + qid).contains("验证问题删除成功"));
			assertFalse(get("publishinit.jsp?fid=1&type=1").contains(question));
		} finally {
			// Restores the douche settings before deleting the question, so the post form never
			// asks from a list left in a changed state.
			post("system/douche.jsp", saved);
			get("system/question.jsp?action=del&qid=" + qid);
		}
	}

	@Test
	public void rankIsAddedEditedAndDeleted() throws Exception {
		String name = unique("等级");
		assertTrue(get("system/rank.jsp?action=init").contains("name=\"startnum\""));
		// The startnum is near the int maximum, and the later edit to 1999999991 checks that the
		// full value is stored.
		assertTrue(post("system/rank.jsp", "action", "create", "rankname", name, "rankpic", "images/rank2.gif",
				"startnum", "1999999990").contains("会员等级添加成功"));
		String rid = value("SELECT rankid FROM valvovik_rank WHERE rankname=?", name);
		try {
			assertTrue(get("system/rank.jsp?action=query").contains("rank.jsp?action=detail&rid=" + rid));
			// This mod request sends an empty startnum.
			assertPoolKept("system/rank.jsp?action=mod&rid=" + rid + "&rankname=r&rankpic=a&startnum=", "system/rank.jsp?action=query");
			assertTrue(get("system/rank.jsp?action=detail&rid=" + rid).contains("value=\"" + name + "\""));
			assertTrue(post("system/rank.jsp", "action", "mod", "rid", rid, "rankname", name + "改", "rankpic",
					"images/rank1.gif", "startnum", "1999999991").contains("会员等级更新成功"));
			assertEquals(name + "改,images/rank1.gif,1999999991", value(
					"SELECT CONCAT_WS(',',rankname,rankpic,startnum) FROM valvovik_rank WHERE rankid=?", rid));
			assertTrue(get("system/rank.jsp?action=del&rid=" + rid).contains("会员等级删除成功"));
			// value gives null once the row is gone, which confirms the delete.
			assertNull(value("SELECT rankid FROM valvovik_rank WHERE rankid=?", rid));
		} finally {
			get("system/rank.jsp?action=del&rid=" + rid);
		}
	}

	@Test
	public void newRankIsGivenAtSessionEnd() throws Exception {
		String name = unique("r");
		// member is expected to give a logged-in browser for the new user, whose logout later ends
		// the session.
		WebTestBase member = member(name);
		String uid = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		String rank = unique("等级");
		// Stays null until the rank exists, so the finally block only deletes a rank this test
		// created.
		String rid = null;
		try {
			// A timenum of 2000000001 is above the new rank's 2000000000, which is higher than the
			// ranks the other tests create.
			update("UPDATE valvovik_user SET timenum=2000000001 WHERE userid=?", uid);
			assertTrue(post("system/rank.jsp", "action", "create", "rankname", rank, "rankpic", "images/rank2.gif",
					"startnum", "2000000000").contains("会员等级添加成功"));
			rid = value("SELECT rankid FROM valvovik_rank WHERE rankname=?", rank);
			member.get("logout.jsp");
			assertEquals(rid, value("SELECT rankid FROM valvovik_user WHERE userid=?", uid));
		} finally {
			if (rid != null)
				get("system/rank.jsp?action=del&rid=" + rid);
			// Removes the user's messages and info rows before the user row itself.
			update("DELETE FROM valvovik_msg WHERE revuid=?", uid);
			update("DELETE FROM valvovik_userinfo WHERE userid=?", uid);
			update("DELETE FROM valvovik_user WHERE userid=?", uid);
		}
	}

	@Test
	public void bannedIpIsAddedEditedAndDeleted() throws Exception {
		long n = System.nanoTime();
		String ip = "10.99." + Math.floorMod(n / 250, 250) + "." + (1 + Math.floorMod(n, 250));
		assertTrue(get("system/banip.jsp?action=init").contains("name=\"maturity\""));
		assertTrue(post("system/banip.jsp", "action", "create", "ip", ip, "maturity", "2099-12-31")
				.contains("禁止IP添加成功"));
		String bid = value("SELECT id FROM valvovik_banip WHERE ip=?", ip);
		try {
			assertTrue(get("system/banip.jsp?action=query").contains("<td>" + ip + "</td><td>2099-12-31</td>"));
			assertTrue(get("system/banip.jsp?action=detail&bid=" + bid).contains("value=\"" + ip + "\""));
			// The edit appends "0" to the address and moves the date, so both changes can be
			// checked in one CONCAT_WS.
			assertTrue(post("system/banip.jsp", "action", "mod", "bid", bid, "ip", ip + "0", "maturity", "2098-01-02")
					.contains("禁止IP更新成功"));
			assertEquals(ip + "0,2098-01-02",
					value("SELECT CONCAT_WS(',',ip,maturity) FROM valvovik_banip WHERE id=?", bid));
			assertTrue(get("system/banip.jsp?action=del&bid=" + bid).contains("禁止IP删除成功"));
			assertNull(value("SELECT id FROM valvovik_banip WHERE id=?", bid));
		} finally {
			get("system/banip.jsp?action=del&bid=" + bid);
		}
	}

	@Test
	public void bannedIpGetsTheBannedGroupsPrompt() throws Exception {
		// while this ban is on, every new session from this machine is banned: keep it short
		try {
			assertTrue(post("system/banip.jsp", "action", "create", "ip", "127.0.0.1", "maturity", "2099-12-31")
					.contains("禁止IP添加成功"));
			// freshGet is used so the ban is met by a new session.
			String home = freshGet("");
			assertTrue(home.contains("您所在的用户组没有权限访问此页面。"));
		} finally {
			String bid;
			for (int i = 0; i < 5 && (bid = value("SELECT id FROM valvovik_banip WHERE ip='127.0.0.1'")) != null; i++)
				get("system/banip.jsp?action=del&bid=" + bid);
		}
		// With the ban gone, a new session sees the normal home page again, with its forum link.
		assertTrue(freshGet("").contains("forum.jsp?fid=1"));
	}
}
