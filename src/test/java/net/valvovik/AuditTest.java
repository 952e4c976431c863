/*
 * Checks the admin audit queues. A new user registered while audituser is on, a topic and a reply
 * in a forum from createForum("0") are each shown to be missing from the public page, listed with
 * an audit link, and then, once audited, gone from the list and published. The last test posts a
 * grade through manage.jsp and finds it in the grade log row for its topic.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Audits of new users, topics and posts, and the grade log. */
public class AuditTest extends WebTestBase {

	@Test
	public void auditedUserLeavesTheListForTheCreditGroup() throws Exception {
		adminLogin();
		// Saves the current register settings, so they can be posted back unchanged.
		String[] saved = settingsForm("valvovik_config", "openreg", "audituser", "showdoc", "doccontext", "sendmsg",
				"msgtitle", "msgcontext");
		String name = unique("a");
		try {
			post("system/registersetting.jsp", with(saved, "audituser", "1"));
			member(name);
		} finally {
			// Restored in finally before any assertion, so later registrations are not held for
			// audit.
			post("system/registersetting.jsp", saved);
		}
		String uid = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		// While waiting for audit the user is expected to be in group 5.
		assertEquals("5", value("SELECT usergroupid FROM valvovik_user WHERE userid=?", uid));
		String list = get("system/audituser.jsp?action=query");
		assertTrue(list.contains(name));
		assertTrue(list.contains("href=\"audituser.jsp?action=audit&uid=" + uid + "\""));

		assertTrue(get("system/audituser.jsp?action=audit&uid=" + uid).contains("用户审核成功"));
		assertFalse(get("system/audituser.jsp?action=query").contains(name));
		// After the audit the user is expected in the type 2 group with the largest startcredit of
		// at most 0 — the credit group matching zero credit.
		assertEquals(value("SELECT usergroupid FROM valvovik_usergroup WHERE type=2 AND startcredit<=0"
				+ " ORDER BY startcredit DESC LIMIT 1"),
				value("SELECT usergroupid FROM valvovik_user WHERE userid=?", uid));
	}

	@Test
	public void auditedTopicShowsOnTheForumPage() throws Exception {
		adminLogin();
		String fid = createForum("0");
		try {
			String topicname = unique("待审主题");
			String tid = member(unique("a")).postTopic(fid, topicname, "内容");
			// Before the audit the topic is not listed on the forum page.
			assertFalse(freshGet("forum.jsp?fid=" + fid).contains(topicname));
			String list = get("system/audittopic.jsp?action=query");
			assertTrue(list.contains(topicname));
			assertTrue(list.contains("href=\"audittopic.jsp?action=audit&tid=" + tid + "\""));

			assertTrue(get("system/audittopic.jsp?action=audit&tid=" + tid).contains("主题审核成功"));
			assertFalse(get("system/audittopic.jsp?action=query").contains(topicname));
			assertTrue(freshGet("forum.jsp?fid=" + fid).contains(topicname));
		} finally {
			get("system/board.jsp?action=del&type=forum&fid=" + fid);
		}
	}

	@Test
	public void auditedReplyShowsOnTheTopicPage() throws Exception {
		adminLogin();
		String fid = createForum("0");
		try {
			String topicname = unique("回复审核");
			String reply = unique("待审回复");
			WebTestBase member = member(unique("a"));
			String tid = member.postTopic(fid, topicname, "内容");
			member.post("publish.jsp", "type", "0", "id", tid, "forumid", fid, "topicname", topicname, "content", reply);
			// The reply's thread id is found by its unique content.
			String threadid = value("SELECT threadid FROM valvovik_thread WHERE content=?", reply);
			assertFalse(freshGet("thread.jsp?tid=" + tid).contains(reply));
			String list = get("system/auditthread.jsp?action=query");
			assertTrue(list.contains(topicname));
			// The audit link passes the thread id in a parameter named tid.
			assertTrue(list.contains("href=\"auditthread.jsp?action=audit&tid=" + threadid + "\""));

			assertTrue(get("system/auditthread.jsp?action=audit&tid=" + threadid).contains("帖子审核成功"));
			assertFalse(get("system/auditthread.jsp?action=query").contains(topicname));
			assertTrue(freshGet("thread.jsp?tid=" + tid).contains(reply));
		} finally {
			get("system/board.jsp?action=del&type=forum&fid=" + fid);
		}
	}

	@Test
	public void gradeLogListsTheModeratorsGrade() throws Exception {
		adminLogin();
		String topicname = unique("评分主题");
		String tid = postTopic("1", topicname, "内容");
		String threadid = value("SELECT threadid FROM valvovik_thread WHERE topicid=?", tid);
		String reason = unique("好帖");
		// Type 8 is the grade action; credit 3 and the unique reason are what the log row must
		// show.
		post("manage.jsp", "action", "manage", "type", "8", "tid", tid, "topicname", topicname, "threadid", threadid,
				"uid", "1", "credit", "3", "reason", reason);
		assertEquals(302, last.statusCode());

		String log = get("system/gradelog.jsp?action=query");
		assertTrue(log.contains(reason));
		// Cuts out the single table row holding the reason: from the last "<tr>" before it to the
		// first "</tr>" after it, so the checks below see only this grade.
		String row = log.substring(log.lastIndexOf("<tr>", log.indexOf(reason)), log.indexOf("</tr>", log.indexOf(reason)));
		assertTrue(row.contains("href=\"../thread.jsp?tid=" + tid + "\">" + topicname + "</a>"));
		// Grader name and credit must sit in adjacent cells.
		assertTrue(row.contains("<td>admin</td><td>3</td>"));
	}
}
