/*
 * Holds, in static fields shared by all callers, a list of questions and the one question and
 * answer currently drawn from it. setQuestionList must run before initQuestion, which picks a
 * random entry, and the two getters then return that pair until the next draw.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;
import java.util.Random;

import net.valvovik.forum.pojo.Question;

public class QuestionCacheData {
	private static ArrayList<Question> QuestionList = null;
	private static String question = "";      //当前选中问题
	private static String answer = "";        //当前选中问题的答案
	
	public static String getQuestion() {
		return question;
	}

	public static String getAnswer() {
		return answer;
	}

	/**
	 * 将查询到的问题集赋给内存
	 * @param questionList
	 */
	public static void setQuestionList(ArrayList<Question> questionList) {
		QuestionList = questionList;
	}
	
	/**
	 * 随机选中一个问题并保存其问题与答案
	 */
	public static void initQuestion(){
		int size = QuestionList.size();
		// An empty list resets both values to empty strings, because Random.nextInt(0) would
		// throw.
		if(size == 0){
			question = "";
			answer = "";
			return;
		}
    	Random random = new Random();
    	// The index is drawn from 0 up to size minus one, so a list of 3 yields 0, 1 or 2.
    	int index = random.nextInt(size);  //生成随机数
    	Question questionDTO = QuestionList.get(index);
    	question = questionDTO.getQuestion();
    	answer = questionDTO.getAnswer();
	}
}
