/*
 * Checks each manage.jsp action. topic() creates a topic by a new member with exactly one reply
 * and records that author in shared fields. manage() first requires the action's form to contain
 * an expected field, then posts the action as the administrator, requires a 302 back to the
 * topic's thread page, and returns that page for the caller to check. Each test then compares
 * topic, thread, user or grade-log rows with what was posted. The last test shows that a guest and
 * the topic's own author cannot manage, and that rows stay unchanged.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Moderation: each of the nine manage types, sent by the administrator, lands back on the topic. */
public class ManageTest extends WebTestBase {
	/**
	 * Overwritten on each topic() call, so in a test with several topics these refer to the author
	 * of the most recent one.
	 */
	private WebTestBase author;
	private String authorId;

	/** A topic by a new member, with one reply; returns its id. */
	private String topic(String topicname) throws Exception {
		String name = unique("楼主");
		author = member(name);
		authorId = value("SELECT userid FROM valvovik_user WHERE username=?", name);
		// Each topic gets exactly two threads, "首帖" then "回帖"; the delete test and the count of 2
		// rely on this.
		String tid = author.postTopic("1", topicname, "首帖");
		author.post("publish.jsp", "type", "0", "id", tid, "forumid", "1", "topicname", topicname, "content", "回帖");
		return tid;
	}

	private String column(String column, String tid) throws Exception {
		// The column name is joined into the SQL text; only tid is bound.
		return value("SELECT " + column + " FROM valvovik_topic WHERE topicid=?", tid);
	}

	/** Opens the type's form, checks it has the field, posts the action and returns the topic page it redirects to. */
	private String manage(String type, String query, String field, String tid, String... form) throws Exception {
		// query carries the extra parameters some forms need, such as &uid= or &threadid=.
		assertTrue(get("manage.jsp?tid=" + tid + "&type=" + type + query).contains(field));
		// Six fixed strings plus the caller's pairs; a 4-string form gives a 10-slot array.
		String[] all = new String[form.length + 6];
		System.arraycopy(new String[] { "action", "manage", "type", type, "tid", tid }, 0, all, 0, 6);
		System.arraycopy(form, 0, all, 6, form.length);
		post("manage.jsp", all);
		assertEquals(302, last.statusCode());
		// Optional.get throws NoSuchElementException if the redirect has no Location header.
		String location = last.headers().firstValue("Location").get();
		assertTrue(location.endsWith("thread.jsp?tid=" + tid));
		// Keeps only what follows the last '/', e.g. "thread.jsp?tid=5", and requests it as a path
		// of its own.
		return get(location.substring(location.lastIndexOf('/') + 1));
	}

	@Test
	public void eliteLockAndHighlightMarkTheTopic() throws Exception {
		adminLogin();
		String elite = unique("精华帖"), locked = unique("锁定帖"), bright = unique("高亮帖");
		String eliteTid = topic(elite);
		// Credit before the elite action; afterwards it must have grown by exactly elitecredit,
		// and elitenum must be 1.
		String credit = value("SELECT credit FROM valvovik_user WHERE userid=?", authorId);
		String page = manage("1", "&uid=" + authorId, "name=\"besttype\"", eliteTid, "topicname", elite, "uid", authorId,
				"besttype", "1");
		assertTrue(page.contains("<p>admin 于 ") && page.contains(" 执行 设置精华</p>"));
		assertEquals("1", column("besttype", eliteTid));
		assertEquals(Integer.parseInt(credit) + Integer.parseInt(value("SELECT elitecredit FROM valvovik_credit")),
				Integer.parseInt(value("SELECT credit FROM valvovik_user WHERE userid=?", authorId)));
		assertEquals("1", value("SELECT elitenum FROM valvovik_user WHERE userid=?", authorId));

		String lockedTid = topic(locked);
		assertTrue(manage("3", "", "name=\"lock\"", lockedTid, "topicname", locked, "lock", "1").contains("执行 设置锁定"));
		assertEquals("1", column("islock", lockedTid));

		String brightTid = topic(bright);
		// Red, bold and not italic; the forum list must then show the name inside font and b tags.
		assertTrue(manage("4", "", "name=\"color\"", brightTid, "topicname", bright, "ishighlight", "1", "color", "red",
				"bold", "1", "italic", "0").contains("执行 设置高亮"));
		assertEquals("1/red/1/0", value("SELECT CONCAT(ishighlight,'/',color,'/',bold,'/',italic) FROM valvovik_topic"
				+ " WHERE topicid=?", brightTid));

		String forum = get("forum.jsp?fid=1");
		assertTrue(forum.contains("[精华] <a href=\"thread.jsp?tid=" + eliteTid + "\">"));
		assertTrue(forum.contains("[锁定] <a href=\"thread.jsp?tid=" + lockedTid + "\">"));
		assertTrue(forum.contains("<font color=\"red\"><b>" + bright + "</b></font>"));
	}

