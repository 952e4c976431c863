/*
 * Loads forum settings and content from database tables into static cache holder classes, one
 * method per table group. Each method queries through the inherited conn, st and rs fields, builds
 * local lists or maps, and passes them to a cache class's setters. Three instance fields carry
 * state between calls: initBoardCache fills boardList, and initForumCache groups forums by those
 * boards and fills the two temporary forum lists that initMaster then reads. So initBoardCache
 * must run before initForumCache, which must run before initMaster, or the later methods see empty
 * lists. Each SQLException is printed and swallowed, and methods differ in whether their cache is
 * still updated afterwards.
 */
package net.valvovik.forum.init;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.AdCacheData;
import net.valvovik.forum.cache.BanCacheData;
import net.valvovik.forum.cache.BulletinCacheData;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.cache.CreditCacheData;
import net.valvovik.forum.cache.CutlineCacheData;
import net.valvovik.forum.cache.ForumCacheData;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.cache.LinkCacheData;
import net.valvovik.forum.cache.QuestionCacheData;
import net.valvovik.forum.cache.RankCacheData;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.forum.pojo.Board;
import net.valvovik.forum.pojo.Bulletin;
import net.valvovik.forum.pojo.BulletinName;
import net.valvovik.forum.pojo.Cutline;
import net.valvovik.forum.pojo.ForumData;
import net.valvovik.forum.pojo.ForumExtend;
import net.valvovik.forum.pojo.ForumInfo;
import net.valvovik.forum.pojo.ForumName;
import net.valvovik.forum.pojo.Link;
import net.valvovik.forum.pojo.Master;
import net.valvovik.forum.pojo.Question;
import net.valvovik.forum.pojo.RankNum;
import net.valvovik.forum.pojo.UserGroupNum;

/**
 * 初始化系统缓存数据 DataBean
 */
public class InitCacheDataBusiness extends DataBase{

	/**
	 * Only ever appended to, so calling initBoardCache twice on one instance lists every board
	 * twice; the same list object is passed to ForumCacheData.
	 */
	private ArrayList<Board> boardList = new ArrayList<Board>();		//当前论坛所有版块

	/**
	 * Filled by initForumCache with rows whose ischild column is 0, then read again by initMaster
	 * to build per-forum moderator lists.
	 */
	private ArrayList<ForumInfo> forumListTemp = new ArrayList<ForumInfo>();	//临时版块列表

	/**
	 * Filled by initForumCache with rows whose ischild column is non-zero; initMaster reads it for
	 * subforum moderators.
	 */
	private ArrayList<ForumInfo> subforumListTemp = new ArrayList<ForumInfo>();	//临时子版块列表

