/*
 * Puts equipment pieces into p_player_equip for a new, logged-out player, then logs in and drives
 * the equipment commands, checking both the replies and the rows. A piece's hero_id tells who
 * wears it, with -1 meaning nobody, and heroOf reads it back after each step. Wearing, replacing
 * and selling also push 13002 frames, which the tests await in the order the server sends them.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Equipment 6000-6007 through the socket port; the pieces are rows put into p_player_equip. */
public class EquipTest extends GameTestSupport {

    private static long equip(long playerId, int equipId) throws Exception {
        // Each piece starts unworn at grade 1.
        update("insert into p_player_equip(player_id, hero_id, equip_id, equip_grade) values(?, -1, ?, 1)", playerId, equipId);
        // The new piece's id is read back as the player's largest id, which holds while only this
        // test inserts pieces for this player.
        return number("select max(id) from p_player_equip where player_id = ?", playerId);
    }

    private static long heroOf(long pkid) throws Exception {
        // Gives -1 for an unworn piece, and also when the row is gone, since number maps a missing
        // value to -1.
        return number("select hero_id from p_player_equip where id = ?", pkid);
    }

    @Test
    public void listPutOnReplaceAndTakeOff() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        // The test relies on 2001 and 2004 swapping for each other while 2002 is refused as a
        // replacement.
        long sword = equip(id, 2001), blade = equip(id, 2004), armor = equip(id, 2002);
        try (Client c = Client.login(name)) {
            assertEquals(3, c.call(6000, "{}").getJSONArray("equips").size());

            // Wearing answers 6002, then pushes 13002 and 5000; both are drained before the next
            // call.
            assertEquals(1, c.call(6002, "{heroId:34,id:" + sword + "}").getIntValue("codeState"));
            assertEquals(34, c.await(13002).getJSONArray("updateEquips").getJSONObject(0).getIntValue("heroId"));
            c.await(5000);
            assertEquals(34, heroOf(sword));
            // Without an id, 6002 is refused.
            assertEquals("参数错误!", c.call(6002, "{heroId:34}").getString("errInfo"));

            assertEquals(1, c.call(6004, "{heroId:34,srcId:" + sword + ",modId:" + blade + "}").getIntValue("codeState"));
            assertEquals(-1, heroOf(sword));
            assertEquals(34, heroOf(blade));
            assertEquals("装备类型错误！", c.call(6004, "{heroId:34,srcId:" + blade + ",modId:" + armor + "}").getString("errInfo"));

            assertEquals(1, c.call(6003, "{heroId:34,equipPkid:" + blade + "}").getIntValue("codeState"));
            assertEquals(-1, heroOf(blade));
        }
    }

    @Test
    public void upgradeForSilverAndSellUnwornPieces() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        long sword = equip(id, 2001), armor = equip(id, 2002);
        // 1000 silver pays for the upgrade below.
        update("update p_player_info set silver = 1000 where player_id = ?", id);
        try (Client c = Client.login(name)) {
            JSONObject up = c.call(6005, "{pkid:" + sword + "}");
            assertEquals(1, up.getIntValue("oldLevel"));
            // white piece at grade 1: 10 silver
            assertEquals(10, up.getIntValue("cosumeSilver"));
            assertEquals(up.getIntValue("newLevel"), number("select equip_grade from p_player_equip where id = ?", sword));
            // 1000 - 10 = 990.
            assertEquals(990, number("select silver from p_player_info where player_id = ?", id));
            assertEquals("没有这件装备！", c.call(6005, "{pkid:999999}").getString("errInfo"));

            // This wear's 13002 and 5000 pushes are left unread; call(6006) moves them into seen,
            // so the 13002 awaited below is the sale's.
            c.call(6002, "{heroId:34,id:" + armor + "}");
            // the worn armor is skipped; the sword gives 100 + half of the 10 spent on it
            JSONObject sold = c.call(6006, "{ids:'[" + sword + "," + armor + "]'}");
            assertEquals(105, sold.getIntValue("silver"));
            assertEquals("[" + sword + "]", sold.getJSONArray("sellIds").toJSONString());
            // 990 + 105 = 1095.
            assertEquals(1095, number("select silver from p_player_info where player_id = ?", id));
            assertEquals(0, number("select count(*) from p_player_equip where id = ?", sword));
            // the sold piece reaches the client as removed
            JSONObject removed = c.await(13002).getJSONArray("updateEquips").getJSONObject(0);
            assertEquals(-1, removed.getIntValue("updateState"));
            assertEquals(sword, removed.getLongValue("id"));
        }
    }

    @Test
    public void refineWithMaterialsIsSaved() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        long blade = equip(id, 2004);
        update("insert into p_cosume_item(player_id, cosume_item_id, count) values(?, 30001, 7)", id);
        // The pkid of the player's only consumable row, holding 7 stones.
        long stones = number("select pkid from p_cosume_item where player_id = ?", id);
        try (Client c = Client.login(name)) {
            // 5 stones x 50 = 250: blue levels need 50 and 150, the third 300
            JSONObject equip = c.call(6007, "{equipPkid:" + blade + ",props:'[{pkid:" + stones + ",count:5}]'}").getJSONObject("equip");
            assertEquals(2, equip.getIntValue("refineLevel"));
            assertEquals(250, equip.getIntValue("refineValue"));
            assertEquals(2, number("select refine_level from p_player_equip where id = ?", blade));
            assertEquals(250, number("select refine_value from p_player_equip where id = ?", blade));
            // 7 - 5 = 2 stones left.
            assertEquals(2, number("select count from p_cosume_item where pkid = ?", stones));
            // Without equipPkid the refine is refused.
            assertEquals("参数1错误", c.call(6007, "{props:'[]'}").getString("errInfo"));
        }
    }
}
