/*
 * Reads and writes rows of the valvovik_question table over the connection its caller supplies,
 * using statement, result set and prepared statement fields inherited from DataBase. Every method
 * catches SQLException itself and prints the trace; write methods then report false and reads
 * return whatever was built before the failure. refreshQuestionCache copies question and answer
 * pairs into QuestionCacheData as forum-side Question objects, separate from the admin-side
 * Question objects the other methods return.
 */
package net.valvovik.system.question;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.QuestionCacheData;
import net.valvovik.system.pojo.Question;

public class QuestionBusiness extends DataBase
{
	public ArrayList<Question> getQuestionList()
	{
		String querySQL = "SELECT * FROM valvovik_question ORDER BY id";
		ArrayList<Question> questionList = new ArrayList<Question>();
		Question questionDTO = null;
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while(rs.next())
			{
				questionDTO = new Question();
				// Columns are read by position, so the table's column order must stay id,
				// question, answer.
				questionDTO.setId(rs.getString(1));
				questionDTO.setQuestion(rs.getString(2));
				questionDTO.setAnswer(rs.getString(3));
				questionList.add(questionDTO);
			}
		rs.close();
		st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return questionList;
	}
	
	public void refreshQuestionCache()
	{
		String querySQL = "SELECT question,answer FROM valvovik_question";
		ArrayList<net.valvovik.forum.pojo.Question> questionList = new ArrayList<net.valvovik.forum.pojo.Question>();
		net.valvovik.forum.pojo.Question questionDTO = null;
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while(rs.next())
			{
				questionDTO = new net.valvovik.forum.pojo.Question();
				questionDTO.setQuestion(rs.getString(1));
				questionDTO.setAnswer(rs.getString(2));
				questionList.add(questionDTO);
			}
		rs.close();
		st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			// Returning here skips both cache calls, so the cache keeps its previous list rather
			// than a partial one.
			return;
		}
		QuestionCacheData.setQuestionList(questionList);
		// The new list is stored before initQuestion is called, so initQuestion runs after the
		// fresh data is in place.
		QuestionCacheData.initQuestion();
	}

	
	public Question getQuestionDetailByQid(String qid)
	{
		String querySQL = "SELECT * FROM valvovik_question WHERE id=?";
		// If no row has this id, the Question comes back with all fields unset rather than as
		// null.
		Question questionDTO = new Question();
		try
		{
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, qid);
			rs = ps.executeQuery();
			if(rs.next())
			{
				questionDTO.setId(rs.getString(1));
				questionDTO.setQuestion(rs.getString(2));
				questionDTO.setAnswer(rs.getString(3));
			}
		rs.close();
		ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return questionDTO;
	}
	
	public boolean deleteQuestionByQid(String qid)
	{
		String deleteSQL = "DELETE FROM valvovik_question WHERE id=?";
		try
		{
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, qid);
			ps.executeUpdate();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		// True whenever no SQLException is thrown, even when no row matched the id.
		return true;
	}
	
	public boolean modifyQuestionByQuestionObject(Question questionDTO)
	{
		String modifySQL = "UPDATE valvovik_question SET question=?,answer=? WHERE id=?";
		try
		{
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, questionDTO.getQuestion());
			ps.setString(2, questionDTO.getAnswer());
			ps.setString(3, questionDTO.getId());
			ps.execute();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean createQuestion(Question questionDTO)
	{
		// No id is given, so the database must supply it for new rows.
		String createSQL = "INSERT INTO valvovik_question (question,answer) VALUES (?,?)";
		try
		{
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, questionDTO.getQuestion());
			ps.setString(2, questionDTO.getAnswer());
			ps.execute();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
