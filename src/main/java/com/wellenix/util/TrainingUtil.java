/*
 * Builds fresh weighted tables for training rolls. None of them calls compute, so callers must
 * call it before drawing.
 */
package com.wellenix.util;

public class TrainingUtil {
	
	/**
	 * 修仁加速
	 * @return
	 */
	public static Probability<Byte> TrainingIncreaseType(){
		Probability<Byte> tool = new Probability<Byte>();
		// Weights 20, 20, 30, 30 sum to 100, so after compute keys 2 and 3 are each drawn 30 times
		// in 100.
		tool.put((byte)0, 20);
		tool.put((byte)1, 20);
		tool.put((byte)2, 30);
		tool.put((byte)3, 30);
		return tool;
	}
	/**
	 * 修仁减速
	 * @return
	 */
	public static Probability<Byte> TrainingDecreaseType(){
		Probability<Byte> tool = new Probability<Byte>();
		tool.put((byte)0, 30);
		tool.put((byte)1, 30);
		tool.put((byte)2, 20);
		tool.put((byte)3, 20);
		return tool;
	}
	
	/**
	 * 修仁增加属性
	 * 1-速度 2-生命 3-物攻 4-法攻 5-暴击 6-命中
	 * @return
	 */
	public static Probability<Integer> TrainingIncreaseAttribe(){
		Probability<Integer> tool= new Probability<Integer>();
		// Key 1 is not offered, and the five weights sum to 100.
		tool.put(2, 30);
		tool.put(3, 30);
		tool.put(4, 20);
		tool.put(5, 10);
		tool.put(6, 10);
		return tool;
	}
	
	/**
	 * 修仁减少属性
	 * 1-速度 2-生命 3-物攻 4-法攻 5-暴击 6-命中
	 * @return
	 */
	public static Probability<Integer> TrainingDecreaseAttribe(int scope){
		Probability<Integer> tool= new Probability<Integer>();
		// Cases fall through, so scope n adds keys n down to 1. Scope 3 gives keys 3, 2 and 1 with
		// weights 20, 30, 30, summing to 80. A scope outside 1 to 5 gives an empty table.
		switch(scope){
		case 5:
			tool.put(5, 10);
		case 4:
			tool.put(4, 10);
		case 3:
			tool.put(3, 20);
		case 2:
			tool.put(2, 30);
		case 1:
			tool.put(1, 30);
		}
		
		return tool;
	}
	/**
	 * 灵根增强增加属性
	 * @return
	 */
	public static Probability<Integer> TrainingStrengthenIncreaseAttribe(){
		Probability<Integer> tool= new Probability<Integer>();
		tool.put(6, 30);
		tool.put(7, 30);
		tool.put(8, 20);
		tool.put(9, 10);
		return tool;
	}
	/**
	 * 灵根增强减少属性
	 * 1-速度 2-生命 3-物攻 4-法攻 5-暴击 6-命中 7-防御 8-抵抗 9-闪避 
	 * @return
	 */
	public static Probability<Integer> TrainingStrengthenDecreaseAttribe(int scope){
		Probability<Integer> tool= new Probability<Integer>();
		// Falls through the same way, adding keys from scope down to 1. Scope 8 gives all eight
		// keys with a sum of 100.
		switch(scope){
			case 8:
				tool.put(8, 10);
			case 7:
				tool.put(7, 10);
			case 6:
				tool.put(6, 10);
			case 5:
				tool.put(5, 10);
			case 4:
				tool.put(4, 10);
			case 3:
				tool.put(3, 20);
			case 2:
				tool.put(2, 20);
			case 1:
				tool.put(1, 10);
		}
		return tool;
	}
}
