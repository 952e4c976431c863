/*
 * Servlet that shows or updates the page-header advertisement, picked by the "action" parameter.
 * It borrows a pooled connection and hands it to AdBusiness. It then either loads the ad for the
 * detail page, or builds an Ad from request fields and saves it, copying it into the static
 * AdCacheData on success and forwarding to a status page. POST is handled the same as GET.
 */
package net.valvovik.system.ad;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.AdCacheData;
import net.valvovik.system.pojo.Ad;

public class AdAction extends HttpServlet
{
	private static String QUERY_TARGET_PAGE = "page/addetail.jsp";
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	private static String REFERER_TARGET_PAGE = "ad.jsp?action=query";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// Empty default lets the equals checks below run without a null test.
		String action = "";
		RequestDispatcher requestDis = null;
		
		if (request.getParameter("action") != null)
		{
			action = request.getParameter("action");
		}
		
		AdBusiness adDAO = new AdBusiness();
		Connection conn = ConnectionPool.getConnection();
		adDAO.setConnection(conn);
		
		if (action.equals("query"))
		{
			Ad adDTO = adDAO.getAdDetail();
			request.setAttribute("adDetail", adDTO);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if (action.equals("mod"))
		{
			Ad adDTO = new Ad();
			// Reads the raw bytes as ISO-8859-1 and decodes them as GBK, so Chinese ad code from
			// the form arrives readable.
			adDTO.setAdcode(new String(request.getParameter("adcode").getBytes("ISO-8859-1"), "GBK"));
			adDTO.setAdtype(Integer.parseInt(request.getParameter("adtype")));
			adDTO.setAdpic(request.getParameter("adpic"));
			adDTO.setAdurl(request.getParameter("adurl"));
			adDTO.setAdflash(request.getParameter("adflash"));
			boolean flag = adDAO.modifyAd(adDTO);
			
			if (flag)
			{
				// Cache is refreshed only after the save succeeds, so it never shows an ad that
				// failed to store.
				refreshAdCache(adDTO);
				request.setAttribute("msg", "页头广告更新成功");
			}
			else
			{
				request.setAttribute("msg", "页头广告更新失败");
			}
			
			// Status page links back to the query action.
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		
		// Connection goes back to the pool before forwarding, so the target page works only from
		// request attributes.
		ConnectionPool.freeConnection(conn);
		requestDis.forward(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		doGet(request, response);
	}
	
	/**
	 * Overwrites every cached field with the submitted ad, including empty or null values.
	 */
	public void refreshAdCache(Ad adDTO)
	{
		AdCacheData.setAdtype(adDTO.getAdtype());
		AdCacheData.setAdcode(adDTO.getAdcode());
		AdCacheData.setAdpic(adDTO.getAdpic());
		AdCacheData.setAdurl(adDTO.getAdurl());
		AdCacheData.setAdflash(adDTO.getAdflash());
	}
}
