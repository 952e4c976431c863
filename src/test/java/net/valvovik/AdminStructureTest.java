/*
 * End-to-end checks of the admin pages under system/ against the running site and its database.
 * Each test creates board, forum, sub-forum, moderator, user, user-group or admin-group rows by
 * posting forms, then checks the stored rows with SQL through value and the rendered HTML through
 * get, and finally deletes or restores them. The helpers build the alternating name/value arrays
 * that post takes. They also read a whole group row back as one comma-joined string, so a single
 * assertEquals covers every column. Finally blocks repeat the deletes or restores, so that a
 * failed assertion leaves no test rows behind for later tests.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/** Boards, forums, sub-forums and moderators; users; user groups; admin groups. */
public class AdminStructureTest extends WebTestBase {

	/**
	 * Column names of valvovik_admingroup that double as the field names of the admingroup.jsp
	 * form. The order fixes the slots in the posted array: admingroupname is written at index 4
	 * with its value at 5, and toptype at 6 with its value at 7.
	 */
	private static final String[] ADMINGROUP_FIELDS = { "admingroupname", "toptype", "elitetype", "highlight",
			"movetopic", "locktopic", "deltopic", "score", "delthread", "shieldthread", "viewip", "banip", "banuser",
			"edituser" };

	/**
	 * Looks up a user id by exact name. The user test expects null here once the user has been
	 * deleted through the page.
	 */
	private static String uid(String name) throws Exception {
		return value("SELECT userid FROM valvovik_user WHERE username=?", name);
	}

	/**
	 * Deletes the user's received messages and info rows before the user row itself. It runs in
	 * finally blocks even after the page has already deleted the user; in that case each DELETE
	 * simply matches no rows.
	 */
	private static void removeUser(String uid) throws Exception {
		update("DELETE FROM valvovik_msg WHERE revuid=?", uid);
		update("DELETE FROM valvovik_userinfo WHERE userid=?", uid);
		update("DELETE FROM valvovik_user WHERE userid=?", uid);
	}

	/**
	 * Counts literal occurrences: Pattern.quote stops the text from acting as a regex, and the
	 * limit of -1 keeps trailing empty pieces, so a match at the very end still counts. Example:
	 * "xAxA" split on "A" gives "x", "x", "" — three pieces, so the count is 2.
	 */
	private static int count(String page, String text) {
		return page.split(Pattern.quote(text), -1).length - 1;
	}

	/**
	 * Builds the usergroup.jsp form. switches must hold six comma-separated values in the order
	 * visit, viewtopic, viewthread, viewuser, post, reply; fewer than six throws
	 * ArrayIndexOutOfBoundsException. For example, "1,1,0,1,0,1" gives viewtopic=1 and
	 * viewthread=0.
	 */
	private String[] userGroupForm(String action, String ugid, String name, String switches, String startcredit) {
		String[] s = switches.split(",");
		return new String[] { "action", action, "ugid", ugid, "usergroupname", name, "visit", s[0], "viewtopic", s[1],
				"viewthread", s[2], "viewuser", s[3], "post", s[4], "reply", s[5], "startcredit", startcredit };
	}

	/**
	 * Returns the six switches, startcredit and type as one string, e.g.
	 * "1,1,0,1,0,1,1999999000,2". The group test expects null after deleting the row, because no
	 * row matches.
	 */
	private static String groupSwitches(String ugid) throws Exception {
		return value("SELECT CONCAT_WS(',',visit,viewtopic,viewthread,viewuser,post,reply,startcredit,type)"
				+ " FROM valvovik_usergroup WHERE usergroupid=?", ugid);
	}

