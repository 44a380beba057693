/*
 * Holds one question of the 知天下 quiz as a plain bean: its number, the question text, four option
 * strings and which option is correct. It stores values only and does not check an answer.
 */
package com.wellenix.process.activity.beans;

/**
 * 知天下 题目
 *
 */
public class KnowWorldPrototype {
	private int topicId;// 题目编号
	private String question;// 题目
	private String option1;// 选项1
	private String option2;// 选项2
	private String option3;// 选项3
	private String option4;// 选项4
	/**
	 * answer names an option by its position, so 1 means option1 and 4 means option4. Nothing here
	 * keeps it within 1..4.
	 */
	private byte answer;// 正确选项 1..4
	
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getOption1() {
		return option1;
	}
	public void setOption1(String option1) {
		this.option1 = option1;
	}
	public String getOption2() {
		return option2;
	}
	public void setOption2(String option2) {
		this.option2 = option2;
	}
	public String getOption3() {
		return option3;
	}
	public void setOption3(String option3) {
		this.option3 = option3;
	}
	public String getOption4() {
		return option4;
	}
	public void setOption4(String option4) {
		this.option4 = option4;
	}
	public byte getAnswer() {
		return answer;
	}
	public void setAnswer(byte answer) {
		this.answer = answer;
	}
}
