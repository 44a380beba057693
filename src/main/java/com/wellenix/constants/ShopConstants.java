/*
 * Defines three pairs of byte codes, each pair valued 0 and 1, for Trede_Restrict_Type_,
 * Merchandise_Type_ and Merchandise_Flag_.
 */
package com.wellenix.constants;

/**
 * 商店常量
 */
public class ShopConstants {

	
	public static final byte Trede_Restrict_Type_Totle_Count = (byte) 0;
	
	public static final byte Trede_Restrict_Type_Player_Count = (byte) 1;
	
	public static final byte Merchandise_Type_Prop = (byte) 0;
	public static final byte Merchandise_Type_Gift = (byte) 1;
	
	
	public static final byte Merchandise_Flag_Original = (byte) 0;
	public static final byte Merchandise_Flag_Discount = (byte) 1;
	
}
