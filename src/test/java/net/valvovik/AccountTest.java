/*
 * Drives the forum's account pages over HTTP and checks both the returned HTML and the database
 * rows behind them. The covered pages are register, check code, login and logout, online list,
 * profile, user centre and private messages. Most tests create a fresh user with newUser in a
 * separate AccountTest instance, so the test's own cookies stay untouched. Then they log in,
 * request pages and compare them with values read by SQL. Tests that change site settings first
 * save the current form and post it back in a finally block, so later tests see the old settings.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Register, check code, log in and out, online, profile, user centre, messages. */
public class AccountTest extends WebTestBase {

	private static String mail(String name) {
		return name.replaceAll("\\W", "") + "@test.cn";
	}

	/**
	 * Posts the register form with the address from mail, so later asserts can rebuild the
	 * expected email from the name alone.
	 */
	private String register(String name, String password) throws Exception {
		return post("register.jsp", "action", "reg", "username", name, "password", password, "email", mail(name));
	}

	/** Registers a user in another browser, which then logs out; returns the user's id. */
	private static String newUser(String name, String password) throws Exception {
		// A new instance has its own cookies, so registering here does not log in or out the
		// calling test's session.
		AccountTest other = new AccountTest();
		assertTrue(other.register(name, password).contains("注册成功"));
		// Registration logs the new user in; logging out leaves the user offline so a test can log
		// in later and see counts change.
		other.get("logout.jsp");
		return value("SELECT userid FROM valvovik_user WHERE username=?", name);
	}

	/** Drops the session cookie, as a browser does when it is closed. */
	private void newSession() {
		// Iterates over a copy of the cookie list, because the store's own list is modified by
		// remove inside the loop.
		for (HttpCookie c : new ArrayList<>(cookies.getCookieStore().getCookies()))
			if (c.getName().equals("JSESSIONID"))
				cookies.getCookieStore().remove(null, c);
	}

