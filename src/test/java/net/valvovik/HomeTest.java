/*
 * Smoke test that the home page and forum 1 answer 200, show the seeded community title and forum,
 * and that the home page links to the forum's page.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomeTest extends WebTestBase {

	@Test
	public void homeShowsSeededBoardAndForumLinkingToItsPage() throws Exception {
		String home = get("");
		assertEquals(200, last.statusCode());
		assertTrue(home.contains("Valvovik 社区"));
		assertTrue(home.contains("<a href=\"forum.jsp?fid=1\">Valvovik 讨论区</a>"));
		String forum = get("forum.jsp?fid=1");
		assertEquals(200, last.statusCode());
		assertTrue(forum.contains("Valvovik 讨论区"));
	}
}
