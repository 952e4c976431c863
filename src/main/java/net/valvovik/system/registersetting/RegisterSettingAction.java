/*
 * Serves the admin view and edit of registration settings; POST is handled by doGet as well. The
 * action parameter picks the branch: "query" loads the settings through RegisterSettingBusiness
 * and forwards them to the detail page, while "mod" builds them from form fields, writes them, and
 * on success copies them into ConfigCacheData before forwarding a message to the status page. Each
 * request borrows one pooled connection, gives it to the business object and returns it before
 * forwarding.
 */
package net.valvovik.system.registersetting;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.RegisterSetting;

public class RegisterSettingAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE="page/registersettingdetail.jsp";
	private static String PROMPT_TARGET_PAGE="page/status.jsp";
	private static String REFERER_TARGET_PAGE="registersetting.jsp?action=query";
	public RegisterSettingAction() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		//获取参数
		String action="";
		// Only the "query" and "mod" branches assign a dispatcher, and the closing forward needs
		// one of them to have run; a missing action parameter leaves action empty, so it matches
		// neither.
		RequestDispatcher requestDis=null;
		if(request.getParameter("action")!=null){
			action=request.getParameter("action");
		}
		//建立连接
		RegisterSettingBusiness registersettingDAO=new RegisterSettingBusiness();
		// The connection has to be handed to the business object before either of its methods is
		// called.
		Connection conn=ConnectionPool.getConnection();
		registersettingDAO.setConnection(conn);
		//判断参数
		if(action.equals("query")){
			//操作数据库
			RegisterSetting registersettingDTO=registersettingDAO.getRegisterSettingDetail();
			//传递数据
			request.setAttribute("registersettingDetail", registersettingDTO);
			//转向页面
			requestDis=request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("mod")){
			//获取并转换
			RegisterSetting registersettingDTO=new RegisterSetting();
			// The four flag fields are stored as sent, but they must be integer strings because
			// refreshRegisterSettingCache parses them with Integer.parseInt.
			registersettingDTO.setOpenreg(request.getParameter("openreg"));
			registersettingDTO.setAudituser(request.getParameter("audituser"));
			registersettingDTO.setShowdoc(request.getParameter("showdoc"));
			// Text fields are taken to have been decoded as ISO-8859-1, one char per byte, so
			// getBytes recovers the raw bytes and they are decoded again as GBK; a Chinese
			// character sent as two GBK bytes arrives as two chars and leaves as one. A missing
			// field makes getParameter return null and this call fail.
			registersettingDTO.setDoccontext(new String(request.getParameter("doccontext").getBytes("ISO-8859-1"),"GBK"));
			registersettingDTO.setSendmsg(request.getParameter("sendmsg"));
			registersettingDTO.setMsgtitle(new String(request.getParameter("msgtitle").getBytes("ISO-8859-1"),"GBK"));
			registersettingDTO.setMsgcontext(new String(request.getParameter("msgcontext").getBytes("ISO-8859-1"),"GBK"));
			//操作数据库
			boolean flag=registersettingDAO.modifyRegisterSetting(registersettingDTO);
			//判断结果
			if(flag){
				//刷新缓存
				refreshRegisterSettingCache(registersettingDTO);
				//传递数据
				request.setAttribute("msg", "注册设置更新成功");
			}else{
				//传递数据
				request.setAttribute("msg", "注册设置更新失败");
			}
			//传递数据
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			//转向页面
			requestDis=request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		//释放连接
		ConnectionPool.freeConnection(conn);
		//执行转向
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST behaves exactly like GET, so the form may use either method.
		doGet(request, response);
	}
	
	public void refreshRegisterSettingCache(RegisterSetting registersettingDTO){
		// This runs only after the database write succeeded, so a non-integer flag throws
		// NumberFormatException with the row already saved and the cache updated only up to that
		// field.
		ConfigCacheData.setOpenreg(Integer.parseInt(registersettingDTO.getOpenreg()));
		ConfigCacheData.setAudituser(Integer.parseInt(registersettingDTO.getAudituser()));
		ConfigCacheData.setShowdoc(Integer.parseInt(registersettingDTO.getShowdoc()));
		ConfigCacheData.setMsgtitle(registersettingDTO.getMsgtitle());
		ConfigCacheData.setMsgcontext(registersettingDTO.getMsgcontext());
		ConfigCacheData.setDoccontext(registersettingDTO.getDoccontext());
		ConfigCacheData.setSendmsg(Integer.parseInt(registersettingDTO.getSendmsg()));
	}
}
