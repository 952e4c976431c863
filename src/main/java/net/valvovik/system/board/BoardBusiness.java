/*
 * Reads and writes the board, forum and master tables and rebuilds the shared forum cache from
 * them. Every method runs its SQL on the inherited conn and keeps its statement and result set in
 * the inherited st, ps and rs fields, so two calls running at once on one instance would overwrite
 * each other's handles. Each method catches SQLException, prints the stack trace, and returns an
 * empty or partly filled result, or false for writes. refreshBoardForumMasterCache reads boards,
 * then forums, then masters, grouping later rows under the lists built earlier before handing
 * every map to ForumCacheData.
 */
package net.valvovik.system.board;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.ForumCacheData;
import net.valvovik.forum.pojo.ForumData;
import net.valvovik.forum.pojo.ForumExtend;
import net.valvovik.forum.pojo.ForumInfo;
import net.valvovik.forum.pojo.ForumName;
import net.valvovik.forum.pojo.Master;
import net.valvovik.system.pojo.Board;
import net.valvovik.system.pojo.Forum;

public class BoardBusiness extends DataBase {

	/**
	 * Returns every board in boardorder with only id and name set; boardorder itself is not read
	 * into the objects, so callers that need it use getBoardDetailByBid. On a query failure the
	 * list holds whatever rows were read before the error.
	 */
	public ArrayList<Board> getBoardList() {
		String boardSQL = "SELECT boardid,boardname FROM valvovik_board ORDER BY boardorder";
		ArrayList<Board> boardList = new ArrayList<Board>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(boardSQL);
			while (rs.next()) {
				Board boardDTO = new Board();
				boardDTO.setBoardid(rs.getInt(1));
				boardDTO.setBoardname(rs.getString(2));
				boardList.add(boardDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return boardList;
	}

	/**
	 * bid is bound as text and compared with boardid by the database. When no row matches, or the
	 * query fails, the result is a fresh Board with no setter called, never null, so a miss cannot
	 * be detected by a null check.
	 */
	public Board getBoardDetailByBid(String bid) {
		String querySQL = "SELECT boardid,boardname,boardorder FROM valvovik_board WHERE boardid=?";
		Board boardDTO = new Board();
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, bid);
			rs = ps.executeQuery();
			if (rs.next()) {
				boardDTO.setBoardid(rs.getInt(1));
				boardDTO.setBoardname(rs.getString(2));
				boardDTO.setBoardorder(rs.getInt(3));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return boardDTO;
	}

	/**
	 * Writes name and order for the row whose boardid matches. Returns true whenever no
	 * SQLException occurs, also when no row has that id, since the update count is not checked.
	 */
	public boolean modifyBoard(Board boardDTO) {
		String modifySQL = "UPDATE valvovik_board SET boardname=?,boardorder=? WHERE boardid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, boardDTO.getBoardname());
			ps.setInt(2, boardDTO.getBoardorder());
			ps.setInt(3, boardDTO.getBoardid());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * boardid is left out of the insert, so the database assigns it; the new id is not read back
	 * into boardDTO.
	 */
	public boolean createBoard(Board boardDTO) {
		String createSQL = "INSERT INTO valvovik_board (boardname,boardorder) VALUES (?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, boardDTO.getBoardname());
			ps.setInt(2, boardDTO.getBoardorder());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Only the valvovik_board row is removed; true means the statement ran, not that a row with
	 * that id existed.
	 */
	public boolean deleteBoardByBid(String bid) {
		String deleteSQL = "DELETE FROM valvovik_board WHERE boardid=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, bid);
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same pattern as deleteBoardByBid, applied to one forum row by forumid.
	 */
	public boolean deleteForumByFid(String fid) {
		String deleteSQL = "DELETE FROM valvovik_forum WHERE forumid=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, fid);
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same pattern as deleteBoardByBid, applied to one master row by masterid.
	 */
	public boolean deleteMasterByMid(String mid) {
		String deleteSQL = "DELETE FROM valvovik_master WHERE masterid=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, mid);
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Rebuilds the forum cache in three passes, each in its own try block: boards, forums,
	 * masters. A failed pass prints its error and the next pass still runs on whatever rows
	 * earlier passes collected. Maps are built locally and handed to ForumCacheData only at the
	 * end of a pass, so readers keep the old maps until that pass finishes.
	 */
	public void refreshBoardForumMasterCache() {
		ArrayList<net.valvovik.forum.pojo.Board> boardList = new ArrayList<net.valvovik.forum.pojo.Board>();
		ArrayList<ForumInfo> forumListTemp = new ArrayList<ForumInfo>();
		// Forums are split into top-level forums (ischild 0) and subforums (any other ischild);
		// both lists are reused by the master pass.
		ArrayList<ForumInfo> subforumListTemp = new ArrayList<ForumInfo>();
		// 获取板块数据
		String querySQL = "SELECT boardid,boardname FROM valvovik_board ORDER BY boardorder";
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				net.valvovik.forum.pojo.Board boardDTO = new net.valvovik.forum.pojo.Board();
				boardDTO.setBoardid(rs.getInt(1));
				boardDTO.setBoardname(rs.getString(2));
				boardList.add(boardDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Published even when the board query failed, in which case the cache gets an empty or
		// partial list.
		ForumCacheData.setBoardList(boardList);
		// 获取版块数据
		String forumSQL = "SELECT forumid,ischild,belongid,isshow,forumname,forumread,color,topicnum,postnum,todaynum,showsub,topicname,username,posttime,topicid,userid,rule,keyword,auditpublish FROM valvovik_forum ORDER BY forumorder";
		// Key is a boardid; value is that board's top-level forums in forumorder.
		HashMap<Integer, ArrayList<ForumInfo>> foruminfoHashMap = new HashMap<Integer, ArrayList<ForumInfo>>();
		HashMap<Integer, ForumData> forumDataHashMap = new HashMap<Integer, ForumData>();
		HashMap<Integer, ForumExtend> forumExtendHashMap = new HashMap<Integer, ForumExtend>();
		HashMap<Integer, String> forumNameHashMap = new HashMap<Integer, String>();
		// Keyed by top-level forum id; holds that forum's direct subforums.
		HashMap<Integer, ArrayList<ForumInfo>> subforuminfoHashMap = new HashMap<Integer, ArrayList<ForumInfo>>();
		HashMap<Integer, ArrayList<ForumName>> subforumnameHashMap = new HashMap<Integer, ArrayList<ForumName>>();
		// True only for a top-level forum with showsub 1 and at least one subforum.
		HashMap<Integer, Boolean> subforumshowStatus = new HashMap<Integer, Boolean>();
		// 版块审核机制存储
		HashMap<Integer, String> auditpublishHashMap = new HashMap<Integer, String>();
		// 是否有子版块判断
		HashMap<Integer, Boolean> hassubforumStatus = new HashMap<Integer, Boolean>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(forumSQL);
			while (rs.next()) {
				ForumInfo foruminfoDTO = new ForumInfo();
				ForumData forumdataDTO = new ForumData();
				ForumExtend forumextendDTO = new ForumExtend();
				// 填充DTO
				foruminfoDTO.setForumid(rs.getInt(1));
				// The stats object carries the same forum id so the stats map below can be keyed
				// by it.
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
				auditpublishHashMap.put(foruminfoDTO.getForumid(),
						rs.getString(19));
				// 判断版块和子版块
				if (rs.getInt(2) == 0) {
					forumListTemp.add(foruminfoDTO);
				} else {
					// Subforums start as having no children; only top-level forums are checked for
					// children later, so a subforum whose belongid names another subforum is never
					// grouped and its parent keeps false.
					subforumListTemp.add(foruminfoDTO);
					hassubforumStatus.put(foruminfoDTO.getForumid(), false);
				}
				// Stats, names and extended data are stored for every forum, top-level or sub,
				// unlike the grouping maps which only follow the two-level tree.
				forumDataHashMap.put(forumdataDTO.getForumid(), forumdataDTO);
				forumNameHashMap.put(foruminfoDTO.getForumid(),
						foruminfoDTO.getForumname());
				// 增加扩展信息
				forumExtendHashMap.put(foruminfoDTO.getForumid(), forumextendDTO);
			}
			rs.close();
			st.close();
			// 生成HashMap
			// 板块下版块
			for (net.valvovik.forum.pojo.Board board : boardList) {
				// Every board gets an entry, an empty list when no forum belongs to it.
				ArrayList<ForumInfo> tempList = new ArrayList<ForumInfo>();
				for (ForumInfo foruminfo : forumListTemp) {
					if (board.getBoardid() == foruminfo.getBelongid()) {
						tempList.add(foruminfo);
					}
				}
				foruminfoHashMap.put(board.getBoardid(), tempList);
			}
			// 版块下子版块
			for (ForumInfo foruminfo : forumListTemp) {
				// Example: board 1, top-level forum 5 with belongid 1 and showsub 1, and subforum
				// 8 with belongid 5. The board loop put [5] under key 1; this loop puts [8] under
				// key 5 in the subforum info map, an id and name entry for 8 in the name map, and
				// true for 5 in both status maps, while 8 keeps false in hassubforumStatus.
				ArrayList<ForumInfo> tempList = new ArrayList<ForumInfo>();
				ArrayList<ForumName> nametempList = new ArrayList<ForumName>();
				for (ForumInfo subforuminfo : subforumListTemp) {
					ForumName forumnameDTO = new ForumName();
					// Only a subforum whose belongid names this top-level forum is added; both
					// lists come from the ordered query, so children stay in forumorder.
					if (foruminfo.getForumid().equals(subforuminfo.getBelongid())) {
						forumnameDTO.setForumid(subforuminfo.getForumid());
						forumnameDTO.setForumname(subforuminfo.getForumname());
						nametempList.add(forumnameDTO);
						tempList.add(subforuminfo);
					}
				}
				// showsub 1 with no child still gives false, so the cache never flags an empty
				// subforum list as visible.
				if (foruminfo.getShowsub() == 1 && tempList.size() != 0) {
					subforumshowStatus.put(foruminfo.getForumid(), true);
				} else {
					subforumshowStatus.put(foruminfo.getForumid(), false);
				}
				if (tempList.size() != 0) {
					hassubforumStatus.put(foruminfo.getForumid(), true);
				} else {
					hassubforumStatus.put(foruminfo.getForumid(), false);
				}
				subforuminfoHashMap.put(foruminfo.getForumid(), tempList);
				subforumnameHashMap.put(foruminfo.getForumid(), nametempList);
			}
			// These nine maps are published only when the whole forum pass succeeds; on an
			// SQLException none are replaced, although the board list above already was.
			ForumCacheData.setForumInfoHashMap(foruminfoHashMap);
			ForumCacheData.setForumDataHashMap(forumDataHashMap);
			ForumCacheData.setForumExtendHashMap(forumExtendHashMap);
			ForumCacheData.setAuditPublishHashMap(auditpublishHashMap);
			ForumCacheData.setForumNameHashMap(forumNameHashMap);
			ForumCacheData.setSubForumInfoHashMap(subforuminfoHashMap);
			ForumCacheData.setSubForumNameHashMap(subforumnameHashMap);
			ForumCacheData.setShowSubForumStatus(subforumshowStatus);
			ForumCacheData.setHasSubForumStatus(hassubforumStatus);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 获取版主信息
		String masterSQL = "SELECT masterid,userid,username,masterarea,mastertype FROM valvovik_master";
		// Masters are grouped by masterarea, which holds a boardid for board masters and a forum
		// id for forum masters.
		HashMap<Integer, ArrayList<Master>> boardMasterHashMap = new HashMap<Integer, ArrayList<Master>>();
		HashMap<Integer, ArrayList<Master>> forumMasterHashMap = new HashMap<Integer, ArrayList<Master>>();
		ArrayList<Master> boardmasterListTemp = new ArrayList<Master>();
		ArrayList<Master> forummasterListTemp = new ArrayList<Master>();
		HashMap<Integer, Boolean> boardmasterStatus = new HashMap<Integer, Boolean>();
		HashMap<Integer, Boolean> forummasterStatus = new HashMap<Integer, Boolean>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(masterSQL);
			while (rs.next()) {
				Master masterDTO = new Master();
				// 填充masterDTO
				masterDTO.setMasterid(rs.getInt(1));
				masterDTO.setUserid(rs.getInt(2));
				masterDTO.setUsername(rs.getString(3));
				masterDTO.setMasterarea(rs.getInt(4));
				// mastertype "1" marks a board master; any other value is treated as a forum
				// master.
				if (rs.getString(5).equals("1")) {
					boardmasterListTemp.add(masterDTO);
				} else {
					forummasterListTemp.add(masterDTO);
				}
			}
			rs.close();
			st.close();
			// 将版主数据放入HashMap中
			for (net.valvovik.forum.pojo.Board board : boardList) {
				// Every board gets an entry, with an empty list and false status when it has no
				// master, so lookups by a known boardid find a value.
				ArrayList<Master> boardmasterList = new ArrayList<Master>();
				for (Master master : boardmasterListTemp) {
					if (board.getBoardid() == master.getMasterarea()) {
						boardmasterList.add(master);
					}
				}
				if (boardmasterList.size() != 0) {
					boardmasterStatus.put(board.getBoardid(), true);
				} else {
					boardmasterStatus.put(board.getBoardid(), false);
				}
				boardMasterHashMap.put(board.getBoardid(), boardmasterList);
			}
			ForumCacheData.setBoardMasterStatus(boardmasterStatus);
			ForumCacheData.setBoardMasterHashMap(boardMasterHashMap);
			// Top-level forums and subforums below share forumMasterHashMap and forummasterStatus,
			// keyed by forum id; a master whose masterarea matches no listed forum appears in
			// neither map.
			for (ForumInfo forum : forumListTemp) {
				ArrayList<Master> forummasterList = new ArrayList<Master>();
				for (Master master : forummasterListTemp) {
					if (forum.getForumid() == master.getMasterarea()) {
						forummasterList.add(master);
					}

				}
				if (forummasterList.size() != 0) {
					forummasterStatus.put(forum.getForumid(), true);
				} else {
					forummasterStatus.put(forum.getForumid(), false);
				}
				forumMasterHashMap.put(forum.getForumid(), forummasterList);
			}
			for (ForumInfo forum : subforumListTemp) {
				ArrayList<Master> subforummasterList = new ArrayList<Master>();
				for (Master master : forummasterListTemp) {
					if (forum.getForumid() == master.getMasterarea()) {
						subforummasterList.add(master);
					}
				}
				if (subforummasterList.size() != 0) {
					forummasterStatus.put(forum.getForumid(), true);
				} else {
					forummasterStatus.put(forum.getForumid(), false);
				}
				forumMasterHashMap.put(forum.getForumid(), subforummasterList);
			}
			// Published after both forum loops so the subforum entries are included.
			ForumCacheData.setForumMasterStatus(forummasterStatus);
			ForumCacheData.setForumMasterHashMap(forumMasterHashMap);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists top-level forums and subforums together in forumorder; ischild and belongid let the
	 * caller rebuild the tree.
	 */
	public ArrayList<Forum> getForumList() {
		String forumSQL = "SELECT forumid,ischild,belongid,forumname FROM valvovik_forum ORDER BY forumorder";
		ArrayList<Forum> forumList = new ArrayList<Forum>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(forumSQL);
			while (rs.next()) {
				Forum forumDTO = new Forum();
				forumDTO.setForumid(rs.getInt(1));
				forumDTO.setIschild(rs.getInt(2));
				forumDTO.setBelongid(rs.getInt(3));
				forumDTO.setForumname(rs.getString(4));
				forumList.add(forumDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return forumList;
	}

	/**
	 * ischild is not selected, so the returned Forum never has it set; showsub and isshow are read
	 * as text. A missing fid gives a Forum with no setter called.
	 */
	public Forum getForumDetailByFid(String fid) {
		String querySQL = "SELECT forumid,belongid,forumname,forumread,color,forumorder,showsub,rule,isshow,keyword,auditpublish FROM valvovik_forum WHERE forumid=?";
		Forum forumDTO = new Forum();
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, fid);
			rs = ps.executeQuery();
			if (rs.next()) {
				forumDTO.setForumid(rs.getInt(1));
				forumDTO.setBelongid(rs.getInt(2));
				forumDTO.setForumname(rs.getString(3));
				forumDTO.setForumread(rs.getString(4));
				forumDTO.setColor(rs.getString(5));
				forumDTO.setForumorder(rs.getInt(6));
				forumDTO.setShowsub(rs.getString(7));
				forumDTO.setRule(rs.getString(8));
				forumDTO.setIsshow(rs.getString(9));
				forumDTO.setKeyword(rs.getString(10));
				forumDTO.setAuditpublish(rs.getString(11));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return forumDTO;
	}

	/**
	 * Overwrites all eleven columns, so every field of forumDTO must be filled; one loaded by
	 * getForumDetailByFid still needs ischild set before it is passed here. ischild is bound as
	 * the string form of getIschild().
	 */
	public boolean modifyForum(Forum forumDTO) {
		String modifySQL = "UPDATE valvovik_forum SET ischild=?,belongid=?,forumname=?,forumread=?,color=?,forumorder=?,showsub=?,rule=?,isshow=?,keyword=?,auditpublish=? WHERE forumid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, forumDTO.getIschild() + "");
			ps.setInt(2, forumDTO.getBelongid());
			ps.setString(3, forumDTO.getForumname());
			ps.setString(4, forumDTO.getForumread());
			ps.setString(5, forumDTO.getColor());
			ps.setInt(6, forumDTO.getForumorder());
			ps.setString(7, forumDTO.getShowsub());
			ps.setString(8, forumDTO.getRule());
			ps.setString(9, forumDTO.getIsshow());
			ps.setString(10, forumDTO.getKeyword());
			ps.setString(11, forumDTO.getAuditpublish());
			ps.setInt(12, forumDTO.getForumid());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same columns and bindings as modifyForum except forumid, which the database assigns and is
	 * not read back.
	 */
	public boolean createForum(Forum forumDTO) {
		String createSQL = "INSERT INTO valvovik_forum (ischild,belongid,forumname,forumread,color,forumorder,showsub,rule,isshow,keyword,auditpublish) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, forumDTO.getIschild() + "");
			ps.setInt(2, forumDTO.getBelongid());
			ps.setString(3, forumDTO.getForumname());
			ps.setString(4, forumDTO.getForumread());
			ps.setString(5, forumDTO.getColor());
			ps.setInt(6, forumDTO.getForumorder());
			ps.setString(7, forumDTO.getShowsub());
			ps.setString(8, forumDTO.getRule());
			ps.setString(9, forumDTO.getIsshow());
			ps.setString(10, forumDTO.getKeyword());
			ps.setString(11, forumDTO.getAuditpublish());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * masterid and userid are not read, so entries from this list carry no id for
	 * deleteMasterByMid.
	 */
	public ArrayList<net.valvovik.system.pojo.Master> getMasterList() {
		String querySQL = "SELECT username,masterarea,mastertype FROM valvovik_master";
		ArrayList<net.valvovik.system.pojo.Master> masterList = new ArrayList<net.valvovik.system.pojo.Master>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				net.valvovik.system.pojo.Master masterDTO = new net.valvovik.system.pojo.Master();
				masterDTO.setUsername(rs.getString(1));
				masterDTO.setMasterarea(rs.getInt(2));
				masterDTO.setMastertype(rs.getInt(3));
				masterList.add(masterDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return masterList;
	}

	/**
	 * type and area are bound as text. SELECT * is read by position, so this relies on the table's
	 * columns being in the order masterid, userid, username, masterarea, mastertype; masterid is
	 * read as a string here, unlike in the cache refresh.
	 */
	public ArrayList<net.valvovik.system.pojo.Master> getMasterListByTypeAndArea(
			String type, String area) {
		String querySQL = "SELECT * FROM valvovik_master WHERE mastertype=? AND masterarea=?";
		ArrayList<net.valvovik.system.pojo.Master> masterList = new ArrayList<net.valvovik.system.pojo.Master>();
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, type);
			ps.setString(2, area);
			rs = ps.executeQuery();
			while (rs.next()) {
				net.valvovik.system.pojo.Master masterDTO = new net.valvovik.system.pojo.Master();
				masterDTO.setMasterid(rs.getString(1));
				masterDTO.setUserid(rs.getInt(2));
				masterDTO.setUsername(rs.getString(3));
				masterDTO.setMasterarea(rs.getInt(4));
				masterDTO.setMastertype(rs.getInt(5));
				masterList.add(masterDTO);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return masterList;
	}

	/**
	 * userid is taken from masterDTO, which checkUserName fills in; calling this without it stores
	 * whatever userid the object already holds.
	 */
	public boolean createMaster(net.valvovik.system.pojo.Master masterDTO) {
		String createSQL = "INSERT INTO valvovik_master (userid,username,masterarea,mastertype) VALUES (?,?,?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setInt(1, masterDTO.getUserid());
			ps.setString(2, masterDTO.getUsername());
			ps.setInt(3, masterDTO.getMasterarea());
			ps.setInt(4, masterDTO.getMastertype());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Looks up the user by exact username; on a hit it writes the first matching userid into
	 * masterDTO and returns true. A missing user or an SQLException both give false, and masterDTO
	 * is then unchanged.
	 */
	public boolean checkUserName(net.valvovik.system.pojo.Master masterDTO) {
		String checkusernameSql = "SELECT userid FROM valvovik_user WHERE username=?";
		try {
			ps = conn.prepareStatement(checkusernameSql);
			ps.setString(1, masterDTO.getUsername());
			rs = ps.executeQuery();
			if (rs.next()) {
				masterDTO.setUserid(rs.getInt(1));
				rs.close();
				ps.close();
				return true;
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
}
