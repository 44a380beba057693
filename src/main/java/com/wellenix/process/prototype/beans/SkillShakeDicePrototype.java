/*
 * One possible outcome of the dice roll used when a skill is recycled: three die faces, their
 * total and whether the roll counts as big.
 */
package com.wellenix.process.prototype.beans;

/**
 * 技能回收摇骰子的一种结果
 *
 */
public class SkillShakeDicePrototype {
	private String flag;	//"big" 大, 其它为小
	private int num1;	//骰子1
	private int num2;	//骰子2
	private int num3;	//骰子3
	/**
	 * Stored as loaded; nothing here checks that it equals num1 + num2 + num3.
	 */
	private int sum;	//点数和
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public int getNum1() {
		return num1;
	}
	public void setNum1(int num1) {
		this.num1 = num1;
	}
	public int getNum2() {
		return num2;
	}
	public void setNum2(int num2) {
		this.num2 = num2;
	}
	public int getNum3() {
		return num3;
	}
	public void setNum3(int num3) {
		this.num3 = num3;
	}
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
}
