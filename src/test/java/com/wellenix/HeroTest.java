/*
 * Tests the hero lineup, hero souls, training, experience transfer and recruiting over a logged-in
 * client connection, and checks both the JSON replies and the rows left in the player tables. Each
 * test builds its own player with player(), which seeds rows before the login so that the new
 * session loads them. player() also resets playerId, and later SQL checks bind that field. hero()
 * picks one entry out of a heros array by id. needExpFollowsThePrototypeExpId edits a shared
 * prototype table and reloads PrototypeProcessor, and it restores both in finally so that later
 * tests see the usual curve.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.service.user.UserService;

import org.junit.Test;

/** Heroes 5000-5012 and recruiting 5090-5091. */
public class HeroTest extends GameTestSupport {

    /**
     * Id of the player made by the most recent player() call, so a test must call player() before
     * any SQL check that binds it.
     */
    private long playerId;

    /** A fresh player (starter hero 34 in slot 0) given the rows of inserts (? = its id), logged in again to load them. */
    private Client player(String... inserts) throws Exception {
        String name = newName();
        playerId = newPlayer(name);
        for (String sql : inserts) {
            // Each seed statement gets the new player's id as its only parameter.
            update(sql, playerId);
        }
        return Client.login(name);
    }

    /**
     * Linear search that returns the first entry with a matching heroId, or null when the hero is
     * absent. Callers dereference the result directly, so a missing hero fails with a
     * NullPointerException rather than an assertion message.
     */
    private static JSONObject hero(JSONArray heros, int heroId) {
        for (int i = 0; i < heros.size(); i++) {
            if (heros.getJSONObject(i).getIntValue("heroId") == heroId) {
                return heros.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void lineupAddSwitchViewAndEmbattle() throws Exception {
        try (Client c = player("insert into p_player_hero (player_id, hero_id) values (?, 35)",
                "insert into p_player_hero (player_id, hero_id) values (?, 36)")) {
            // With the starter in slot 0, hero 35 lands at order 1, and its pkid is that slot's
            // row id in p_player_combat_hero.
            JSONObject added = c.call(5001, "{heroId:35}");
            assertEquals(1, added.getIntValue("order"));
            long slot1 = added.getLongValue("pkid");
            // The SQL check that follows shows that 5002 overwrote the hero in the existing
            // order-1 slot row rather than adding a row.
            assertEquals(36, c.call(5002, "{heroId:36, order:1}").getIntValue("heroId"));
            assertEquals(36, number("select hero_id from p_player_combat_hero where id=?", slot1));

            c.send(5003, "{pkid:" + slot1 + "}");
            assertNull("a filled slot gets no 5003 reply", c.poll(5003, 1000));
            // A request without a pkid gets an error reply with codeState -1, whereas the filled
            // slot above got no reply at all.
            assertEquals(-1, c.call(5003, "{}").getIntValue("codeState"));

            JSONArray lineup = c.call(5000, "{}").getJSONArray("heros");
            long slot0 = lineup.getJSONObject(0).getLongValue("pkid");
            assertEquals(34, lineup.getJSONObject(0).getIntValue("heroId"));
            // The new ordering travels as a JSON string inside the JSON body and swaps the starter
            // to order 1 and hero 36 to order 0. The reply only redirects to 5000, so the swap is
            // verified through the position column and the next lineup view.
            assertEquals(5000, c.call(5004, "{list:'[{id:" + slot0 + ",order:1},{id:" + slot1 + ",order:0}]'}").getIntValue("redirectCmd"));
            assertEquals(1, number("select position from p_player_combat_hero where id=?", slot0));
            // After the swap the first lineup entry is hero 36, so 5000 lists heroes by position.
            assertEquals(36, c.call(5000, "{}").getJSONArray("heros").getJSONObject(0).getIntValue("heroId"));
        }
    }

    @Test
    public void soulsMakeAndBreakHeroes() throws Exception {
        try (Client c = player("insert into p_hero_soul (player_id, hero_id, count) values (?, 35, 3)",
                "insert into p_hero_soul (player_id, hero_id, count) values (?, 34, 2)")) {
            // The two seeded soul rows (3 for hero 35, 2 for hero 34) both appear.
            assertEquals(2, c.call(5010, "{}").getJSONArray("heroSoulData").size());
            // Making hero 35 leaves 1 of its 3 seeded souls.
            JSONObject made = c.call(5006, "{heroId:35}");
            assertEquals(1, made.getIntValue("soulCount"));
            // The new hero is also pushed as 5013, which is read from the pushes the client has
            // collected.
            assertEquals(35, c.seen(5013).get(0).getIntValue("heroId"));
            // The breakthrough is applied to the owned starter 34, and the test expects potential
            // 5 afterwards.
            JSONObject broke = c.call(5009, "{heroId:34}");
            assertEquals(1, broke.getIntValue("breakThroughCount"));
            assertEquals(5, broke.getIntValue("potential"));
            // 5005 lists every owned hero: the starter 34 and the newly made 35.
            JSONArray heros = c.call(5005, "{}").getJSONArray("heros");
            assertEquals(2, heros.size());
            assertEquals(1, hero(heros, 34).getIntValue("breakThroughCount"));
            assertEquals(0, hero(heros, 35).getIntValue("state"));
        }
    }

    @Test
    public void trainingRollsOnceThenKeeps() throws Exception {
        // The 2200 jungong gives the first roll enough to spend. The later balance of 2000 shows
        // that one mode-0 roll costs 200.
        try (Client c = player("insert into p_player_jungong (player_id, jungong) values (?, 2200)",
                "update p_player_hero set potential = 50 where player_id = ?")) {
            // The roll's ap, dp, hp and wl stay pending in p_hero_training until they are
            // confirmed.
            JSONObject roll = c.call(5007, "{mode:0, strengthen:0, heroId:34}").getJSONObject("heroTraining");
            assertNotNull(roll);
            // a pending training stops 5007 with one error: no second roll, no jungong spent
            assertEquals("之前有培养记录", c.call(5007, "{mode:0, strengthen:0, heroId:34}").getString("errInfo"));
            assertNull(c.poll(5007, 1000));
            // A single p_hero_training row and 2200 - 200 = 2000 jungong confirm that only the
            // first request was charged.
            assertEquals(1, number("select count(*) from p_hero_training where player_id=?", playerId));
            assertEquals(2000, number("select jungong from p_player_jungong where player_id=?", playerId));

            // operate 1 accepts the pending roll. The record is deleted and its four values become
            // hero 34's potential columns.
            assertEquals(1, c.call(5008, "{operate:1, heroId:34}").getIntValue("codeState"));
            assertEquals(0, number("select count(*) from p_hero_training where player_id=?", playerId));
            // The expected string joins the four rolled values with commas so that it matches
            // concat_ws over the potential columns in ap, dp, hp, wl order.
            assertEquals(roll.getIntValue("ap") + "," + roll.getIntValue("dp") + "," + roll.getIntValue("hp") + "," + roll.getIntValue("wl"),
                    scalar("select concat_ws(',', ap_potential, dp_potential, hp_potential, wl_potential) from p_player_hero where player_id=? and hero_id=34", playerId));
        }
    }

    @Test
    public void passOnExpViewAndExecute() throws Exception {
        // Hero 35 is seeded at level 3 with 95 total exp, and one ordinary pill 5001 is given.
        try (Client c = player("insert into p_player_hero (player_id, hero_id, hero_level, hero_exp, exp_sum) values (?, 35, 3, 5, 95)",
                "insert into p_cosume_item (player_id, cosume_item_id, count) values (?, 5001, 1)")) {
            // The preview offers all 95 exp in advanced mode and 76, four fifths of it, in normal
            // mode, which would bring hero 34 to level 3.
            JSONObject view = c.call(5011, "{srcHeroId:35, tarHeroId:34}");
            assertEquals(95, view.getIntValue("advancedExp"));
            assertEquals(76, view.getIntValue("normalExp"));
            assertEquals(3, view.getIntValue("normalLevel"));
            // the full transfer needs the advanced pill 5002, not the ordinary 5001
            assertEquals("对不起，你没有高级传功丹！", c.call(5012, "{srcHeroId:35, tarHeroId:34, mode:1}").getString("errInfo"));
            // mode 0 is the normal transfer, which the ordinary pill allows. Hero 34 reaches the
            // previewed level 3.
            JSONObject done = c.call(5012, "{srcHeroId:35, tarHeroId:34, mode:0}");
            assertEquals(3, done.getJSONObject("newAttr").getIntValue("level"));
            // hero 34 is in the lineup: newAttr holds the recomputed attributes that the 5000 push shows
            int ap = c.await(5000).getJSONArray("heros").getJSONObject(0).getJSONObject("attr").getIntValue("ap");
            // ap must have grown past its value before the transfer, and the reply's newAttr must
            // equal what the lineup push shows.
            assertTrue(ap > done.getJSONObject("oldAttr").getIntValue("ap"));
            assertEquals(ap, done.getJSONObject("newAttr").getIntValue("ap"));
            // The source hero 35 is gone after the transfer, leaving only 34, whose expSum equals
            // the 76 moved.
            JSONArray heros = c.call(5005, "{}").getJSONArray("heros");
            assertEquals(1, heros.size());
            assertEquals(76, hero(heros, 34).getIntValue("expSum"));
        }
    }

    @Test
    public void recruitOfOwnedHeroGivesSoulsAndSavesRecord() throws Exception {
        // every hero a low recruit can draw (colours 1-3) is owned, so the recruit turns into souls
        try (Client c = player("insert into p_player_hero (player_id, hero_id) select ?, id from t_hero_prototype where color <= 3 and id <> 34")) {
            // A new player starts with 5 free low recruits.
            assertEquals(5, c.call(5090, "{}").getIntValue("lowRemainingCount"));
            // Sent rather than called: the souls arrive as a 5014 push and the new count as a 5090
            // push, and each is awaited in turn.
            c.send(5091, "{mode:0}");
            JSONObject souls = c.await(5014);
            assertTrue(souls.getIntValue("getCount") > 0);
            assertEquals(4, c.await(5090).getIntValue("lowRemainingCount"));
            // The table stores the used count (1), while the client sees the remaining count (4),
            // so the daily allowance here is 5.
            assertEquals(1, number("select low_free_count from p_player_recruit_hero where player_id=?", playerId));
            // the cached record of a player online across midnight starts the new day with a fresh count
            UserService.getInstance().getOnlineUserById(playerId).getCacherRecruitHeroRecord(System.currentTimeMillis())
                    .setLowLastTime(System.currentTimeMillis() - 86400000L);
            // The cached low-recruit time was moved back 86400000 ms, one day, in the online
            // user's own record rather than in the table, so this recruit is judged against a new
            // day.
            c.send(5091, "{mode:0}");
            c.await(5014);
            // The count is 4 again, not 3, because the reset restored 5 before this recruit used
            // one.
            assertEquals(4, c.await(5090).getIntValue("lowRemainingCount"));
        }
    }

    @Test
    public void needExpFollowsThePrototypeExpId() throws Exception {
        // hero 34 is given the blue curve of expId 38 (30 exp at level 1 instead of its own 20)
        update("update t_hero_prototype set exp_id=38 where id=34");
        // Reloading the prototypes makes the changed exp_id take effect for the login that
        // follows.
        PrototypeProcessor.getInstance().init();
        try (Client c = Client.login(newName())) {
            // The lineup view and the full hero list must both report the 30 from the new curve.
            assertEquals(30, c.call(5000, "{}").getJSONArray("heros").getJSONObject(0).getIntValue("needExp"));
            assertEquals(30, c.call(5005, "{}").getJSONArray("heros").getJSONObject(0).getIntValue("needExp"));
        } finally {
            update("update t_hero_prototype set exp_id=34 where id=34");
            PrototypeProcessor.getInstance().init();
        }
    }
}
