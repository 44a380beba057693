/*
 * Assigns int ids to the identifiers declared here: 1 to 20 in sequence, and 200 to 混沌魔狼, set
 * apart from that run.
 */
package com.wellenix.constants;

import com.wellenix.util.MathUtil;

/**
 * 模型常量(包含名字id和外观id)
 * 
 */
public class ModelConstants {

	public static final int 吕布 = 1;

	public static final int 赵云 = 2;

	public static final int 典韦 = 3;

	public static final int 张飞 = 4;

	public static final int 诸葛亮 = 5;

	public static final int 姜维 = 6;

	public static final int 刘备 = 7;

	public static final int 孙权 = 8;

	public static final int 曹操 = 9;

	public static final int 大乔 = 10;

	public static final int 甄姬 = 11;

	public static final int 甘宁 = 12;

	public static final int 陆逊 = 13;

	public static final int 马超 = 14;

	public static final int 小乔 = 15;

	public static final int 周瑜 = 16;

	public static final int 黄忠 = 17;

	public static final int 董卓 = 18;

	public static final int 太史慈 = 19;

	public static final int 司马懿 = 20;

	/** 此武将表示  爆物 混沌魔狼 */
	public static final int 混沌魔狼 = 200;

	static {
		// Runs once, when the class first initializes, and calls MathUtil.randomInt with 100.
		int type = MathUtil.randomInt(100);

		switch (type) {
		default:
			break;
		}
	}
}
