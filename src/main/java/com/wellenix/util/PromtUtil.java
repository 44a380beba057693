package com.wellenix.util;

public class PromtUtil {
	/**
	 * Each param replaces the first remaining '$', in order. There must be at least as many '$' as
	 * params. A param that itself contains '$' is left as is, because the search resumes after
	 * the inserted param.
	 */
	public static final String replace(String source,String ...params){
		StringBuffer sb = new StringBuffer(source);
		int from = 0;
		for(String param : params){
			int start = sb.indexOf("$", from);
			sb.replace(start, start + 1 , param);
			from = start + param.length();
		}
		return sb.toString();
	}
	public static void main(String[] args) {
		System.out.println(PromtUtil.replace("【$】妄图抢夺你的【$】（技能残页名称），你虽不敌，但侥幸逃脱，保住了残页。",new String[]{"啊","你"}));
	}
}