	@Test
	public void boardForumAndSubForumAreAddedEditedAndDeletedOnTheHomePage() throws Exception {
		// a forum id of 128 or more: its sub-forums must still attach (Integer compared by value)
		update("ALTER TABLE valvovik_forum AUTO_INCREMENT=200");
		// Every row is looked up again by its name, so each name must match only the row this run
		// creates.
		String board = unique("版块"), forum = unique("论坛"), sub = unique("子论坛"), keyword = unique("关键字");
		// Each id stays null until its row has been found, so the finally block only deletes what
		// was actually created.
		String bid = null, fid = null, sid = null;
		try {
			assertTrue(get("system/board.jsp?action=init&type=board").contains("name=\"boardname\""));
			assertTrue(post("system/board.jsp", "action", "create", "type", "board", "boardname", board, "boardorder",
					"9").contains("版块添加成功"));
			bid = value("SELECT boardid FROM valvovik_board WHERE boardname=?", board);
			assertTrue(get("system/board.jsp?action=init&type=forum&boardid=" + bid)
					.contains("name=\"boardid\" value=\"" + bid + "\""));
			assertTrue(post("system/board.jsp", "action", "create", "type", "forum", "boardid", bid, "forumname", forum,
					"forumread", "简介", "forumorder", "0", "color", "", "keyword", "", "auditpublish", "1", "showsub",
					"1", "isshow", "1", "rule", "").contains("论坛添加成功"));
			fid = value("SELECT forumid FROM valvovik_forum WHERE forumname=?", forum);
			// Confirms the AUTO_INCREMENT change took effect, so the sub-forum below really
			// attaches to a forum id of 128 or more.
			assertTrue(Integer.parseInt(fid) >= 128);
			assertTrue(post("system/board.jsp", "action", "create", "type", "subforum", "forumid", fid, "forumname",
					sub, "forumread", "", "forumorder", "0", "color", "", "keyword", "", "auditpublish", "1", "isshow",
					"1", "rule", "").contains("子论坛添加成功"));
			// A sub-forum is a valvovik_forum row with ischild=1 and belongid set to its parent
			// forum's id.
			sid = value("SELECT forumid FROM valvovik_forum WHERE forumname=? AND ischild=1 AND belongid=?", sub, fid);

			String home = get("");
			assertTrue(home.contains("<h3>" + board + "</h3>"));
			assertTrue(home.contains("<a href=\"forum.jsp?fid=" + fid + "\">" + forum + "</a>"));
			assertTrue(home.contains("<a href=\"forum.jsp?fid=" + sid + "\">" + sub + "</a>"));
			// The admin tree must reach the sub-forum through its detail link, not only the home
			// page.
			String tree = get("system/board.jsp?action=query");
			assertTrue(tree.contains("board.jsp?action=detail&type=subforum&fid=" + sid));
			assertTrue(get("system/board.jsp?action=detail&type=forum&fid=" + fid).contains("value=\"" + forum + "\""));

			// The edits rename all three levels and give the forum a color and a keyword, and the
			// sub-forum a color. The home page is then expected to wrap the names in font tags
			// with those colors, and the forum page to carry the keyword in its meta tag.
			assertTrue(post("system/board.jsp", "action", "mod", "type", "board", "boardid", bid, "boardname",
					board + "改", "boardorder", "9").contains("版块更新成功"));
			assertTrue(post("system/board.jsp", "action", "mod", "type", "forum", "forumid", fid, "belongid", bid,
					"forumname", forum + "改", "forumread", "简介", "forumorder", "0", "color", "#FF0000", "keyword",
					keyword, "auditpublish", "1", "showsub", "1", "isshow", "1", "rule", "").contains("论坛更新成功"));
			assertTrue(post("system/board.jsp", "action", "mod", "type", "subforum", "forumid", sid, "belongid", fid,
					"forumname", sub + "改", "forumread", "", "forumorder", "0", "color", "blue", "keyword", "",
					"auditpublish", "1", "isshow", "1", "rule", "").contains("子论坛更新成功"));
			home = get("");
			assertTrue(home.contains("<h3>" + board + "改</h3>"));
			assertTrue(home.contains("><font color=\"#FF0000\">" + forum + "改</font></a>"));
			assertTrue(home.contains("><font color=\"blue\">" + sub + "改</font></a>"));
			assertTrue(get("forum.jsp?fid=" + fid).contains("<meta name=\"keywords\" content=\"" + keyword + "\">"));

			// Deletes run child first — sub-forum, then forum, then board — and the home page is
			// checked after the sub-forum and after the board are gone.
			assertTrue(get("system/board.jsp?action=del&type=subforum&fid=" + sid).contains("子论坛删除成功"));
			assertFalse(get("").contains(sub));
			assertTrue(get("system/board.jsp?action=del&type=forum&fid=" + fid).contains("论坛删除成功"));
			assertTrue(get("system/board.jsp?action=del&type=board&bid=" + bid).contains("版块删除成功"));
			assertFalse(get("").contains(board));
			assertEquals("0", value("SELECT COUNT(*) FROM valvovik_forum WHERE forumid IN (?,?)", fid, sid));
		} finally {
			// Same child-first order as the test body; after a passing run these requests target
			// rows that are already deleted.
			if (sid != null)
				get("system/board.jsp?action=del&type=subforum&fid=" + sid);
			if (fid != null)
				get("system/board.jsp?action=del&type=forum&fid=" + fid);
			if (bid != null)
				get("system/board.jsp?action=del&type=board&bid=" + bid);
		}
	}

