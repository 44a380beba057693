/*
 * Exercises the emigrated run commands 11000 to 11004 against players whose run row is written
 * straight into the database before login, and runs the daily statistics task once by hand. runner
 * builds each such player: it creates and logs out the player, sets prestige 11, inserts a
 * 5-person run row and applies extra SQL, so that the next Client.login loads that state. Rows put
 * into the shared p_emigrated_ranking table are deleted in finally blocks, since the ranking view
 * and the statistics task read every row of it.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.service.emigrated.EmigratedService;

import java.lang.reflect.Constructor;

import org.junit.Test;

/** Emigrated runs 11000-11004 and their scheduled daily statistics. */
public class EmigratedTest extends GameTestSupport {

    /** A level-11 player, logged out, with a 5-person run row; then each sql is run with its id. */
    private static long runner(String name, String... sqls) throws Exception {
        // newPlayer returns once the player is offline, so the rows written below are what the
        // next login loads.
        long id = newPlayer(name);
        update("update p_player_info set prestige_level = 11 where player_id = ?", id);
        update("insert into p_emigrated_info (player_id, nickname, prestige_level, person_count) values (?, ?, 11, 5)", id, name);
        // Each extra SQL must take the player id as its only parameter.
        for (String sql : sqls) {
            update(sql, id);
        }
        return id;
    }

    /** 11000: closed below level 11; at 11 the run shows the elite NPC from attr_mode 1, the normal from 0. */
    @Test
    public void viewShowsTheRunAndItsNpcs() throws Exception {
        try (Client low = Client.login(newName())) {
            assertEquals("11级开放这个功能！", low.call(11000, "{}").getString("errInfo"));
        }
        String name = newName();
        runner(name);
        try (Client client = Client.login(name)) {
            JSONObject view = client.call(11000, "{}");
            // A fresh run reports state 0.
            assertEquals(0, view.getIntValue("state"));
            assertEquals(number("select npc_id from t_emigrated_group where person_count = 5 and attr_mode = 1"),
                    view.getJSONObject("eliteNpcData").getLongValue("npcId"));
            assertEquals(number("select npc_id from t_emigrated_group where person_count = 5 and attr_mode = 0"),
                    view.getJSONObject("normalNpcData").getLongValue("npcId"));
        }
    }

    /** 11001: off yesterday's ranking, a quarter of yesterday's food goes to the chosen attribute and the
     *  run starts at wave 1; a ranked player gets no offer. */
    @Test
    public void selectInitBonus() throws Exception {
        // Yesterday's run ended at wave 10 with 40 food, so the offer is a quarter of 40, which is
        // 10.
        String yesterday = "update p_emigrated_info set last_wave = 10, last_food = 40 where player_id = ?";
        String ranked = newName();
        // ranking_days 1 puts this player on yesterday's ranking, which blocks the offer.
        long rankedId = runner(ranked, yesterday, "insert into p_emigrated_ranking (player_id, person_count, ranking_days) values (?, 5, 1)");
        try (Client client = Client.login(ranked)) {
            assertEquals("错误的状态，现在应该是初始化选择属性加成。", client.call(11001, "{select:2}").getString("errInfo"));
        } finally {
            // Deleting the row keeps it out of the ranking view and the statistics run of the
            // other tests.
            update("delete from p_emigrated_ranking where player_id = ?", rankedId);
        }
        String name = newName();
        long id = runner(name, yesterday);
        try (Client client = Client.login(name)) {
            assertEquals(10, client.call(11000, "{}").getIntValue("hpInitSelectAddtionPer"));
            // select 2 takes the hp offer, stored as hp_addtion_per 10.
            assertEquals(1, client.call(11001, "{select:2}").getIntValue("codeState"));
            assertEquals(10, number("select hp_addtion_per from p_emigrated_info where player_id = ?", id));
            assertEquals(2, client.call(11000, "{}").getIntValue("currentWave"));
        }
    }

    /** 11002: an offered bonus costs its value in food; one dearer than the food left is refused. */
    @Test
    public void selectBonusWithFood() throws Exception {
        String name = newName();
        // Wave 3 with 6 food; the offers are ap 3, dp 5 and wl 8.
        long id = runner(name, "update p_emigrated_info set current_wave = 3, current_food = 6, three_wave_food_addtion = 1, "
                + "ap_select_addtion_per = 3, dp_select_addtion_per = 5, wl_select_addtion_per = 8 where player_id = ?");
        try (Client client = Client.login(name)) {
            // select 3 is outside the offered choices and is refused.
            assertEquals("非法的加成属性选择！", client.call(11002, "{select:3}").getString("errInfo"));
            // select 1 buys the dp offer of 5, leaving 6 - 5 = 1 food.
            assertEquals(1, client.call(11002, "{select:1}").getIntValue("codeState"));
            assertEquals(5, number("select dp_addtion_per from p_emigrated_info where player_id = ?", id));
            assertEquals(1, number("select current_food from p_emigrated_info where player_id = ?", id));
        }
    }