	/** The digits code.jsp drew: each position's digit whose black pixels match best. */
	private static String readCode(BufferedImage img) {
		// Must be the same font, size and 60x20 canvas that code.jsp draws with, or the rendered
		// templates will not line up with the image.
		Font font = new Font(Font.SANS_SERIF, Font.BOLD, 16);
		StringBuilder code = new StringBuilder();
		// Each of the 4 positions is decoded left to right, and the code decoded so far sets where
		// the next digit starts.
		for (int i = 0; i < 4; i++) {
			int best = 0, bestMiss = Integer.MAX_VALUE;
			for (int d = 0; d < 10; d++) {
				// Draws candidate digit d alone on a white canvas at the position it would take
				// after the digits already found.
				BufferedImage c = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
				Graphics g = c.getGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, 60, 20);
				g.setColor(Color.BLACK);
				g.setFont(font);
				FontMetrics fm = g.getFontMetrics();
				// x0 is 8 plus the width of the decoded prefix; if "3" were 9 pixels wide, the
				// second digit would start at 17. x1 is clamped to 60 so getRGB stays in bounds.
				int x0 = 8 + fm.stringWidth(code.toString()), x1 = Math.min(60, x0 + fm.charWidth('0' + d));
				g.drawString(String.valueOf(d), x0, 16);
				g.dispose();
				int miss = 0;
				// Counts pixels in the digit's column span where exactly one of the two images is
				// pure black (low 24 bits zero).
				for (int x = x0; x < x1; x++)
					for (int y = 0; y < 20; y++)
						if (((c.getRGB(x, y) & 0xffffff) == 0) != ((img.getRGB(x, y) & 0xffffff) == 0))
							miss++;
				// Strict less-than keeps the lower digit on a tie.
				if (miss < bestMiss) {
					bestMiss = miss;
					best = d;
				}
			}
			code.append(best);
		}
		return code.toString();
	}

	/**
	 * Reads the number from the first "会员 N 人" on the home page; the test fails outright if the
	 * text is missing.
	 */
	private static int members(String home) {
		Matcher m = Pattern.compile("会员 (\\d+) 人").matcher(home);
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	private static String onlineList(String home) {
		// Cuts the page between the online heading and the links heading; substring throws if
		// either heading is missing or they come in the wrong order.
		return home.substring(home.indexOf("<h3>在线"), home.indexOf("<h3>友情链接"));
	}

	@Test
	public void registerLogsInAndSendsWelcomeMessage() throws Exception {
		String name = unique("reg");
		assertTrue(get("register.jsp").contains("name=\"email\""));
		assertTrue(register(name, "pw1").contains("注册成功，您已登录"));
		assertEquals(mail(name), value("SELECT email FROM valvovik_user WHERE username=?", name));
		// The expected group is the type-2 group with the highest startcredit not above zero,
		// which is where a member with no credit belongs.
		assertEquals(value("SELECT usergroupid FROM valvovik_usergroup WHERE type=2 AND startcredit<=0 ORDER BY startcredit DESC LIMIT 1"),
				value("SELECT usergroupid FROM valvovik_user WHERE username=?", name));
		assertTrue(get("").contains("欢迎 " + name));
		String inbox = get("msg.jsp?action=rev");
		// The welcome message is expected from admin, user id 1, titled with the configured
		// msgtitle.
		assertTrue(inbox.contains("<a href=\"user.jsp?uid=1\">admin</a>"));
		assertTrue(inbox.contains(value("SELECT msgtitle FROM valvovik_config WHERE id=1")));
	}

	@Test
	public void takenNameAndTakenEmailAreRefused() throws Exception {
		String name = unique("taken");
		newUser(name, "pw");
		assertTrue(post("register.jsp", "action", "reg", "username", name, "password", "pw", "email", unique("e") + "@test.cn").contains("用户名已被注册"));
		assertTrue(post("register.jsp", "action", "reg", "username", unique("other"), "password", "pw", "email", mail(name)).contains("电子邮箱已被使用"));
		// A count of 1 shows that neither refused attempt inserted a row.
		assertEquals("1", value("SELECT COUNT(*) FROM valvovik_user WHERE username=? OR email=?", name, mail(name)));
	}

	@Test
	public void auditUserPutsNewUserInGroup5() throws Exception {
		adminLogin();
		// Saves the whole current registration form so the finally block can post it back
		// unchanged.
		String[] form = settingsForm("valvovik_config", "openreg", "audituser", "showdoc", "doccontext", "sendmsg", "msgtitle", "msgcontext");
		String name = unique("aud");
		try {
			assertTrue(post("system/registersetting.jsp", with(form, "audituser", "1")).contains("注册设置更新成功"));
			newUser(name, "pw");
		} finally {
			// Runs even when an assert fails, so audituser never stays on for other tests.
			post("system/registersetting.jsp", form);
		}
		// Checked after the restore, because the user was created while auditing was on.
		assertEquals("5", value("SELECT usergroupid FROM valvovik_user WHERE username=?", name));
	}

	@Test
	public void checkCodeImageGuardsLogin() throws Exception {
		String name = unique("code");
		newUser(name, "pw");
		adminLogin();
		String[] form = settingsForm("valvovik_config", "logincode", "regcode", "postcode", "replycode", "loginquestion", "regquestion", "postquestion", "replyquestion");
		try {
			assertTrue(post("system/douche.jsp", with(form, "logincode", "1")).contains("防灌水设置更新成功"));
			// Starts a new session, so the login form and the code image belong to a session that
			// has not logged in.
			newSession();
			assertTrue(get("login.jsp").contains("<img src=\"code.jsp\">"));
			get("code.jsp");
			assertEquals("image/png", last.headers().firstValue("Content-Type").orElse(""));
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(last.body()));
			assertEquals(60, img.getWidth());
			String code = readCode(img);
			// Adds one to the first digit modulo 10, so "9123" becomes "0123" and the code is
			// always wrong in exactly one place.
			String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
			assertTrue(post("login.jsp", "action", "login", "username", name, "password", "pw", "cookietime", "0", "referer", "index.jsp", "code", wrong).contains("验证码错误"));
			// The test expects the right code to be refused after a wrong try, so a failed attempt
			// uses the code up.
			assertTrue(post("login.jsp", "action", "login", "username", name, "password", "pw", "cookietime", "0", "referer", "index.jsp", "code", code).contains("验证码错误"));
			get("code.jsp");
			// A new image is fetched, which gives the session a new code to log in with.
			code = readCode(ImageIO.read(new ByteArrayInputStream(last.body())));
			assertTrue(post("login.jsp", "action", "login", "username", name, "password", "pw", "cookietime", "0", "referer", "index.jsp", "code", code).contains("登录成功"));
			// The same code is refused a second time even after a successful login.
			assertTrue(post("login.jsp", "action", "login", "username", name, "password", "pw", "cookietime", "0", "referer", "index.jsp", "code", code).contains("验证码错误"));
		} finally {
			post("system/douche.jsp", form);
		}
	}

	@Test
	public void loginStaysLoggedInByCookieAndLogsOut() throws Exception {
		String name = unique("login");
		String uid = newUser(name, "pw");
		assertTrue(get("login.jsp").contains("name=\"cookietime\""));
		// A cookietime of 86400 asks to stay logged in for one day, and the referer sets the link
		// shown on success.
		assertTrue(post("login.jsp", "action", "login", "username", name, "password", "pw", "cookietime", "86400", "referer", "user.jsp?uid=1")
				.contains("登录成功。<a href=\"user.jsp?uid=1\">"));
		// The test expects a cookie named h_upwd and marked HttpOnly among the Set-Cookie headers.
		assertTrue(last.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("h_upwd=") && c.contains("HttpOnly")));
		assertEquals("1", value("SELECT loginnum FROM valvovik_user WHERE userid=?", uid));
		// With the session cookie gone, the greeting can only come from the long-lived login
		// cookie.
		newSession();
		assertTrue(get("").contains("欢迎 " + name));
		assertTrue(get("usercenter.jsp").contains("<a href=\"user.jsp?uid=" + uid + "\">" + name + "</a>"));
		assertTrue(get("logout.jsp").contains("您已退出登录"));
		// After logout, a new session must not be logged back in by any leftover cookie.
		newSession();
		String home = get("");
		assertFalse(home.contains("欢迎 " + name));
		assertTrue(home.contains("<a href=\"login.jsp\">登录</a>"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		assertTrue(login("admin", "not-admin").contains("登录失败"));
		assertFalse(get("").contains("欢迎 admin"));
	}

	@Test
	public void sessionEndCountsOnlineTimeAndRecomputesRankAndGroup() throws Exception {
		String name = unique("online");
		String uid = newUser(name, "pw");
		// The home page count is read before login so the test does not depend on how many others
		// are online.
		int before = members(get(""));
		assertTrue(login(name, "pw").contains("登录成功"));
		String home = get("");
		assertEquals(before + 1, members(home));
		assertTrue(onlineList(home).contains(name));
		String timenum = value("SELECT MAX(startnum) FROM valvovik_rank");
		// Sets timenum to the top rank's startnum and credit to the top type-2 group's
		// startcredit. Ending the session should then move the user into both the top rank and the
		// top group.
		update("UPDATE valvovik_user SET timenum=?, credit=(SELECT MAX(startcredit) FROM valvovik_usergroup WHERE type=2) WHERE userid=?", timenum, uid);
		get("logout.jsp");
		home = get("");
		assertEquals(before, members(home));
		assertFalse(onlineList(home).contains(name));
		// Uses at least, not equal, since ending the session may add the time just spent online.
		assertTrue(Integer.parseInt(value("SELECT timenum FROM valvovik_user WHERE userid=?", uid)) >= Integer.parseInt(timenum));
		assertEquals(value("SELECT rankid FROM valvovik_rank ORDER BY startnum DESC LIMIT 1"), value("SELECT rankid FROM valvovik_user WHERE userid=?", uid));
		assertEquals(value("SELECT usergroupid FROM valvovik_usergroup WHERE type=2 ORDER BY startcredit DESC LIMIT 1"),
				value("SELECT usergroupid FROM valvovik_user WHERE userid=?", uid));
	}

	@Test
	public void chineseNameRegistersLogsInAndShowsUnchanged() throws Exception {
		// Checks that a non-ASCII name survives the round trip; mail still gives an address
		// because only the suffix from unique is kept.
		String name = unique("测试用户");
		String uid = newUser(name, "pw");
		assertEquals(name, value("SELECT username FROM valvovik_user WHERE userid=?", uid));
		assertTrue(login(name, "pw").contains("登录成功"));
		assertTrue(get("").contains("欢迎 " + name));
		assertTrue(get("user.jsp?uid=" + uid).contains("<td>用户名</td><td>" + name + "</td>"));
	}

	@Test
	public void profileShowsTheUser() throws Exception {
		String name = unique("prof");
		String uid = newUser(name, "pw");
		String page = get("user.jsp?uid=" + uid);
		assertTrue(page.contains("<td>用户名</td><td>" + name + "</td>"));
		assertTrue(page.contains(mail(name)));
		assertTrue(page.contains(value("SELECT usergroupname FROM valvovik_usergroup g, valvovik_user u WHERE g.usergroupid=u.usergroupid AND userid=?", uid)));
	}

	@Test
	public void userCentreShowsAndUpdatesInfoAccountSignatureHead() throws Exception {
		String name = unique("uc");
		String uid = newUser(name, "pw");
		login(name, "pw");
		assertTrue(get("usercenter.jsp?action=main").contains(mail(name)));
		assertTrue(post("usercenter.jsp", "action", "update", "type", "userinfo", "gender", "1", "nickname", "小明", "birthday", "1990-01-02",
				"location", "北京", "qq", "123", "taobao", "tb", "msn", "m@x.cn", "blog", "http://b.cn", "site", "http://s.cn").contains("更新成功"));
		assertEquals("小明", value("SELECT nickname FROM valvovik_userinfo WHERE userid=?", uid));
		assertTrue(get("usercenter.jsp?action=control&type=userinfo").contains("value=\"北京\""));
		assertTrue(post("usercenter.jsp", "action", "update", "type", "signature", "signature", "我的签名").contains("更新成功"));
		assertTrue(get("usercenter.jsp?action=control&type=signature").contains(">我的签名</textarea>"));
		assertTrue(post("usercenter.jsp", "action", "update", "type", "head", "headpic", "images/head1.gif").contains("更新成功"));
		assertEquals("images/head1.gif", value("SELECT headpic FROM valvovik_userinfo WHERE userid=?", uid));
		// A wrong old password is refused, so neither the password nor the email changes.
		assertTrue(post("usercenter.jsp", "action", "update", "type", "account", "password", "bad", "newpassword", "pw2", "email", "").contains("原密码错误"));
		assertTrue(post("usercenter.jsp", "action", "update", "type", "account", "password", "pw", "newpassword", "pw2", "email", name + "@new.cn").contains("更新成功"));
		assertEquals(name + "@new.cn", value("SELECT email FROM valvovik_user WHERE userid=?", uid));
		// A new instance logs in with no cookies, so success proves the stored password changed.
		assertTrue(new AccountTest().login(name, "pw2").contains("登录成功"));
	}

	@Test
	public void privateMessageIsSentListedAndRead() throws Exception {
		String to = unique("to");
		newUser(to, "pw");
		String from = unique("from");
		newUser(from, "pw");
		login(from, "pw");
		assertTrue(get("msg.jsp").contains("name=\"title\""));
		assertTrue(post("msg.jsp", "action", "write", "username", to, "title", "你好标题", "content", "短消息内容").contains("短消息发送成功"));
		assertTrue(get("msg.jsp?action=send").contains("你好标题"));
		// The message id is read from the table to build the exact link the recipient should see.
		String mid = value("SELECT msgid FROM valvovik_msg WHERE revuname=? AND senduname=?", to, from);
		// The recipient reads in a separate browser, while this instance stays logged in as the
		// sender.
		AccountTest reader = new AccountTest();
		reader.login(to, "pw");
		assertTrue(reader.get("msg.jsp?action=rev").contains("<a href=\"msg.jsp?action=read&mid=" + mid + "\">你好标题</a>"));
		assertTrue(reader.get("msg.jsp?action=read&mid=" + mid).contains("短消息内容"));
	}

	@Test
	public void messageToUnknownUserOrSelfIsRefused() throws Exception {
		String name = unique("self");
		newUser(name, "pw");
		login(name, "pw");
		String sent = "SELECT COUNT(*) FROM valvovik_msg WHERE senduname=?";
		assertTrue(post("msg.jsp", "action", "write", "username", unique("nobody"), "title", "t", "content", "c").contains("收件人不存在"));
		assertTrue(post("msg.jsp", "action", "write", "username", name, "title", "t", "content", "c").contains("不能给自己发送短消息"));
		// Zero rows confirms that neither refused send stored a message.
		assertEquals("0", value(sent, name));
	}
}
