/*
 * Exercises the package, shop and consumable commands over the socket client. Each test seeds
 * p_cosume_item and p_player_info rows for a fresh player, logs in, sends commands, and then reads
 * the effect back from replies, pushes and tables. give(), pkid() and count() wrap the consumable
 * table keyed by player and item id, and the pkid they return is the row id that 8004 takes to use
 * an item. Several checks run after the client is closed, so they rely on values the server has
 * written to the database by then.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Package, shops and consumables 8000-8004 and the item grants, through the socket port. */
public class ItemTest extends GameTestSupport {

    /**
     * Inserts a fresh row rather than adding to an existing one, then looks up its pkid by player
     * and item. Giving the same item twice would therefore leave two rows behind that one lookup.
     */
    private static long give(long playerId, int cosumeItemId, int count) throws Exception {
        update("insert into p_cosume_item(player_id, cosume_item_id, count) values(?, ?, ?)", playerId, cosumeItemId, count);
        return pkid(playerId, cosumeItemId);
    }

    private static long pkid(long playerId, int cosumeItemId) throws Exception {
        return number("select pkid from p_cosume_item where player_id = ? and cosume_item_id = ?", playerId, cosumeItemId);
    }

    /**
     * Reads the count column of the player's single row for the item.
     */
    private static long count(long playerId, int cosumeItemId) throws Exception {
        return number("select count from p_cosume_item where player_id = ? and cosume_item_id = ?", playerId, cosumeItemId);
    }