    /** 11003: the 5-wave reward pays the recorded silver and clears the reward flag. */
    @Test
    public void receiveFiveWaveReward() throws Exception {
        String name = newName();
        long id = runner(name, "update p_emigrated_info set current_wave = 15, five_wave_reward = 1 where player_id = ?",
                "insert into p_emigrated_wave_reward_record (player_id, reward_id, food_count, silver_reward, key_reward) values (?, 5015, 50, 2500, 1)");
        try (Client client = Client.login(name)) {
            assertEquals(1, client.call(11003, "{}").getIntValue("codeState"));
            // A new player starts without silver, so the column equals the 2500 paid.
            assertEquals(2500, number("select silver from p_player_info where player_id = ?", id));
            assertEquals(0, number("select five_wave_reward from p_emigrated_info where player_id = ?", id));
        }
    }

    /** After 11003 pays the wave-5 block, wave 10 rewards its own block: 50 silver a food of waves 6-10. */
    @Test
    public void tenthWaveRewardIsItsOwnBlock() throws Exception {
        String name = newName();
        // STRONG_HERO lets all five waves be won, 1000 food covers the bonuses bought on the way,
        // and the wave-5 record of 14 food for 700 silver already fits 50 silver a food.
        long id = runner(name, BattleTest.STRONG_HERO,
                "update p_emigrated_info set current_wave = 5, current_food = 1000, five_wave_reward = 1 where player_id = ?",
                "insert into p_emigrated_wave_reward_record (player_id, reward_id, food_count, silver_reward) values (?, 5005, 14, 700)");
        try (Client client = Client.login(name)) {
            // Claiming the wave-5 block first leaves the wave-10 block to count only waves 6 to
            // 10.
            assertEquals(1, client.call(11003, "{}").getIntValue("codeState"));
            int food = 0;
            for (int wave = 6; wave <= 10; wave++) {
                // The view is opened before each wave battle.
                client.call(11000, "{}");
                client.send(2004, "{attrMode:0}");
                JSONObject battle = client.await(2901);
                assertEquals(1, battle.getIntValue("iswin"));
                food += battle.getJSONObject("result").getIntValue("starLv") * 2;
                // Waves 6 and 9 are the multiples of 3 in this loop; after each, a bonus is bought
                // with 11002.
                if (wave % 3 == 0) {
                    // one of the four offered bonuses is 0 and cannot be chosen
                    int select = client.call(11000, "{}").getIntValue("apSelectAddtionPer") > 0 ? 0 : 1;
                    assertEquals(1, client.call(11002, "{select:" + select + "}").getIntValue("codeState"));
                }
            }
            // The block pays 50 silver per food won in waves 6 to 10; for example, five wins at
            // starLv 3 give 30 food and 1500 silver, also stored under reward_id 5010.
            assertEquals(50 * food, client.call(11000, "{}").getJSONObject("rewardData").getIntValue("silver"));
            assertEquals(50 * food, number("select silver_reward from p_emigrated_wave_reward_record where player_id = ? and reward_id = 5010", id));
        }
    }

    /** 11004: the ranking of a party size lists its rows; personNumber 9 is refused. */
    @Test
    public void viewRanking() throws Exception {
        String name = newName();
        // A rank-0 row for party size 8 at wave 40.
        long id = runner(name, "insert into p_emigrated_ranking (player_id, ranking, person_count, ranking_days, wave) values (?, 0, 8, 2, 40)");
        try (Client client = Client.login(name)) {
            // The first entry must be this player, so no other party-size-8 row may rank ahead of
            // it.
            JSONObject top = (JSONObject) client.call(11004, "{personNumber:8}").getJSONArray("rankingDataList").get(0);
            assertEquals(id, top.getLongValue("roleId"));
            assertEquals(40, top.getIntValue("wave"));
            assertEquals("参数错误！", client.call(11004, "{personNumber:9}").getString("errInfo"));
        } finally {
            update("delete from p_emigrated_ranking where player_id = ?", id);
        }
    }

    /** The scheduled statistics rank today's runs (streak from yesterday's row), mail the reward and flush the day. */
    @Test
    public void statisticsRankMailAndFlush() throws Exception {
        // Today's best is wave 100 with one run played, and yesterday's ranking row carries a
        // 2-day streak for party size 5.
        long id = runner(newName(), "update p_emigrated_info set today_max_wave = 100, today_max_food = 100000, current_max_food = 90000, "
                + "today_emigrated_count = 1, last_battle_time = 1 where player_id = ?",
                "insert into p_emigrated_ranking (player_id, ranking, person_count, ranking_days) values (?, 0, 5, 2)");
        try {
            // The first anonymous class of EmigratedService is taken as the statistics task; it is
            // built with the service instance as its outer object and run once on this thread
            // instead of waiting for its schedule.
            Constructor<?> statistics = Class.forName("com.wellenix.service.emigrated.EmigratedService$1").getDeclaredConstructor(EmigratedService.class);
            statistics.setAccessible(true);
            ((Runnable) statistics.newInstance(EmigratedService.getInstance())).run();
            assertEquals(1, number("select ranking from p_emigrated_ranking where player_id = ?", id));
            // A streak of 2 carried on by one day gives 3.
            assertEquals(3, number("select ranking_days from p_emigrated_ranking where player_id = ?", id));
            assertEquals(1, number("select count(*) from p_mail_in_box where to_player_id = ?", id));
            // The flush copies today_max_wave into last_wave and resets today's run count.
            assertEquals(100, number("select last_wave from p_emigrated_info where player_id = ?", id));
            assertEquals(0, number("select today_emigrated_count from p_emigrated_info where player_id = ?", id));
        } finally {
            update("delete from p_emigrated_ranking where player_id = ?", id);
        }
    }
}
