/*
 * Scratch code with two parts: a parser that splits a talk script into speaker/text entries, and a
 * main that prints the current time shifted by the GMT+8 offset.
 */
package com.wellenix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 测试
 *
 */
public class Test {
    public final static String Side_Flag = ";";
    public final static String Word_Flag = ":";
    public final static byte Talk_Side_Player = 0;// 玩家
    public final static byte Talk_Side_Npc = 1;// Npc

    /**
     * Splits talk on ';' into entries of the form side:word, where a side of 0 maps to
     * Talk_Side_Player and any other number to Talk_Side_Npc. For "0:hi;1:yo;" it returns two
     * maps: side 0 with word "hi", then side 1 with word "yo". Text after the last ';' is ignored.
     * If an entry has no ':' or a non-numeric side, the exception is printed along with the talk,
     * and the entries parsed so far are returned.
     */
    public static List<Map<String, Object>> ParseTalk(StringBuffer talk) {

        List<Map<String, Object>> talkDataList = new ArrayList<Map<String, Object>>();
        int index = 0, fromIndex = 0;
        try {
            do {
                Map<String, Object> map = new HashMap<String, Object>();
                index = talk.indexOf(Side_Flag, fromIndex);
                if (index == -1)
                    break;

                StringBuffer word = new StringBuffer(talk.substring(
                        fromIndex, index));
                int wordFlagIndex = word.indexOf(Word_Flag);
                if (Byte.valueOf(word.substring(0, wordFlagIndex)) == 0) {
                    map.put("side", Talk_Side_Player);
                } else {
                    map.put("side", Talk_Side_Npc);
                }
                map.put("word", word.substring(wordFlagIndex + 1));
                talkDataList.add(map);
                fromIndex = index + 1;
            } while (index > 0);
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("\t对话：" + talk.toString());
        }

        return talkDataList;
    }

    public static void main(String[] args) {
    	Calendar localCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));  
        //获取东八时区的偏移量（小时）  
        int offest = (localCalendar.get(Calendar.ZONE_OFFSET)+localCalendar.get(Calendar.DST_OFFSET))/(1000*60*60);  
        //创建零时区的时间对象并加上偏移量  
        Calendar sdkCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0:00"));  
        // The offset is (8 h zone + 0 h DST) in ms / 3,600,000 = 8. Adding it to a GMT calendar
        // moves the instant itself forward eight hours, and getTime() is then printed in the JVM's
        // default zone.
        sdkCalendar.add(Calendar.HOUR_OF_DAY, offest); 
        System.out.println(sdkCalendar.getTime());
	}
    
}