	@Test
	public void stickyAndMoveChangeWhereTheTopicIsListed() throws Exception {
		adminLogin();
		String sticky = unique("置顶帖"), moved = unique("移动帖");
		String stickyTid = topic(sticky);
		// toptype 1 must place the topic between the local sticky header and the plain topics
		// header.
		assertTrue(manage("2", "", "name=\"toptype\"", stickyTid, "topicname", sticky, "toptype", "1").contains("执行 设置置顶"));
		assertEquals("1", column("toptype", stickyTid));
		String forum = get("forum.jsp?fid=1");
		assertTrue(forum.indexOf(">本版置顶</th>") < forum.indexOf(">" + sticky + "</a>"));
		assertTrue(forum.indexOf(">" + sticky + "</a>") < forum.indexOf(">主题</th>"));

		String fid = createForum("1");
		try {
			String movedTid = topic(moved);
			// The move form must offer the newly created forum as an option.
			String page = manage("5", "", "<option value=\"" + fid + "\"", movedTid, "topicname", moved, "forumid", fid);
			assertTrue(page.contains("执行 移动主题"));
			assertTrue(page.contains("<a href=\"forum.jsp?fid=" + fid + "\">"));
			assertEquals(fid, column("forumid", movedTid));
			assertTrue(get("forum.jsp?fid=" + fid).contains(">" + moved + "</a>"));
			assertFalse(get("forum.jsp?fid=1").contains(">" + moved + "</a>"));
		} finally {
			get("system/board.jsp?action=del&type=forum&fid=" + fid);
		}
	}

	@Test
	public void editAndGradeChangeThePost() throws Exception {
		adminLogin();
		String topicname = unique("编辑帖");
		String tid = topic(topicname);
		String first = value("SELECT MIN(threadid) FROM valvovik_thread WHERE topicid=?", tid);
		// The edit form's textarea must hold the current first post; the bar and tab in the new
		// content are expected to be removed when stored.
		String edit = manage("7", "&threadid=" + first, ">首帖</textarea>", tid, "topicname", topicname, "threadid", first,
				"content", "改|过\t的帖子");
		assertEquals("改过的帖子", value("SELECT content FROM valvovik_thread WHERE threadid=?", first));
		assertTrue(edit.contains("<div>改过的帖子</div>"));

		String credit = value("SELECT credit FROM valvovik_user WHERE userid=?", authorId);
		String reason = unique("好帖");
		// A 3-point grade must add one log row, set gradestatus to 1, add 3 to the author's credit
		// and show the line on the page.
		String graded = manage("8", "&threadid=" + first + "&uid=" + authorId, "name=\"reason\"", tid, "topicname",
				topicname, "threadid", first, "uid", authorId, "credit", "3", "reason", reason);
		assertTrue(graded.contains("admin 积分 3 " + reason));
		assertEquals("1", value("SELECT COUNT(*) FROM valvovik_gradelog WHERE threadid=? AND reason=? AND credit=3", first,
				reason));
		assertEquals("1", column("gradestatus", tid));
		assertEquals(Integer.parseInt(credit) + 3,
				Integer.parseInt(value("SELECT credit FROM valvovik_user WHERE userid=?", authorId)));
	}

	@Test
	public void deletePostAndDeleteTopicRemoveThem() throws Exception {
		adminLogin();
		String topicname = unique("删除帖");
		String tid = topic(topicname);
		// The reply was posted after the first post, so it has the larger thread id.
		String reply = value("SELECT MAX(threadid) FROM valvovik_thread WHERE topicid=?", tid);
		String page = manage("9", "&threadid=" + reply, "name=\"threadid\" value=\"" + reply + "\"", tid, "topicname",
				topicname, "threadid", reply);
		assertFalse(page.contains("<div>回帖</div>"));
		assertTrue(page.contains("<div>首帖</div>"));
		assertEquals("0", value("SELECT COUNT(*) FROM valvovik_thread WHERE threadid=?", reply));

		// After type 6 deletes the topic, the redirect lands on a thread page that reports it
		// missing, and no topic or thread rows remain.
		page = manage("6", "", "确定删除此主题", tid, "topicname", topicname);
		assertTrue(page.contains("该主题不存在或已被删除"));
		assertEquals("0", value("SELECT COUNT(*) FROM valvovik_topic WHERE topicid=?", tid));
		assertEquals("0", value("SELECT COUNT(*) FROM valvovik_thread WHERE topicid=?", tid));
		assertFalse(get("forum.jsp?fid=1").contains(">" + topicname + "</a>"));
	}

	@Test
	public void guestAndMemberMayNotManageAndAFailedManageKeepsThePool() throws Exception {
		String topicname = unique("无权帖");
		String tid = topic(topicname);
		String page = "manage.jsp?action=manage&type=6&tid=" + tid;
		// Neither the guest nor the author may delete the topic; the two thread rows below show
		// nothing was removed.
		freshGet(page);
		author.get(page);
		author.get("manage.jsp?action=manage&type=3&lock=1&topicname=x&tid=" + tid);
		// The author's lock attempt gets 403 and islock stays 0.
		assertEquals(403, author.last.statusCode());
		assertEquals("0", column("islock", tid));
		assertEquals("2", value("SELECT COUNT(*) FROM valvovik_thread WHERE topicid=?", tid));

		adminLogin();
		// A grade with a non-numeric credit is the failing request passed to assertPoolKept.
		assertPoolKept("manage.jsp?action=manage&type=8&tid=" + tid + "&credit=abc", "manage.jsp?tid=" + tid + "&type=3");
	}
}
