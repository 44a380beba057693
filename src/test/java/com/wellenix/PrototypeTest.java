/*
 * Logs in a fresh player, sends each prototype query code with an empty JSON body, and checks one
 * known row per reply. The helper row picks an entry out of a named list by key, and nested calls
 * drill from a parent entry into its sub-list. The last test reads its expected value from the
 * database instead of hard-coding it.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Prototype queries 4000-4019: each answers with the shipped rows. */
public class PrototypeTest extends GameTestSupport {

    /** The entry of the reply's list whose key has this value. */
    private static JSONObject row(JSONObject reply, String list, String key, Object value) {
        // Compares the string form of both sides, so an int such as 34 matches the key whether the
        // JSON holds it as a number or as the text "34"; the first match wins.
        JSONArray rows = reply.getJSONArray(list);
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).getString(key))) {
                return rows.getJSONObject(i);
            }
        }
        // Putting the whole reply in the message shows which rows did come back when the expected
        // one is missing.
        throw new AssertionError("no " + key + "=" + value + " in " + reply);
    }

    @Test
    public void chaptersHeroesSkillsAndRelations() throws Exception {
        try (Client c = Client.login(newName())) {
            // Two lookups: chapter 1 in the chapters list, then stage 101 in that chapter's own
            // stages list.
            assertEquals("涿郡", row(row(c.call(4000, "{}"), "chapters", "id", 1), "stages", "id", 101).getString("name"));
            JSONObject hero = row(c.call(4001, "{}"), "heros", "id", 34);
            assertEquals("赵云", hero.getString("name"));
            assertEquals(1, hero.getIntValue("color"));
            // The hero entry carries its own relations array; this counts it, while the 4004 call
            // below checks a relation row from the separate relation table.
            assertEquals(2, hero.getJSONArray("relations").size());
            assertEquals(34, row(c.call(4004, "{}"), "relations", "id", 1).getIntValue("heroId"));
            assertEquals(1006, row(c.call(4009, "{}"), "debrisData", "debrisId", 100601).getIntValue("skillId"));
            assertEquals(20, row(c.call(4003, "{}"), "skills", "id", 1006).getJSONArray("valueList").size());
            assertEquals(2, row(c.call(4012, "{}"), "heroSoulData", "heroId", 34).getIntValue("needCount"));
            assertEquals(2, row(c.call(4017, "{}"), "breakThroughDataList", "id", 102).getIntValue("breakCount"));
        }
    }

    @Test
    public void equipsItemsAndLevelTables() throws Exception {
        try (Client c = Client.login(newName())) {
            assertEquals("铁剑", row(c.call(4002, "{}"), "equips", "id", 2001).getString("name"));
            // Hero 34's entry in expData holds an expList, and its level-2 entry needs 40 exp.
            assertEquals(40, row(row(c.call(4005, "{}"), "expData", "expId", 34), "expList", "level", 2).getIntValue("exp"));
            assertEquals(35, row(c.call(4006, "{}"), "itemData", "itemId", 7000035).getIntValue("proId"));
            assertEquals(50, row(c.call(4007, "{}"), "prestigeData", "level", 1).getIntValue("prestige"));
            assertEquals(50, row(c.call(4008, "{}"), "materialData", "materialId", 3001).getIntValue("value"));
            assertEquals("孙子兵法", row(c.call(4011, "{}"), "warbookData", "warbookId", 1).getString("name"));
            assertEquals(10, row(c.call(4013, "{}"), "equipUpgradeCosumeData", "level", 1).getIntValue("white"));
            assertEquals(50, row(c.call(4015, "{}"), "refineExpList", "level", 1).getIntValue("blue"));
            assertEquals(1, row(c.call(4018, "{}"), "gameTipList", "tipId", 1).getIntValue("minLevel"));
            assertEquals(5, row(c.call(4019, "{}"), "dataList", "id", 501).getIntValue("cond"));
        }
    }

    @Test
    public void jiangHunLevelsSendTheirNeededExp() throws Exception {
        try (Client c = Client.login(newName())) {
            JSONObject reply = c.call(4016, "{}");
            // The expected needExp comes from t_jiang_hun at level 3, so the test follows whatever
            // the table holds rather than a fixed number.
            assertEquals(number("select need_exp from t_jiang_hun where level=3"), row(reply, "jiangHunDataList", "level", 3).getIntValue("needExp"));
            assertEquals(4, reply.getJSONArray("transformList").size());
        }
    }
}
