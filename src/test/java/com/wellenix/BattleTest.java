/*
 * Drives each battle command through a logged-in game Client, then checks both the frames that
 * come back and the rows the server leaves in the database. Battle requests go out with send and
 * their answers are read with await, because each battle is answered on a push number other than
 * the request's own. Chapter stages reply on 2900, debris battles on 2902 and then on their own
 * command, and the wave battle on 2901. The GameTestSupport helpers create players, seed rows and
 * read single values by SQL.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Battles 2000-2004; each answers with a battle-data push. */
public class BattleTest extends GameTestSupport {

    /**
     * Takes the player id as its only parameter; BattleTest and EmigratedTest pass it as seeding
     * SQL so the lineup wins battles the level-1 lineup would lose.
     */
    static final String STRONG_HERO = "update p_player_hero set hero_level = 30 where player_id = ?";

    /**
     * The battle push reports its silver under result.gold; the tests compare this number with the
     * silver column of p_player_info.
     */
    static int silverOf(JSONObject battle) {
        return battle.getJSONObject("result").getIntValue("gold");
    }

    @Test
    public void chapterBattleWinsAndLoses() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            // An unknown counterpartId is refused with an error reply instead of a battle.
            assertEquals("没有这个场景", c.call(2000, "{counterpartId:999999}").getString("errInfo"));
            int silver = 0;
            for (int stage : new int[] {101, 102, 201}) {
                c.send(2000, "{counterpartId:" + stage + "}");
                JSONObject battle = c.await(2900);
                // Stages 101 and 102 must be won and 201 lost; each push's silver is added, the
                // loss's included.
                assertEquals(stage == 201 ? 0 : 1, battle.getIntValue("iswin"));
                silver += silverOf(battle);
                // Draining each stage's 13000 push before the next send keeps one stage's frames
                // from being read as the next stage's.
                c.await(13000);
            }
            // seen holds only frames taken while awaiting, so a 9010 arriving after the last 13000
            // would not be counted here.
            assertEquals(1, c.seen(9010).size());
            long id = playerId(name);
            // plus the loss's level drop (drop 5: 50 silver)
            assertEquals(silver + 50, number("select silver from p_player_info where player_id = ?", id));
            // jun_ling is expected at 26, written as 30 less one term per battle in order: 1, 1,
            // then 2 for the lost stage.
            assertEquals(30 - 1 - 1 - 2, number("select jun_ling from p_player_info where player_id = ?", id));
            // Only the two won stages have challenge_count 1; the lost stage 201 keeps 0, as the
            // next query checks.
            assertEquals(2, number("select count(*) from p_stage_progress where player_id = ? and challenge_count = 1", id));
            assertEquals(0, number("select challenge_count from p_stage_progress where player_id = ? and stage_id = 201", id));
        }
    }

    /** A won stage levels the lineup: hero 34 comes in a 13003 push and the 5000 push shows its new attributes. */
    @Test
    public void wonStagePushesTheLevelledHeroes() throws Exception {
        try (Client c = Client.login(newName())) {
            JSONObject before = c.call(5000, "{}").getJSONArray("heros").getJSONObject(0);
            c.send(2000, "{counterpartId:101}");
            // The 13003 push must come before the 5000 one: await moves any other frame into seen,
            // so a 5000 arriving first would be passed over and the next await would time out.
            assertEquals(34, c.await(13003).getJSONArray("updateHeros").getJSONObject(0).getIntValue("heroId"));
            // This 5000 frame comes unasked after the won stage; no 5000 request is sent.
            JSONObject after = c.await(5000).getJSONArray("heros").getJSONObject(0);
            assertTrue(after.getIntValue("grade") > before.getIntValue("grade"));
            assertTrue(after.getJSONObject("attr").getIntValue("ap") > before.getJSONObject("attr").getIntValue("ap"));
        }
    }

    @Test
    public void debrisNpcBattle() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            // A request without debrisId is refused.
            assertEquals("参数错误！", c.call(2001, "{}").getString("errInfo"));
            c.send(2001, "{debrisId:100601}");
            int silver = silverOf(c.await(2902));
            // The 2001 reply follows the 2902 push, and its succeed must equal both the 7011
            // pushes seen and the stored debris rows with param1 1.
            int succeed = c.await(2001).getIntValue("succeed");
            long id = playerId(name);
            assertEquals(succeed, c.seen(7011).size());
            assertEquals(succeed, number("select count(*) from p_player_skill_debris where player_id = ? and param1 = 1", id));
            // The column can equal this one battle's silver only because a new player starts with
            // none.
            assertEquals(silver, number("select silver from p_player_info where player_id = ?", id));
        }
    }

    /** At prestige 11 the level-1 lineup loses to the debris NPC, and a lost battle snatches nothing. */
    @Test
    public void lostDebrisNpcBattleTakesNothing() throws Exception {
        try (Client c = SkillTest.seeded(newName(), "update p_player_info set prestige_level = 11 where player_id = ?")) {
            // All 12 attempts must lose and report succeed 0, and no 7011 push may be among the
            // frames read.
            for (int i = 0; i < 12; i++) {
                c.send(2001, "{debrisId:100601}");
                assertEquals(0, c.await(2902).getIntValue("iswin"));
                assertEquals(0, c.await(2001).getIntValue("succeed"));
            }
            assertEquals(0, c.seen(7011).size());
        }
    }

    @Test
    public void debrisPlayerBattleMailsTheDefender() throws Exception {
        String defender = newName();
        Client.login(defender).close();
        long defenderId = playerId(defender);
        // Gives the defender one piece of debris for skill 1006, so there is something to snatch.
        update("insert into p_player_skill_debris(player_id, skill_id, param1) values(?, 1006, 1)", defenderId);
        try (Client c = SkillTest.seeded(newName(), STRONG_HERO)) {
            assertEquals("玩家不存在", c.call(2002, "{debrisId:100601,tarId:999999999}").getString("errInfo"));
            c.send(2002, "{debrisId:100601,tarId:" + defenderId + "}");
            assertEquals(1, c.await(2902).getIntValue("iswin"));
            int succeed = c.await(2002).getIntValue("succeed");
            // A 3010 frame follows the 2002 reply and is awaited before the checks.
            c.await(3010);
            assertEquals(succeed, c.seen(7011).size());
            // a snatched piece leaves the defender
            assertEquals(1 - succeed, number("select param1 from p_player_skill_debris where player_id = ?", defenderId));
            // The defender gets exactly one mail whether or not a piece was snatched.
            assertEquals(1, number("select count(*) from p_mail_in_box where to_player_id = ?", defenderId));
        }
    }

    @Test
    public void arenaWinSwapsRanks() throws Exception {
        String defender = newName();
        try (Client c = Client.login(defender)) {
            assertEquals("自己没有进入排行榜！3", c.call(2003, "{targetId:3}").getString("errInfo"));
            // After 10000 the player has a g_arena_ranking row, read on the next lines.
            c.call(10000, "{}");
        }
        long defenderId = playerId(defender);
        long defenderRank = number("select ranking from g_arena_ranking where player_id = ?", defenderId);
        // a '$' in the name stays in the mail; the rank of 100000 held in the achievement improves
        String name = "$" + newName();
        try (Client c = SkillTest.seeded(name, STRONG_HERO, "insert into p_achievement_info(player_id, kind_id, ach_id, param, update_time) values(?, 4, 401, 100000, unix_timestamp() * 1000)")) {
            c.call(10000, "{}");
            long id = playerId(name);
            // After a win the two players hold each other's earlier ranks.
            long rank = number("select ranking from g_arena_ranking where player_id = ?", id);
            c.send(2003, "{targetId:" + defenderId + "}");
            c.await(2902);
            // The field is spelled retult in the reply.
            assertEquals(1, c.await(10002).getIntValue("retult"));
            assertEquals(defenderRank, number("select ranking from g_arena_ranking where player_id = ?", id));
            assertEquals(rank, number("select ranking from g_arena_ranking where player_id = ?", defenderId));
            assertEquals(1, number("select count(*) from p_mail_in_box where to_player_id = ?", defenderId));
            // The mail names the attacker with the '$' kept, and gives the attacker's old rank as
            // the defender's new one.
            assertEquals("【" + name + "】在擂台中将你斩落马下，你的排名滑落至【" + rank + "】。", scalar("select content from p_mail_info"
                    + " join p_mail_in_box using(mail_id) where to_player_id = ?", defenderId));
            assertEquals(defenderRank, number("select param from p_achievement_info where player_id = ? and kind_id = 4", id));
        }
    }

    @Test
    public void emigratedWaveWon() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            assertEquals("11级开放这个功能！", c.call(2004, "{attrMode:0}").getString("errInfo"));
        }
        try (Client c = SkillTest.seeded(name, STRONG_HERO, "update p_player_info set prestige_level = 11 where player_id = ?")) {
            c.call(11000, "{}");
            c.send(2004, "{attrMode:0}");
            // One won wave yields twice its starLv in food; for example, starLv 3 gives 6.
            int food = c.await(2901).getJSONObject("result").getIntValue("starLv") * 2;
            JSONObject view = c.call(11000, "{}");
            assertEquals(2, view.getIntValue("currentWave"));
            assertEquals(food, view.getIntValue("currentFood"));
            assertEquals(food, number("select current_food from p_emigrated_info where player_id = ?", playerId(name)));
        }
    }
}
