/*
 * Integer and float draws from one shared static Random, plus a closed-interval test.
 */
package com.wellenix.util;

import java.util.Random;

public class MathUtil {

	private static final Random random = new Random();
	
	public static int randomInt(int num){
		return random.nextInt(num);
	}
	
	public static int randomInt(int from, int to){
		// Both ends are inclusive whatever the argument order: (200, 400) and (400, 200) both draw
		// nextInt(201) + 200, giving 200 to 400.
		return randomInt(Math.abs(to - from) + 1) + Math.min(from, to);
	}
	
	public static float randomFloat100(){
		return random.nextFloat() * 100;
	}
	
	/**
	 * 判断一个整数是否在某一闭区间内
	 * @param from
	 * @param num
	 * @param to
	 * @return
	 */
	public static boolean inClosedScope(int from, int num, int to){
		// If from is above to, no num passes.
		if(num < from){
			return false;
		}
		if(num > to){
			return false;
		}
		return true;
	}
	
}