	@Test
	public void moderatorAddedByChineseNameShowsOnHomeAndUnknownNameIsRefused() throws Exception {
		String name = unique("版主");
		// Registering and logging out leaves a plain user row whose id can be read by name.
		member(name).get("logout.jsp");
		String uid = uid(name);
		String mid = null;
		// the home page may also show the new member as the newest one
		String link = "<a href=\"user.jsp?uid=" + uid + "\">" + name + "</a>";
		// Baseline count of links to the user, so the checks below compare against it rather than
		// a fixed number.
		int shown = count(get(""), link);
		try {
			assertTrue(get("system/board.jsp?action=init&type=master&mtype=2&area=1").contains("name=\"username\""));
			assertTrue(post("system/board.jsp", "action", "create", "type", "master", "mtype", "2", "area", "1",
					"username", name).contains("版主添加成功"));
			// The moderator row is keyed by user id and masterarea 1, matching the area=1 form
			// field.
			mid = value("SELECT masterid FROM valvovik_master WHERE userid=? AND masterarea=1", uid);
			assertTrue(get("system/board.jsp?action=detail&type=master&mtype=2&area=1")
					.contains("board.jsp?action=del&type=master&mid=" + mid));
			// Adding the moderator adds exactly one link to the user on the home page, and
			// deleting the moderator removes it again.
			assertEquals(shown + 1, count(get(""), link));
			assertTrue(get("system/board.jsp?action=del&type=master&mid=" + mid).contains("版主删除成功"));
			assertEquals(shown, count(get(""), link));

			// The master count taken before posting an unknown name must be unchanged afterwards,
			// showing the refused request stored nothing.
			String masters = value("SELECT COUNT(*) FROM valvovik_master");
			assertTrue(post("system/board.jsp", "action", "create", "type", "master", "mtype", "2", "area", "1",
					"username", unique("无此人")).contains("无此用户，请重新输入"));
			assertEquals(masters, value("SELECT COUNT(*) FROM valvovik_master"));
		} finally {
			if (mid != null)
				get("system/board.jsp?action=del&type=master&mid=" + mid);
			removeUser(uid);
		}
	}

	@Test
	public void userFoundByChineseNameIsEditedAndDeleted() throws Exception {
		String name = unique("会员");
		member(name).get("logout.jsp");
		String uid = uid(name);
		try {
			assertTrue(get("system/user.jsp?action=init").contains("name=\"username\""));
			String detail = post("system/user.jsp", "action", "detail", "username", name);
			assertTrue(detail.contains("编辑用户：" + name));
			assertTrue(detail.contains("name=\"userid\" value=\"" + uid + "\""));
			// The stored password value is posted back unchanged as the password field, alongside
			// the new one.
			String hash = value("SELECT password FROM valvovik_user WHERE userid=?", uid);

			assertTrue(post("system/user.jsp", "action", "mod", "userid", uid, "password", hash, "newpassword", "pw2",
					"usergroupid", "6", "credit", "77", "postnum", "5").contains("用户更新成功"));
			// admingroupid is not posted, yet 3 is expected, together with the posted group 6,
			// credit 77 and postnum 5.
			assertEquals("6,3,77,5", value("SELECT CONCAT_WS(',',usergroupid,admingroupid,credit,postnum)"
					+ " FROM valvovik_user WHERE userid=?", uid));
			// A second instance handles the member's login, keeping it apart from the requests
			// this test sends to the admin pages.
			WebTestBase again = new WebTestBase() {
			};
			assertTrue(again.login(name, "pw2").contains("登录成功"));
			again.get("logout.jsp");
			// Read after the change to pw2, so the next edit, which sends an empty new password,
			// can be compared against it.
			String newHash = value("SELECT password FROM valvovik_user WHERE userid=?", uid);
			// an empty new password keeps the stored one
			assertTrue(post("system/user.jsp", "action", "mod", "userid", uid, "password", newHash, "newpassword", "",
					"usergroupid", "6", "credit", "78", "postnum", "5").contains("用户更新成功"));
			assertEquals(newHash, value("SELECT password FROM valvovik_user WHERE userid=?", uid));

			assertTrue(get("system/user.jsp?action=del&userid=" + uid).contains("用户删除成功"));
			// After deletion, lookup by name yields null and the detail page refuses the name.
			assertNull(uid(name));
			assertTrue(post("system/user.jsp", "action", "detail", "username", name).contains("无此用户，请重新输入"));
		} finally {
			removeUser(uid);
		}
	}

