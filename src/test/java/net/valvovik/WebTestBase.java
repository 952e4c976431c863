package net.valvovik;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the started forum over HTTP as a browser does: one cookie jar per test,
 * forms posted in GBK, pages read as GBK. Reads the test database directly.
 */
public abstract class WebTestBase {
	protected static final String BASE = "http://localhost:8080/";
	protected static final Charset GBK = Charset.forName("GBK");

	/**
	 * One cookie jar per instance keeps its session; member() and freshGet() make new instances to
	 * act as other browsers.
	 */
	protected CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
	protected HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();
	/**
	 * Holds the latest response; tests read status and headers from it after each call.
	 */
	protected HttpResponse<byte[]> last;

	protected String get(String path) throws Exception {
		last = client.send(HttpRequest.newBuilder(URI.create(BASE + path)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		return new String(last.body(), GBK);
	}

	/** Posts a form; pairs of name, value. */
	protected String post(String path, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			if (i > 0)
				body.append('&');
			// Only values are encoded, in GBK; names go in as given and must need no escaping. An
			// odd count throws on the missing value.
			body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], GBK));
		}
		last = client.send(HttpRequest.newBuilder(URI.create(BASE + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		return new String(last.body(), GBK);
	}

	protected String login(String username, String password) throws Exception {
		return post("login.jsp", "action", "login", "username", username, "password", password,
				"cookietime", "0", "referer", "index.jsp");
	}

	/** Logs in as the seeded administrator and into the admin panel (/system). */
	protected void adminLogin() throws Exception {
		login("admin", "admin");
		post("systemlogin.jsp", "action", "systemlogin", "password", "admin");
		// The admin panel answers a good password with a 302; any other status stops the test.
		if (last.statusCode() != 302)
			throw new AssertionError("admin login refused");
	}

	/** Registers (and so logs in) a new member with password pw1234. */
	protected String register(String username) throws Exception {
		return post("register.jsp", "action", "reg", "username", username, "password", "pw1234",
				"email", username + "@example.com");
	}

	/** Another browser, registered (and so logged in) as a new member of that name. */
	protected static WebTestBase member(String username) throws Exception {
		WebTestBase member = new WebTestBase() {
		};
		if (!member.register(username).contains("注册成功"))
			throw new AssertionError("registration refused");
		return member;
	}

	/** A page as a new browser sees it: GlobalFilter keeps its first verdict (visit) in the session. */
	protected static String freshGet(String path) throws Exception {
		return new WebTestBase() {
		}.get(path);
	}

	/** Posts a new topic as posttopicdisplay.jsp sends it; returns the new topic's id. */
	protected String postTopic(String fid, String topicname, String content) throws Exception {
		if (!post("publish.jsp", "type", "1", "id", fid, "fid", fid, "topicname", topicname, "content", content)
				.contains("发表成功"))
			throw new AssertionError("topic refused");
		// The id is found by title, so titles must be unique per run; callers pass unique() names.
		return value("SELECT topicid FROM valvovik_topic WHERE topicname=?", topicname);
	}

	/** Creates a hidden forum in the seeded board through /system/board.jsp (after adminLogin); returns its id. */
	protected String createForum(String auditpublish) throws Exception {
		String name = unique("版");
		post("system/board.jsp", "action", "create", "type", "forum", "boardid", "1", "forumname", name, "forumread", "",
				"forumorder", "0", "color", "", "keyword", "", "auditpublish", auditpublish, "rule", "", "showsub", "0",
				"isshow", "0");
		// Found by name like postTopic(); the name from unique() keeps the lookup to one row.
		return value("SELECT forumid FROM valvovik_forum WHERE forumname=?", name);
	}

	/** The hidden fields of the page's first form after the heading, then the given pairs; pairs of name, value. */
	protected static String[] formAfter(String page, String heading, String... more) {
		// Throws if the heading is absent. Only hidden inputs with exactly this attribute order
		// and spacing are picked up.
		String form = page.substring(page.indexOf(heading), page.indexOf("</form>", page.indexOf(heading)));
		List<String> fields = new ArrayList<String>();
		Matcher m = Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(form);
		while (m.find()) {
			fields.add(m.group(1));
			fields.add(m.group(2));
		}
		fields.addAll(List.of(more));
		return fields.toArray(new String[0]);
	}

	/** A settings form as it is saved now: action=mod and each field with its value in row id=1 of the table. */
	protected static String[] settingsForm(String table, String... fields) throws Exception {
		String[] form = new String[2 + 2 * fields.length];
		form[0] = "action";
		form[1] = "mod";
		for (int i = 0; i < fields.length; i++) {
			String v = value("SELECT " + fields[i] + " FROM " + table + " WHERE id=1");
			form[2 + 2 * i] = fields[i];
			// A NULL column is sent as an empty field.
			form[3 + 2 * i] = v == null ? "" : v;
		}
		return form;
	}

	/** A copy of the form with some fields changed; pairs of name, value. */
	protected static String[] with(String[] form, String... changes) {
		String[] copy = form.clone();
		// Every field with a matching name is changed; names not in the form are ignored, not
		// added.
		for (int c = 0; c < changes.length; c += 2)
			for (int i = 0; i < copy.length; i += 2)
				if (copy[i].equals(changes[c]))
					copy[i + 1] = changes[c + 1];
		return copy;
	}

	/** Sends a request that fails more times than the pool has connections (20), then opens a page: each leaked connection is one it lacks. */
	protected void assertPoolKept(String failing, String page) throws Exception {
		// 21 is one more than the pool's 20 connections, so a leak on every failure leaves the
		// page without one.
		for (int i = 0; i < 21; i++)
			get(failing);
		get(page);
		if (last.statusCode() != 200)
			throw new AssertionError(page + " answered " + last.statusCode() + " after " + failing);
	}

	/** A name no other test run has used. */
	protected static String unique(String prefix) {
		// 10^8 is below 36^6, so the suffix has at most six base-36 digits; uniqueness rests on
		// the clock alone.
		return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
	}

	protected static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/valvovik", "valvovik", "valvovik");
	}

	/** The first column of the first row, as a String, or null. */
	protected static String value(String sql, Object... args) throws Exception {
		// Each call opens and closes its own connection, so no state is shared between queries.
		try (Connection conn = db(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery()) {
				// Only the first column of the first row is read; no rows gives null.
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	protected static int update(String sql, Object... args) throws Exception {
		try (Connection conn = db(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			// Returns the number of rows changed.
			return ps.executeUpdate();
		}
	}
}