    @Test
    public void packageAndShops() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        give(id, 40001, 2);
        try (Client c = Client.login(name)) {
            JSONArray pack = c.call(8000, "{}").getJSONArray("packageData");
            // One seeded row of 2 junling cards shows as one package entry with count 2.
            assertEquals(1, pack.size());
            assertEquals(2, pack.getJSONObject(0).getIntValue("count"));
            // The test expects 5 prop merchandise and a single gift merchandise. The gift is
            // merchandise 6, the one that giftBagPurchasesStopAtTheLimit buys.
            assertEquals(5, c.call(8001, "{}").getJSONArray("merchandisePropData").size());
            JSONArray gifts = c.call(8002, "{}").getJSONArray("merchandiseGiftData");
            assertEquals(1, gifts.size());
            assertEquals(6, gifts.getJSONObject(0).getIntValue("merchandiseId"));
        }
    }

    @Test
    public void buyGrantsItemCountTimesBuyCount() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        update("update p_player_info set gold = 100 where player_id = ?", id);
        try (Client c = Client.login(name)) {
            // merchandise 5: 5 refine stones for 30 gold a unit
            JSONObject bought = c.call(8003, "{merchandiseId:5,buyCount:2}");
            // Two units at 30 gold take 60 of the 100, leaving surplusGold 40. The grant is 5 × 2
            // = 10 stones of item 30001, also pushed as 8005.
            assertEquals(1, bought.getIntValue("state"));
            assertEquals(40, bought.getIntValue("surplusGold"));
            assertEquals(10, c.seen(8005).get(0).getIntValue("getCount"));
            assertEquals(10, count(id, 30001));
            assertEquals(40, number("select gold from p_player_info where player_id = ?", id));
            // Merchandise 1 is refused for lack of gold with only 40 left. A body without
            // merchandiseId fails the check on the first parameter.
            assertEquals("元宝不够！", c.call(8003, "{merchandiseId:1,buyCount:3}").getString("errInfo"));
            assertEquals("参数1错误！", c.call(8003, "{buyCount:1}").getString("errInfo"));
        }
    }

    @Test
    public void giftBagPurchasesStopAtTheLimit() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        update("update p_player_info set gold = 1000 where player_id = ?", id);
        // ten bought in 2017, before the limit's window (from 2020): they do not count
        update("insert into p_merchandise_trade_event(merchandise_id, player_id, time, merchandise_count) values(6, ?, 1500000000000, 10)", id);
        try (Client c = Client.login(name)) {
            // The ten new units are accepted, so the limit counted only purchases inside the
            // window. The eleventh unit is refused, and gift bag 50001 stays at 10.
            assertEquals(1, c.call(8003, "{merchandiseId:6,buyCount:10}").getIntValue("state"));
            JSONObject refused = c.call(8003, "{merchandiseId:6,buyCount:1}");
            assertEquals("已达到限购次数！", refused.getString("errInfo"));
            assertEquals(10, count(id, 50001));
        }
    }

    @Test
    public void cardsAddWhatTheyName() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        // Each give() adds a separate one-card row, whose pkid is what 8004 takes.
        long junLing = give(id, 40001, 1), tiLi = give(id, 40002, 1), junGong = give(id, 40003, 1), arena = give(id, 40004, 1);
        try (Client c = Client.login(name)) {
            // The junling card adds 10 and the tili card adds 5. The jungong and arena cards are
            // checked in the database after logout.
            assertEquals(10, c.call(8004, "{pkid:" + junLing + "}").getIntValue("addJunLing"));
            assertEquals(5, c.call(8004, "{pkid:" + tiLi + "}").getIntValue("addTiLi"));
            c.call(8004, "{pkid:" + junGong + "}");
            c.call(8004, "{pkid:" + arena + "}");
            // Using the arena card a second time fails because its row is gone.
            assertEquals("你没有这个消耗品。", c.call(8004, "{pkid:" + arena + "}").getString("errInfo"));
        }
        // 40 = 30 starting junling + 10 and 17 = 12 starting tili + 5, the starting values that
        // LoginTest asserts for a new player. The jungong card adds 500, and the arena card adds 1
        // challenge.
        assertEquals(40, number("select jun_ling from p_player_info where player_id = ?", id));
        assertEquals(17, number("select ti_li from p_player_info where player_id = ?", id));
        assertEquals(1, number("select item_add_arena_challenge_count from p_player_info where player_id = ?", id));
        assertEquals(500, number("select jungong from p_player_jungong where player_id = ?", id));
        // All four card rows are deleted once their count reaches zero.
        assertEquals(0, number("select count(*) from p_cosume_item where player_id = ?", id));
    }

    @Test
    public void chestOpensOnlyWithItsKey() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        long chest = give(id, 20001, 1);
        // 50 gold is enough for the merchandise bought below.
        update("update p_player_info set gold = 50 where player_id = ?", id);
        // a B score of 2 plus the roll (1-6) always meets the gold chest's B need of 3, never the silver chest's 9
        update("insert into p_open_treasure_record (player_id, gold_b_trait_score) values (?, 2)", id);
        try (Client c = Client.login(name)) {
            // Without its key the chest is refused and its row keeps count 1.
            assertEquals("对不起，你没有对应的宝箱钥匙。", c.call(8004, "{pkid:" + chest + "}").getString("errInfo"));
            assertEquals(1, count(id, 20001));
            // Buying merchandise 3 is what lets the chest open. Afterwards both chest 20001 and
            // key 10001 are gone from the table.
            c.call(8003, "{merchandiseId:3,buyCount:1}");
            assertEquals(1, c.call(8004, "{pkid:" + chest + "}").getIntValue("codeState"));
            assertEquals(0, number("select count(*) from p_cosume_item where player_id = ? and cosume_item_id in (10001, 20001)", id));
            // The opening counted one B-trait hit.
            assertEquals(1, number("select gold_open_b_trait_count from p_open_treasure_record where player_id = ?", id));
        }
    }

    @Test
    public void giftBagsGrantTheirItems() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        // Two gift bags, 50001 and 50002, are given as separate rows.
        long starter = give(id, 50001, 1), supply = give(id, 50002, 1);
        try (Client c = Client.login(name)) {
            // gift bag 1: two junling cards, a wooden key, a wooden chest and a leather armor
            assertEquals(1, c.call(8004, "{pkid:" + starter + "}").getIntValue("codeState"));
            // The leather armor arrives as an equip push 6008 with equipId 2002.
            assertEquals(2002, c.seen(6008).get(0).getIntValue("equipId"));
            assertEquals(2, count(id, 40001));
            assertEquals(1, count(id, 10004));
            assertEquals(1, count(id, 20004));
            // gift bag 2: junling 5, tili 3, jungong 100 (value items) and 3 pieces of debris 100602
            assertEquals(1, c.call(8004, "{pkid:" + supply + "}").getIntValue("codeState"));
            // The debris arrives as a 7011 push of 3 pieces.
            assertEquals(3, c.seen(7011).get(0).getIntValue("getCount"));
        }
        // 35 = 30 + 5 junling, 15 = 12 + 3 tili and 100 jungong, counted from a new player's
        // starting values. Debris 100602 is stored under skill 1006, with its count in param2.
        assertEquals(35, number("select jun_ling from p_player_info where player_id = ?", id));
        assertEquals(15, number("select ti_li from p_player_info where player_id = ?", id));
        assertEquals(100, number("select jungong from p_player_jungong where player_id = ?", id));
        assertEquals(3, number("select param2 from p_player_skill_debris where player_id = ? and skill_id = 1006", id));
        assertEquals(0, number("select count(*) from p_cosume_item where player_id = ? and cosume_item_id in (50001, 50002)", id));
    }
}