	/**
	 * 初始化版块缓存
	 */
	public void initBoardCache() {
		// The boardorder ordering becomes the iteration order that initForumCache and initMaster
		// later follow.
		String boardSql = "SELECT boardid,boardname FROM valvovik_board ORDER BY boardorder";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(boardSql);
			while(rs.next()) {
				Board boardDTO = new Board();

				boardDTO.setBoardid(rs.getInt(1));
				boardDTO.setBoardname(rs.getString(2));

				boardList.add(boardDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			// The setter after the catch still runs on failure, so any boards read before the
			// error are published.
			e.printStackTrace();
		}
		//初始化版块缓存至缓存对象
		ForumCacheData.setBoardList(boardList);
	}

	/**
	 * 初始化论坛缓存
	 */
	public void initForumCache() {

		// Values are read by column position, so any column added to or removed from this select
		// must be matched by shifting the indexes below; forumorder fixes the order of every
		// per-board and per-parent list built later.
		String forumSQL = "SELECT forumid,ischild,belongid,isshow," +
				"forumname,forumread,color,topicnum,postnum,todaynum,showsub," +
				"topicname,username,posttime,topicid,userid," +
				"rule,keyword,auditpublish " +
				"FROM valvovik_forum ORDER BY forumorder";
		//临时变量
		HashMap<Integer, ArrayList<ForumInfo>> foruminfoHashMap = new HashMap<Integer, ArrayList<ForumInfo>>();		//版块列表
		// Forum data, names and extensions below are keyed by forum id and hold every forum,
		// top-level and sub alike.
		HashMap<Integer, ForumData> forumDataHashMap = new HashMap<Integer, ForumData>();		//版块数据
		HashMap<Integer, ForumExtend> forumExtendHashMap = new HashMap<Integer, ForumExtend>();	//版块扩展信息
		HashMap<Integer, String> forumNameHashMap = new HashMap<Integer, String>();					//版块名称列表
		// Keyed by the parent (top-level) forum id; each value lists that forum's children in
		// forumorder.
		HashMap<Integer, ArrayList<ForumInfo>> subforuminfoHashMap = new HashMap<Integer, ArrayList<ForumInfo>>();	//子版块信息
		HashMap<Integer, ArrayList<ForumName>> subforumnameHashMap = new HashMap<Integer, ArrayList<ForumName>>();	//子版块名称
		HashMap<Integer, Boolean> subforumshowStatus = new HashMap<Integer, Boolean>();			//父版块是否显示子版块
		HashMap<Integer, String> auditpublishHashMap = new HashMap<Integer, String>();				//是否需要审核
		// Holds an entry for every forum: subforums get false as they are read, and top-level
		// forums get true or false after the child search.
		HashMap<Integer, Boolean> hassubforumStatus = new HashMap<Integer, Boolean>();			//是否有子版块

		try {
			st = conn.createStatement();
			rs = st.executeQuery(forumSQL);
			while(rs.next()) {
				ForumInfo foruminfoDTO = new ForumInfo();
				ForumData forumdataDTO = new ForumData();
				ForumExtend forumextendDTO = new ForumExtend();

				foruminfoDTO.setForumid(rs.getInt(1));
				// The id is copied so the data DTO carries the same key it is stored under.
				forumdataDTO.setForumid(foruminfoDTO.getForumid());
				foruminfoDTO.setBelongid(rs.getInt(3));
				foruminfoDTO.setIsshow(rs.getInt(4));
				foruminfoDTO.setForumname(rs.getString(5));
				foruminfoDTO.setForumread(rs.getString(6));
				foruminfoDTO.setColor(rs.getString(7));
				forumdataDTO.setTopicnum(rs.getInt(8));
				forumdataDTO.setPostnum(rs.getInt(9));
				forumdataDTO.setTodaynum(rs.getInt(10));
				foruminfoDTO.setShowsub(rs.getInt(11));
				forumdataDTO.setTopicname(rs.getString(12));
				forumdataDTO.setUsername(rs.getString(13));
				forumdataDTO.setPosttime(rs.getTimestamp(14));
				forumdataDTO.setTopicid(rs.getInt(15));
				forumdataDTO.setUserid(rs.getInt(16));
				forumextendDTO.setRule(rs.getString(17));
				forumextendDTO.setKeyword(rs.getString(18));

				// The audit flag is kept as the raw column string in its own map rather than on
				// any DTO.
				auditpublishHashMap.put(foruminfoDTO.getForumid(), rs.getString(19));

				//初始化版块与子版块列表至临时容器
				//子版块同时初始化是否有子版块，设为false：没有
				if(rs.getInt(2) == 0) {
					// Any ischild value other than 0 makes the row a subforum, which is marked as
					// having no children because the child search below runs only over top-level
					// forums.
					forumListTemp.add(foruminfoDTO);
				}else {
					subforumListTemp.add(foruminfoDTO);
					hassubforumStatus.put(foruminfoDTO.getForumid(), false);
				}
				forumDataHashMap.put(forumdataDTO.getForumid(), forumdataDTO);
				forumNameHashMap.put(foruminfoDTO.getForumid(), foruminfoDTO.getForumname());
				forumExtendHashMap.put(foruminfoDTO.getForumid(), forumextendDTO);
			}
			rs.close();
			st.close();

			//循环遍历生成每个版块的的普通版块列表
			for(Board board:boardList) {
				ArrayList<ForumInfo> tempList = new ArrayList<ForumInfo>();
				for(ForumInfo foruminfo:forumListTemp) {
					// Each board gets a list, empty if nothing matches, so a lookup by a loaded
					// board id finds an entry. Example: boards 1 and 2, forums A and B with
					// belongid 1 and C with belongid 3 give 1 to [A, B], 2 to [], and C appears
					// under no board.
					if(board.getBoardid() == foruminfo.getBelongid()) {
						tempList.add(foruminfo);
					}
				}
				foruminfoHashMap.put(board.getBoardid(), tempList);
			}

			//循环遍历生成每个普通版块的子版块列表
			//循环遍历生成每个普通版块的子版块名称列表
			//循环遍历获取每个普通版块是否显示子版块
			//循环遍历获取每个普通版块是否有子版
			for(ForumInfo foruminfo:forumListTemp) {
				ArrayList<ForumInfo> tempList = new ArrayList<ForumInfo>();
				ArrayList<ForumName> nametempList = new ArrayList<ForumName>();
				for(ForumInfo subforuminfo:subforumListTemp) {
					ForumName forumnameDTO = new ForumName();
					// A subforum belongs to the top-level forum whose id equals its belongid; a
					// subforum whose belongid names another subforum is listed under no parent.
					if(foruminfo.getForumid().equals(subforuminfo.getBelongid())) {
						forumnameDTO.setForumid(subforuminfo.getForumid());
						forumnameDTO.setForumname(subforuminfo.getForumname());
						nametempList.add(forumnameDTO);
						tempList.add(subforuminfo);
					}
				}

				//是否显示子版块
				if(foruminfo.getShowsub() == 1 && tempList.size() != 0) {
					// Showing children needs both showsub equal to 1 and at least one child found;
					// showsub 1 with no children still yields false.
					subforumshowStatus.put(foruminfo.getForumid(), true);
				}else {
					subforumshowStatus.put(foruminfo.getForumid(), false);
				}

				//是否有子版块
				if(tempList.size() != 0) {
					// This completes the status map for top-level forums, whose ids were not put
					// during the row loop.
					hassubforumStatus.put(foruminfo.getForumid(), true);
				}else {
					hassubforumStatus.put(foruminfo.getForumid(), false);
				}

				// Childless forums still get empty lists here, so these two maps hold an entry for
				// every top-level forum.
				subforuminfoHashMap.put(foruminfo.getForumid(), tempList);
				subforumnameHashMap.put(foruminfo.getForumid(), nametempList);
			}

			//初始化数据至缓存对象
			ForumCacheData.setForumInfoHashMap(foruminfoHashMap);
			ForumCacheData.setForumDataHashMap(forumDataHashMap);
			ForumCacheData.setForumExtendHashMap(forumExtendHashMap);
			ForumCacheData.setAuditPublishHashMap(auditpublishHashMap);
			ForumCacheData.setForumNameHashMap(forumNameHashMap);
			ForumCacheData.setSubForumInfoHashMap(subforuminfoHashMap);
			ForumCacheData.setSubForumNameHashMap(subforumnameHashMap);
			ForumCacheData.setShowSubForumStatus(subforumshowStatus);
			ForumCacheData.setHasSubForumStatus(hassubforumStatus);
		}catch (SQLException e) {
			// The setters above sit inside the try, so if the query fails none of the forum maps
			// are published, unlike initBoardCache.
			e.printStackTrace();
		}

	}

	/**
	 * 初始化版主
	 */
	public void initMaster() {
		// masterarea holds a board id or a forum id depending on mastertype, so one table serves
		// both moderator levels.
		String masterSQL = "SELECT masterid,userid,username,masterarea,mastertype FROM valvovik_master";
		//临时变量
		HashMap<Integer, ArrayList<Master>> boardMasterHashMap = new HashMap<Integer, ArrayList<Master>>();	//所有版块的版主列表
		HashMap<Integer, ArrayList<Master>> forumMasterHashMap = new HashMap<Integer, ArrayList<Master>>();	//所有普通版块与子版块的版主列表
		ArrayList<Master> boardmasterListTemp = new ArrayList<Master>();	//版块版主临时变量
		ArrayList<Master> forummasterListTemp = new ArrayList<Master>();	//普通版块和子版块版主临时变量
		HashMap<Integer, Boolean> boardmasterStatus = new HashMap<Integer, Boolean>();		//版块是否有版主
		HashMap<Integer, Boolean> forummasterStatus = new HashMap<Integer, Boolean>();		//普通版块与子版块是否有版主

		try {
			st = conn.createStatement();
			rs = st.executeQuery(masterSQL);
			while(rs.next()) {
				Master masterDTO = new Master();
				masterDTO.setMasterid(rs.getInt(1));
				masterDTO.setUserid(rs.getInt(2));
				masterDTO.setUsername(rs.getString(3));
				masterDTO.setMasterarea(rs.getInt(4));
				// Type "1" marks a board moderator; any other type value is treated as a forum or
				// subforum moderator.
				if(rs.getString(5).equals("1")) {
					//临时版主列表,版块版主
					boardmasterListTemp.add(masterDTO);
				}else {
					//临时版主列表,普通版块和子版块版主
					forummasterListTemp.add(masterDTO);
				}
			}
			rs.close();
			st.close();

			//循环遍历并初始化版主类型如果版主不为空则版块管理员为真，反之为假
			for(Board board:boardList) {
				ArrayList<Master> boardmasterList = new ArrayList<Master>();
				for(Master master:boardmasterListTemp) {
					// Every loaded board receives a list and a status flag, with false and an
					// empty list when no board moderator points at it.
					if(board.getBoardid() == master.getMasterarea()) {
						boardmasterList.add(master);
					}
				}
				if(boardmasterList.size() != 0) {
					boardmasterStatus.put(board.getBoardid(), true);
				}else {
					boardmasterStatus.put(board.getBoardid(), false);
				}

				boardMasterHashMap.put(board.getBoardid(), boardmasterList);
			}

			//初始化数据至缓存对象
			ForumCacheData.setBoardMasterStatus(boardmasterStatus);
			ForumCacheData.setBoardMasterHashMap(boardMasterHashMap);

			//循环初始化普通版块版主列表
			for(ForumInfo forum:forumListTemp) {
				// Top-level forums and subforums share one status map and one list map keyed by
				// forum id, so both loops write into the same maps; both depend on lists filled by
				// an earlier initForumCache call.
				ArrayList<Master> forummasterList = new ArrayList<Master>();
				for(Master master:forummasterListTemp) {
					if(forum.getForumid() == master.getMasterarea()) {
						forummasterList.add(master);
					}
				}
				if(forummasterList.size() != 0) {
					forummasterStatus.put(forum.getForumid(), true);
				}else {
					forummasterStatus.put(forum.getForumid(), false);
				}

				forumMasterHashMap.put(forum.getForumid(), forummasterList);
			}

			//循环初始化子版块版主列表
			for(ForumInfo forum:subforumListTemp) {
				// Subforums draw from the same non-board moderator list as top-level forums; only
				// the id match decides which forum a moderator lands on.
				ArrayList<Master> subforummasterList = new ArrayList<Master>();
				for(Master master:forummasterListTemp) {
					if(forum.getForumid() == master.getMasterarea()) {
						subforummasterList.add(master);
					}
				}
				if(subforummasterList.size() != 0) {
					forummasterStatus.put(forum.getForumid(), true);
				}else {
					forummasterStatus.put(forum.getForumid(), false);
				}

				forumMasterHashMap.put(forum.getForumid(), subforummasterList);
			}

			//初始化数据至缓存对象
			ForumCacheData.setForumMasterStatus(forummasterStatus);
			ForumCacheData.setForumMasterHashMap(forumMasterHashMap);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化系统配置
	 */
	public void initConfig() {
		// Only the row with id 1 is read, and columns are mapped by position from column 2 to 43,
		// so the mapping follows the table's physical column order; if that row is missing no
		// setter runs.
		String configSQL = "SELECT * FROM valvovik_config WHERE id=1";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(configSQL);
			if(rs.next()) {
				//初始化数据至缓存对象
				ConfigCacheData.setForumname(rs.getString(2));//论坛名称
				ConfigCacheData.setForumlogo(rs.getString(3));//论坛LOGO
				ConfigCacheData.setSitename(rs.getString(4));//网站名称
				ConfigCacheData.setSiteurl(rs.getString(5));//网站地址
				ConfigCacheData.setContactmail(rs.getString(6));//联系邮箱
				ConfigCacheData.setIcp(rs.getString(7));//网站备案号
				ConfigCacheData.setForumstatus(rs.getInt(8));//论坛状态
				ConfigCacheData.setReason(rs.getString(9));//关闭原因
				ConfigCacheData.setKeyword(rs.getString(10));//关键字
				ConfigCacheData.setDescription(rs.getString(11));//描述
				// The suffix is appended to whatever the stored title addition holds, so the
				// cached value always ends with it.
				ConfigCacheData.setTitleadd(rs.getString(12)+" Powered By Valvovik");//标题附加
				ConfigCacheData.setDefaultfield(rs.getInt(13));//默认领域
				ConfigCacheData.setDefaultmode(rs.getInt(14));//默认模式
				ConfigCacheData.setPertopicnum(rs.getInt(15));//每页主题数
				ConfigCacheData.setHotnum(rs.getInt(16));//热点主题数
				ConfigCacheData.setFasttopic(rs.getInt(17));//快速发贴
				ConfigCacheData.setPerthreadnum(rs.getInt(18));//每页贴数
				ConfigCacheData.setFastreply(rs.getInt(19));//快速回复
				ConfigCacheData.setThreadunit(rs.getString(20));//贴数单位
				ConfigCacheData.setOpenreg(rs.getInt(21));//开放注册
				ConfigCacheData.setAudituser(rs.getInt(22));//审核新用户
				ConfigCacheData.setShowdoc(rs.getInt(23));//显示文档
				ConfigCacheData.setDoccontext(rs.getString(24));//文档内容
				ConfigCacheData.setSendmsg(rs.getInt(25));//发送消息
				ConfigCacheData.setMsgtitle(rs.getString(26));//消息标题
				ConfigCacheData.setMsgcontext(rs.getString(27));//消息内容
				ConfigCacheData.setLogincode(rs.getInt(28));//登录验证码
				ConfigCacheData.setRegcode(rs.getInt(29));//注册验证码
				ConfigCacheData.setPostcode(rs.getInt(30));//发表验证码
				ConfigCacheData.setReplycode(rs.getInt(31));//回复验证码
				ConfigCacheData.setLoginquestion(rs.getInt(32));//登录问题
				ConfigCacheData.setRegquestion(rs.getInt(33));//注册问题
				ConfigCacheData.setPostquestion(rs.getInt(34));//发表问题
				ConfigCacheData.setReplyquestion(rs.getInt(35));//回复问题
				ConfigCacheData.setSmtpadress(rs.getString(36));//SMTP地址
				ConfigCacheData.setSmtpport(rs.getInt(37));//SMTP端口
				ConfigCacheData.setUsessl(rs.getInt(38));//安全连接
				ConfigCacheData.setSslport(rs.getInt(39));//SSL端口
				ConfigCacheData.setSendemail(rs.getString(40));//发送邮箱
				ConfigCacheData.setSmtpusername(rs.getString(41));//邮箱帐号
				ConfigCacheData.setSmtppassword(rs.getString(42));//邮箱密码
				ConfigCacheData.setContainusername(rs.getInt(43));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化公告
	 */
	public void initBulletin() {
		// Ordered by bulletinorder, so the first row read becomes the current bulletin set below.
		String bulletinSQL = "SELECT bulletinid,title,content,userid,username,joindate FROM valvovik_bulletin order by bulletinorder";
		ArrayList<Bulletin> bulletinList = new ArrayList<Bulletin>();	//公告列表
		ArrayList<BulletinName> bulletinnameList = new ArrayList<BulletinName>(); //公告名称列表

		try {
			st = conn.createStatement();
			rs = st.executeQuery(bulletinSQL);
			while(rs.next()) {
				Bulletin bulletinDTO = new Bulletin();
				bulletinDTO.setBulletinid(rs.getInt(1));
				bulletinDTO.setBulletinname(rs.getString(2));
				bulletinDTO.setContent(rs.getString(3));
				bulletinDTO.setUserid(rs.getInt(4));
				bulletinDTO.setUsername(rs.getString(5));
				bulletinDTO.setJoindate(rs.getDate(6));
				bulletinList.add(bulletinDTO);

				// A lighter copy with only id, title and date is kept alongside the full bulletin
				// for list views.
				BulletinName bulletinnameDTO = new BulletinName();
				bulletinnameDTO.setBulletinid(bulletinDTO.getBulletinid());
				bulletinnameDTO.setBulletinname(bulletinDTO.getBulletinname());
				bulletinnameDTO.setJoindate(bulletinDTO.getJoindate());
				bulletinnameList.add(bulletinnameDTO);
			}
			rs.close();
			st.close();

			// Status and current bulletin are set only when at least one row exists; with no rows
			// this method leaves both untouched.
			if(bulletinList.size() != 0) {
				BulletinCacheData.setBulletinStatus(true);
				BulletinCacheData.setBulletinName(bulletinnameList.get(0));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		// These setters run even after a query failure, publishing whatever rows were read,
		// possibly none.
		BulletinCacheData.setBulletinNameList(bulletinnameList);
		BulletinCacheData.setBulletinList(bulletinList);
	}

	/**
	 * 初始化合作方链接
	 */
	public void initLink() {
		// No ORDER BY, so the cached link order is whatever order the database returns.
		String linkSQL = "SELECT linkname,linkread,linkurl,linklogo FROM valvovik_link";
		ArrayList<Link> linkList = new ArrayList<Link>();	//合作方列表
		try {
			st = conn.createStatement();
			rs = st.executeQuery(linkSQL);
			while(rs.next()) {
				Link linkDTO = new Link();

				linkDTO.setLinkname(rs.getString(1));
				linkDTO.setLinkread(rs.getString(2));
				linkDTO.setLinkurl(rs.getString(3));
				linkDTO.setLinklogo(rs.getString(4));

				linkList.add(linkDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs outside the try, so on failure a partial or empty list is still published.
		LinkCacheData.setLinkList(linkList);
	}

	/**
	 * 初始化用户组图例及图片
	 */
	public void initCutline() {
		String querySQL = "SELECT usergroupid,usergroupname,cutlinepic FROM valvovik_cutline ORDER BY cutlineorder";
		ArrayList<Cutline> cutlineList = new ArrayList<Cutline>();	//图例列表
		HashMap<Integer, String> cutlinepicHashMap = new HashMap<Integer, String>();	//用户组图片路径
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while(rs.next()) {
				Cutline cutlineDTO = new Cutline();

				// Column 1, the user group id, is not stored on the DTO; it is used only as the
				// key of the picture map, and column 2 goes to the online name.
				cutlineDTO.setOnlinename(rs.getString(2));
				cutlineDTO.setPic(rs.getString(3));
				cutlineList.add(cutlineDTO);
				// A repeated group id keeps only its last picture in the map, while the list keeps
				// every row.
				cutlinepicHashMap.put(rs.getInt(1), cutlineDTO.getPic());

			}

			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Both cutline setters run even after a failed query, so the cache may get empty or
		// partial data.
		CutlineCacheData.setCutlineList(cutlineList);
		CutlineCacheData.setCutlinepicHashMap(cutlinepicHashMap);
	}

	/**
	 * 初始化论坛统计数据
	 */
	public void initForumStat() {
		// Statistics come from the single row with id 1; if it is missing no setter runs and the
		// cache keeps its current values.
		String forumstatSQL = "SELECT usernum,topicnum,postnum,todaynum,username,userid,yesterdaynum," +
				"maxnum,maxdate FROM valvovik_forumstat WHERE id=1";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(forumstatSQL);
			if(rs.next()) {
				//初始化数据至缓存对象
				ForumStatCacheData.setUsernum(rs.getInt(1));
				ForumStatCacheData.setTopicnum(rs.getInt(2));
				ForumStatCacheData.setPostnum(rs.getInt(3));
				ForumStatCacheData.setTodaynum(rs.getInt(4));
				ForumStatCacheData.setUsername(rs.getString(5));
				ForumStatCacheData.setUserid(rs.getInt(6));
				ForumStatCacheData.setYesterdaynum(rs.getInt(7));
				ForumStatCacheData.setMaxnum(rs.getInt(8));
				ForumStatCacheData.setMaxdate(rs.getTimestamp(9));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化广告数据
	 */
	public void initAd() {
		// Only the ad row with id 1 is read, so only one ad configuration is cached.
		String querySQL = "SELECT adtype,adcode,adpic,adurl,adflash FROM valvovik_ad WHERE id=1";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if(rs.next()) {
				//初始化数据至缓存对象
				AdCacheData.setAdtype(rs.getInt(1));
				AdCacheData.setAdcode(rs.getString(2));
				AdCacheData.setAdpic(rs.getString(3));
				AdCacheData.setAdurl(rs.getString(4));
				AdCacheData.setAdflash(rs.getString(5));
			}

			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化积分配置
	 */
	public void initCredit() {
		// Credit rules come from the row with id 1; columns map to post, reply and elite credit in
		// that order.
		String querySQL = "SELECT postcredit,replycredit,elitecredit FROM valvovik_credit WHERE id=1";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if(rs.next()) {
				//初始化数据至缓存对象
				CreditCacheData.setPostcredit(rs.getInt(1));
				CreditCacheData.setReplycredit(rs.getInt(2));
				CreditCacheData.setElitecredit(rs.getInt(3));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化用户组
	 */
	public void initUserGroup() {
		// Sorting by startcredit descending makes the credit list run from the highest threshold
		// down.
		String querySQL = "SELECT usergroupid,usergroupname,visit,viewtopic,viewthread,viewuser," +
				"post,reply,startcredit,type FROM valvovik_usergroup ORDER BY startcredit DESC";	//用户组配置
		HashMap<Integer, String> nameHashMap = new HashMap<Integer, String>();	//名称列表
		HashMap<Integer, Integer> visitHashMap = new HashMap<Integer, Integer>();	//游览列表
		HashMap<Integer, Integer> viewtopicHashMap = new HashMap<Integer, Integer>();	//看帖列表
		HashMap<Integer, Integer> viewthreadHashMap = new HashMap<Integer, Integer>();	//看贴列表
		HashMap<Integer, Integer> viewuserHashMap = new HashMap<Integer, Integer>();//看用户列表
		HashMap<Integer, Integer> postHashMap = new HashMap<Integer, Integer>();	//发帖列表
		HashMap<Integer, Integer> replyHashMap = new HashMap<Integer, Integer>();//跟帖列表
		ArrayList<UserGroupNum> creditList = new ArrayList<UserGroupNum>(); //自定义等级积分列表

		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			while(rs.next()) {
				int usergroupid = rs.getInt(1);
				nameHashMap.put(usergroupid, rs.getString(2));
				visitHashMap.put(usergroupid, rs.getInt(3));
				viewtopicHashMap.put(usergroupid, rs.getInt(4));
				viewthreadHashMap.put(usergroupid, rs.getInt(5));
				viewuserHashMap.put(usergroupid, rs.getInt(6));
				postHashMap.put(usergroupid, rs.getInt(7));
				replyHashMap.put(usergroupid, rs.getInt(8));
				// Every group enters the permission maps, but only type 2 rows enter the credit
				// list and have column 9 read. Example: groups with startcredit 500 and 100 of
				// type 2 and 0 of type 1 give a credit list of the 500 group then the 100 group.
				if(rs.getInt(10) == 2) {
					//自定义等级
					UserGroupNum credit = new UserGroupNum();
					credit.setUsergroupid(usergroupid);
					credit.setStartcredit(rs.getInt(9));
					creditList.add(credit);
				}
			}

			rs.close();
			st.close();

			//初始化数据到缓存对象
			UserGroupCacheData.setNameHashMap(nameHashMap);
			UserGroupCacheData.setCreditList(creditList);
			UserGroupCacheData.setPostHashMap(postHashMap);
			UserGroupCacheData.setReplyHashMap(replyHashMap);
			UserGroupCacheData.setViewThreadHashMap(viewthreadHashMap);
			UserGroupCacheData.setViewTopicHashMap(viewtopicHashMap);
			UserGroupCacheData.setViewUserHashMap(viewuserHashMap);
			UserGroupCacheData.setVisitHashMap(visitHashMap);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化被屏蔽 的IP
	 */
	public void initBanIp() {
		// TO_DAYS compares whole days, so an IP stays banned through the entire day of its
		// maturity date and drops out from the next day on.
		String banSQL = "SELECT ip FROM valvovik_banip WHERE (TO_DAYS(now())) <= (TO_DAYS(maturity))";
		ArrayList<String> banipList = new ArrayList<String>();	//尚未到期的被屏蔽IP
		try {
			st = conn.createStatement();
			rs = st.executeQuery(banSQL);
			while(rs.next()) {
				banipList.add(rs.getString(1));
			}
			rs.close();
			st.close();

			//初始数据到缓存对象
			BanCacheData.setBanIp(banipList);
		} catch (SQLException e) {
			// The setter sits inside the try, so a failed query leaves the ban list unpublished
			// here.
			e.printStackTrace();
		}
	}

	/**
	 * 初始化等级
	 */
	public void initRank() {
		// Mapped by position: column 1 is the rank id, column 3 the picture and column 4 the start
		// number, while column 2 is not read; descending startnum sets the order in which ranks
		// are added.
		String querySQL = "SELECT * FROM valvovik_rank ORDER BY startnum DESC";	//等级配置
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			while(rs.next()) {
				RankNum ranknumDTO = new RankNum();
				ranknumDTO.setRankid(rs.getInt(1));
				ranknumDTO.setStartnum(rs.getInt(4));
				//初始化数据到缓存对象
				RankCacheData.setRankPic(rs.getInt(1), rs.getString(3));
				// Unlike the other methods, rank data goes to the cache one row at a time, so rows
				// read before a failure have already been passed on, and a repeated call adds
				// every row again.
				RankCacheData.addRankNum(ranknumDTO);
			}

			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化问答
	 */
	public void initQuestion() {
		String querySQL = "SELECT question,answer FROM valvovik_question";
		ArrayList<Question> questionList = new ArrayList<Question>();	//问答列表
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while(rs.next()) {
				Question questionDTO = new Question();
				questionDTO.setQuestion(rs.getString(1));
				questionDTO.setAnswer(rs.getString(2));
				questionList.add(questionDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//初始化数据到缓存对象
		QuestionCacheData.setQuestionList(questionList);
		// Called only after setQuestionList, and also after a failed query, when the list may be
		// empty or partial.
		QuestionCacheData.initQuestion();	//调用问题初始化方法
	}


}
