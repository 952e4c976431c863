/*
 * Drives the admin login, the admin menu and each settings page over HTTP. For each setting it
 * checks that a saved value comes back on the query page and that the public pages act on it. Each
 * settings test saves the current form with settingsForm, posts changes with with, and posts the
 * saved form back in a finally block. Public pages are fetched with freshGet, and some checks run
 * after the restore.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Admin login, the menu and the settings pages: each saved value shows again and the public side acts on it. */
public class AdminSettingsTest extends WebTestBase {
	/**
	 * Column names of each settings form in order, passed to settingsForm to read the current
	 * values.
	 */
	private static final String[] SITEINFO = { "forumname", "sitename", "siteurl", "forumlogo", "contactmail", "icp",
			"forumstatus", "reason" };
	private static final String[] SEARCH = { "keyword", "description", "titleadd" };
	private static final String[] TOPICSHOW = { "pertopicnum", "hotnum", "fasttopic", "defaultfield", "defaultmode" };
	private static final String[] THREADSHOW = { "perthreadnum", "fastreply", "threadunit" };
	private static final String[] REGSETTING = { "openreg", "audituser", "showdoc", "doccontext", "sendmsg", "msgtitle",
			"msgcontext" };
	private static final String[] DOUCHE = { "logincode", "regcode", "postcode", "replycode", "loginquestion",
			"regquestion", "postquestion", "replyquestion" };

	@Test
	public void administratorLogsInToTheMenu() throws Exception {
		login("admin", "admin");
		assertTrue(get("systemlogin.jsp").contains("name=\"password\""));
		// A right password answers with a 302 redirect into the admin menu rather than a page.
		post("systemlogin.jsp", "action", "systemlogin", "password", "admin");
		assertEquals(302, last.statusCode());
		assertTrue(last.headers().firstValue("Location").get().endsWith("/system/index.htm"));
		String menu = get("system/index.htm");
		// Each named page must appear in the menu as a query link; the page name is the assert
		// message, so a failure shows which page is missing.
		for (String page : new String[] { "siteinfo", "search", "topicshow", "threadshow", "registersetting", "douche",
				"credit", "ad", "board", "usergroup", "admingroup", "link", "bulletin", "question", "rank", "banip",
				"audituser", "audittopic", "auditthread", "gradelog" })
			assertTrue(page, menu.contains("href=\"" + page + ".jsp?action=query\""));
		assertTrue(menu.contains("href=\"user.jsp?action=init\""));
	}

	@Test
	public void guestAndMemberAreRefusedTheAdminLogin() throws Exception {
		assertTrue(get("systemlogin.jsp").contains("您不是管理员"));
		// Registering logs in as an ordinary member, who must still be refused.
		register(unique("m"));
		assertTrue(get("systemlogin.jsp").contains("您不是管理员"));
		String refused = post("systemlogin.jsp", "action", "systemlogin", "password", "pw1234");
		// A refusal returns a 200 page, not a redirect.
		assertEquals(200, last.statusCode());
		assertTrue(refused.contains("您不是管理员"));
	}

	@Test
	public void wrongAdminPasswordIsRefused() throws Exception {
		login("admin", "admin");
		String refused = post("systemlogin.jsp", "action", "systemlogin", "password", "wrong");
		assertEquals(200, last.statusCode());
		assertTrue(refused.contains("登录失败"));
	}