	@Test
	public void userGroupIsAddedWithEverySwitchEditedAndDeleted() throws Exception {
		String name = unique("用户组");
		assertTrue(get("system/usergroup.jsp?action=init").contains("name=\"viewthread\""));
		// viewthread differs from viewtopic each time: both are saved on their own
		assertTrue(post("system/usergroup.jsp", userGroupForm("create", "", name, "1,1,0,1,0,1", "1999999000"))
				.contains("用户组添加成功"));
		// Looked up by the unique name, since the create page does not return the new id.
		String ugid = value("SELECT usergroupid FROM valvovik_usergroup WHERE usergroupname=?", name);
		try {
			// type is not in the form, yet the stored row is expected to have type 2.
			assertEquals("1,1,0,1,0,1,1999999000,2", groupSwitches(ugid));
			assertTrue(get("system/usergroup.jsp?action=query").contains("usergroup.jsp?action=detail&ugid=" + ugid));
			assertPoolKept("system/usergroup.jsp?action=detail&ugid=", "system/usergroup.jsp?action=query");
			assertTrue(get("system/usergroup.jsp?action=detail&ugid=" + ugid).contains("value=\"" + name + "\""));
			// Every switch is flipped and startcredit is raised by one, so the next assertion
			// shows each column saved on its own.
			assertTrue(post("system/usergroup.jsp", userGroupForm("mod", ugid, name + "改", "0,0,1,0,1,0", "1999999001"))
					.contains("用户组更新成功"));
			assertEquals("0,0,1,0,1,0,1999999001,2", groupSwitches(ugid));
			assertEquals(name + "改", value("SELECT usergroupname FROM valvovik_usergroup WHERE usergroupid=?", ugid));
			assertTrue(get("system/usergroup.jsp?action=del&ugid=" + ugid).contains("用户组删除成功"));
			// No row is left, so the lookup gives null.
			assertNull(groupSwitches(ugid));
		} finally {
			get("system/usergroup.jsp?action=del&ugid=" + ugid);
		}
	}

	@Test
	public void editedCreditGroupIsGivenAtSessionEnd() throws Exception {
		String name = unique("c");
		WebTestBase member = member(name);
		String uid = uid(name);
		String group = unique("积分组");
		// The group starts with startcredit 2100000000, above the member's credit set just below.
		assertTrue(post("system/usergroup.jsp", userGroupForm("create", "", group, "1,1,1,1,1,1", "2100000000"))
				.contains("用户组添加成功"));
		String ugid = value("SELECT usergroupid FROM valvovik_usergroup WHERE usergroupname=?", group);
		try {
			// 2000000001 stays under the int maximum of 2147483647.
			update("UPDATE valvovik_user SET credit=2000000001 WHERE userid=?", uid);
			// Lowering startcredit to 2000000000 puts the member's 2000000001 credit at or above
			// it. The test expects this group to be assigned only once the member's session ends,
			// at the logout below.
			assertTrue(post("system/usergroup.jsp", userGroupForm("mod", ugid, group, "1,1,1,1,1,1", "2000000000"))
					.contains("用户组更新成功"));
			member.get("logout.jsp");
			assertEquals(ugid, value("SELECT usergroupid FROM valvovik_user WHERE userid=?", uid));
		} finally {
			removeUser(uid);
			get("system/usergroup.jsp?action=del&ugid=" + ugid);
		}
	}

	@Test
	public void adminGroupChineseNameAndSwitchesAreSaved() throws Exception {
		// 4 head slots plus a name/value pair for each of the 14 fields gives 32 slots.
		String[] saved = new String[4 + 2 * ADMINGROUP_FIELDS.length];
		saved[0] = "action";
		saved[1] = "mod";
		saved[2] = "agid";
		saved[3] = "3";
		// Field i goes to slot 4+2i and its current value to 5+2i, so posting saved rewrites admin
		// group 3 exactly as it was.
		for (int i = 0; i < ADMINGROUP_FIELDS.length; i++) {
			saved[4 + 2 * i] = ADMINGROUP_FIELDS[i];
			saved[5 + 2 * i] = value("SELECT " + ADMINGROUP_FIELDS[i] + " FROM valvovik_admingroup WHERE admingroupid=3");
		}
		String name = unique("版主组");
		String[] changed = saved.clone();
		// Slot 5 holds the value of admingroupname.
		changed[5] = name;
		// Flipping toptype makes the change visible whatever value is currently stored.
		changed[7] = "1".equals(saved[7]) ? "0" : "1"; // toptype
		try {
			assertTrue(get("system/admingroup.jsp?action=query").contains("admingroup.jsp?action=detail&agid=3"));
			assertTrue(get("system/admingroup.jsp?action=detail&agid=3").contains("name=\"edituser\""));
			assertTrue(post("system/admingroup.jsp", changed).contains("管理组更新成功"));
			assertEquals(name, value("SELECT admingroupname FROM valvovik_admingroup WHERE admingroupid=3"));
			assertEquals(changed[7], value("SELECT toptype FROM valvovik_admingroup WHERE admingroupid=3"));
			assertTrue(get("system/admingroup.jsp?action=query").contains(name));
		} finally {
			// Posting the saved values restores group 3 even if an assertion failed.
			post("system/admingroup.jsp", saved);
		}
		// Checked after the finally block, so this only runs when the body passed; it confirms the
		// restore worked.
		assertEquals(saved[5], value("SELECT admingroupname FROM valvovik_admingroup WHERE admingroupid=3"));
	}
}