	@Test
	public void siteInformationShowsOnTheHomePageAndClosedForumShowsItsReason() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_config", SITEINFO);
		String reason = unique("维护");
		String sitename = unique("站点");
		String icp = unique("京ICP备");
		try {
			assertTrue(post("system/siteinfo.jsp", with(saved, "sitename", sitename, "siteurl", "http://example.org/",
					"forumlogo", "images/rank2.gif", "contactmail", "boss@example.org", "icp", icp))
					.contains("站点信息更新成功"));
			String home = freshGet("index.jsp");
			// The configured logo is expected straight after the body tag, and the site name, mail
			// link and icp text in the footer line.
			assertTrue(home.contains("<body>\n<img src=\"images/rank2.gif\">"));
			assertTrue(home.contains("<p><a href=\"http://example.org/\">" + sitename
					+ "</a> | <a href=\"mailto:boss@example.org\">boss@example.org</a> | " + icp + "</p>"));
			assertTrue(post("system/siteinfo.jsp", with(saved, "forumstatus", "1", "reason", reason))
					.contains("站点信息更新成功"));
			String closed = freshGet("index.jsp");
			assertTrue(closed.contains("论坛已关闭：" + reason));
			String query = get("system/siteinfo.jsp?action=query");
			assertTrue(query.contains(reason));
			// The query page is expected to show the closed status as the selected option.
			assertTrue(query.contains("<option value=\"1\" selected>"));
		} finally {
			post("system/siteinfo.jsp", saved);
		}
		// Runs after the restore, so the forum must be open again.
		assertFalse(freshGet("index.jsp").contains("论坛已关闭"));
	}

	@Test
	public void searchSettingsShowInTheHomePageHead() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_config", SEARCH);
		String titleadd = unique("标题");
		String keyword = unique("关键字");
		try {
			assertTrue(post("system/search.jsp", with(saved, "titleadd", titleadd, "keyword", keyword))
					.contains("搜索引擎优化更新成功"));
			assertTrue(get("system/search.jsp?action=query").contains("value=\"" + titleadd + "\""));
			String home = freshGet("index.jsp");
			assertTrue(home.contains(titleadd + " Powered By Valvovik</title>"));
			assertTrue(home.contains("<meta name=\"keywords\" content=\"" + keyword + "\">"));
		} finally {
			post("system/search.jsp", saved);
		}
	}

	@Test
	public void pertopicnumSetsTheForumPageSize() throws Exception {
		adminLogin();
		postTopic("1", unique("主题甲"), "内容");
		// The second topic is kept as cold, to check later that a topic with no replies gets no
		// hot mark.
		String cold = postTopic("1", unique("主题乙"), "内容");
		// With one topic per page, the page count equals the number of normal, audited topics in
		// forum 1.
		String topics = value("SELECT COUNT(*) FROM valvovik_topic WHERE forumid=1 AND toptype='0' AND auditstatus='1'");
		String[] saved = settingsForm("valvovik_config", TOPICSHOW);
		try {
			assertTrue(post("system/topicshow.jsp", with(saved, "pertopicnum", "1", "fasttopic", "0"))
					.contains("主题显示更新成功"));
			assertTrue(get("system/topicshow.jsp?action=query").contains("name=\"pertopicnum\" value=\"1\""));
			String forum = freshGet("forum.jsp?fid=1");
			assertTrue(forum.contains("第 1/" + topics + " 页"));
			assertFalse(forum.contains("快速发帖"));

			// a topic whose replies reach hotnum is hot; the quick form posts a topic
			post("system/topicshow.jsp", with(saved, "hotnum", "1", "fasttopic", "1"));
			String quick = unique("快速主题");
			// Fills the quick post form found after its heading on the forum page.
			assertTrue(post("publish.jsp", formAfter(get("forum.jsp?fid=1"), "<h3>快速发帖</h3>", "topicname", quick,
					"content", "快速内容")).contains("发表成功"));
			String tid = value("SELECT topicid FROM valvovik_topic WHERE topicname=?", quick);
			// A single reply reaches hotnum 1 and makes the quick topic hot.
			post("publish.jsp", "type", "0", "id", tid, "forumid", "1", "topicname", quick, "content", "回复");
			forum = freshGet("forum.jsp?fid=1");
			assertTrue(forum.contains("[热门] <a href=\"thread.jsp?tid=" + tid + "\">" + quick + "</a>"));
			// The cold topic's link follows the cell tag directly, with no hot prefix.
			assertTrue(forum.contains("<td><a href=\"thread.jsp?tid=" + cold + "\">"));
		} finally {
			post("system/topicshow.jsp", saved);
		}
		assertFalse(freshGet("forum.jsp?fid=1").contains("第 1/" + topics + " 页"));
	}

	@Test
	public void perthreadnumSetsTheTopicPageSize() throws Exception {
		adminLogin();
		String first = unique("首帖");
		String reply = unique("回帖");
		String topicname = unique("分页主题");
		String tid = postTopic("1", topicname, first);
		String[] saved = settingsForm("valvovik_config", THREADSHOW);
		String unit = unique("层");
		try {
			// Quick reply is switched on first so the reply can be posted through the form on the
			// topic page.
			post("system/threadshow.jsp", with(saved, "fastreply", "1"));
			assertTrue(post("publish.jsp", formAfter(get("thread.jsp?tid=" + tid), "<h3>快速回复</h3>", "content", reply))
					.contains("发表成功"));
			// With one post per page, the first post is on page 1 and the reply on page 2, and the
			// floor unit shows the new text.
			assertTrue(post("system/threadshow.jsp",
					with(saved, "perthreadnum", "1", "threadunit", unit, "fastreply", "0")).contains("帖子显示更新成功"));
			String query = get("system/threadshow.jsp?action=query");
			assertTrue(query.contains("name=\"perthreadnum\" value=\"1\""));
			assertTrue(query.contains("楼层单位</td><td><input type=\"text\" name=\"threadunit\" value=\"" + unit));
			String page1 = freshGet("thread.jsp?tid=" + tid);
			assertTrue(page1.contains("<p>1" + unit + " 发表于"));
			assertTrue(page1.contains(first));
			assertFalse(page1.contains(reply));
			assertFalse(page1.contains("快速回复"));
			String page2 = freshGet("thread.jsp?tid=" + tid + "&page=2");
			assertTrue(page2.contains("<p>2" + unit + " 发表于"));
			assertTrue(page2.contains(reply));
		} finally {
			post("system/threadshow.jsp", saved);
		}
	}

	@Test
	public void welcomeMessageTitleReachesNewMembers() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_config", REGSETTING);
		String title = unique("欢迎");
		String name = unique("w");
		try {
			assertTrue(post("system/registersetting.jsp", with(saved, "sendmsg", "1", "msgtitle", title))
					.contains("注册设置更新成功"));
			assertTrue(get("system/registersetting.jsp?action=query").contains("value=\"" + title + "\""));
			// The member is created while the changed title is in force; the message is checked
			// after the restore.
			member(name);
		} finally {
			post("system/registersetting.jsp", saved);
		}
		assertEquals(title, value("SELECT title FROM valvovik_msg WHERE revuname=?", name));
	}

	@Test
	public void logincodePutsTheCodeImageOnTheLoginForm() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_config", DOUCHE);
		String login;
		try {
			assertTrue(post("system/douche.jsp", with(saved, "logincode", "1")).contains("防灌水设置更新成功"));
			// The login page is fetched before the restore, and the asserts on it run after the
			// finally block.
			login = freshGet("login.jsp");
			assertTrue(get("system/douche.jsp?action=query").contains("<option value=\"1\" selected>"));
		} finally {
			post("system/douche.jsp", saved);
		}
		assertTrue(login.contains("<img src=\"code.jsp\">"));
		assertTrue(login.contains("name=\"code\""));
	}

	@Test
	public void postcreditIsWhatANewTopicEarns() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_credit", "postcredit", "replycredit", "elitecredit");
		// saved[3] is the value slot of the first field, postcredit, so reward is the current
		// postcredit plus 5.
		String reward = String.valueOf(Integer.parseInt(saved[3]) + 5);
		String name = unique("c");
		WebTestBase member = member(name);
		String uid = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		int before = Integer.parseInt(value("SELECT credit FROM valvovik_user WHERE userid=?", uid));
		try {
			assertTrue(post("system/credit.jsp", with(saved, "postcredit", reward)).contains("积分设置更新成功"));
			assertTrue(get("system/credit.jsp?action=query").contains("name=\"postcredit\" value=\"" + reward + "\""));
			// This mod request sends an empty elitecredit.
			assertPoolKept("system/credit.jsp?action=mod&elitecredit=&postcredit=1&replycredit=1", "system/credit.jsp?action=query");
			member.postTopic("1", unique("积分主题"), "内容");
		} finally {
			post("system/credit.jsp", saved);
		}
		// The member's credit is expected to rise by exactly the reward for the one topic posted
		// while it was set.
		assertEquals(before + Integer.parseInt(reward),
				Integer.parseInt(value("SELECT credit FROM valvovik_user WHERE userid=?", uid)));
	}

	@Test
	public void headerAdShowsOnTheHomePage() throws Exception {
		adminLogin();
		String[] saved = settingsForm("valvovik_ad", "adcode", "adtype", "adpic", "adurl", "adflash");
		String ad = "<b>" + unique("广告") + "</b>";
		try {
			assertTrue(post("system/ad.jsp", with(saved, "adtype", "1", "adcode", ad)).contains("页头广告更新成功"));
			// The query page shows the ad code with its angle brackets escaped, while the home
			// page shows it as raw HTML.
			assertTrue(get("system/ad.jsp?action=query").contains(ad.replace("<", "&lt;").replace(">", "&gt;")));
			assertTrue(freshGet("index.jsp").contains(ad));
		} finally {
			post("system/ad.jsp", saved);
		}
	}
}
