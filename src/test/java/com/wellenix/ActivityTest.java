/*
 * Drives the activity handlers end to end. Each test logs in a fresh player, often seeds or edits
 * that player's rows, then sends request codes and checks both the replies and the stored rows.
 * Tests whose seeded rows are read at login go through relogin so the server picks them up.
 * Helpers such as newName, number, update and call are inherited.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.handler.user.activity.askbattle.AbstractAskBattleHandler;

import java.util.List;

import org.junit.Test;

/** Activities 12000-12051 and the daily sign-in, through the socket port. */
public class ActivityTest extends GameTestSupport {

    /**
     * One day in milliseconds, 86,400,000; used to move stored times into earlier days.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Logs out and in again, so rows changed in the database are read afresh. */
    private static Client relogin(Client client, String name) throws Exception {
        client.close();
        // Blocks until the old session is gone, so Client.login starts a new session instead of
        // meeting the old one.
        waitOffline(name);
        return Client.login(name);
    }

    @Test
    public void askBattleGivesJunLingOnlyInsideAWindow() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            long now = System.currentTimeMillis();
            // Uses the handler's own window check on the current time, so the expectations branch
            // on the same rule the server applies at any hour.
            boolean inWindow = AbstractAskBattleHandler.getAskBattleTimeBucket(AbstractAskBattleHandler.Ask_Battle_Time, now) != null;
            JSONObject view = c.call(12000, "{}");
            // State is 2 inside a window and 0 outside; after a successful claim it becomes 1, as
            // checked below.
            assertEquals(inWindow ? 2 : 0, view.getIntValue("state"));
            assertTrue(view.getLongValue("nextBeginTime") > 0);
            c.send(12001, "{}");
            if (inWindow) {
                // the claim answers with the 12000 view
                assertEquals(1, c.await(12000).getIntValue("state"));
                // After this single claim, the stored jun_ling must read 40.
                assertEquals(40, number("select jun_ling from p_player_info where nickname=?", name));
            } else {
                // Outside a window the claim is refused with an error reply under its own code,
                // 12001.
                assertEquals("非活动时间！", c.await(12001).getString("errInfo"));
            }
        }
    }

    /** A first visit counts, so round 1 (one visit) pays at once. */
    @Test
    public void firstVisitPaysRoundOne() throws Exception {
        try (Client c = Client.login(newName())) {
            JSONObject visit = c.call(12012, "{}");
            // Zero visits toward a round of 2 shows that this first visit already paid round 1.
            assertEquals(0, visit.getIntValue("currentVisit"));
            assertEquals(2, visit.getIntValue("maxVisit"));
        }
    }

    @Test
    public void visitEmperorBuysBackAStreakAndPaysTheRound() throws Exception {
        String name = newName();
        Client c = Client.login(name);
        long id = playerId(name);
        // Dating the last visit three days back breaks the streak, which is why 12010 reports
        // state 1 and 12011 offers the buy-back.
        update("insert into p_activity_emperor values(?, 1, 2, ?)", id, System.currentTimeMillis() - 3 * DAY);
        // 200 gold lets the buy-back be paid; the check below shows it costs 100.
        update("update p_player_info set gold=200 where player_id=?", id);
        c = relogin(c, name);
        try {
            assertEquals(1, c.call(12010, "{}").getIntValue("state"));
            JSONObject found = c.call(12011, "{}");
            assertEquals(2, found.getIntValue("currentVisit"));
            // Gold fell from 200 to 100, so the buy-back took 100.
            assertEquals(100, number("select gold from p_player_info where player_id=?", id));
            // the streak goes on to 3, which meets round 1 (1 visit): one item, round 2
            JSONObject visit = c.call(12012, "{}");
            assertEquals(0, visit.getIntValue("currentVisit"));
            assertEquals(2, visit.getIntValue("maxVisit"));
            // The round moved to 2, and exactly one item from 40001 or 40002 was granted for round
            // 1.
            assertEquals(2, number("select emperor_round from p_activity_emperor where player_id=?", id));
            assertEquals(1, number("select count(*) from p_cosume_item where player_id=? and cosume_item_id in (40001, 40002)", id));
            // A second visit on the same day is refused.
            assertEquals("今天已经参拜!", c.call(12012, "{}").getString("errInfo"));
        } finally {
            c.close();
        }
    }

    @Test
    public void plumwineFromTheDatabaseGivesItsExpToAHero() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            long id = playerId(name);
            // Seeds one stored wine of level 2, in the JSON list form the handler reads back.
            update("insert into p_activity_plumwine(player_id, wine_count, plumwine_list) values(?, 1, '[{\"time\":1,\"level\":2}]')", id);
            assertEquals(1, c.call(12020, "{}").getJSONArray("plumwineList").size());
            // Uses that wine on hero 34 in mode 0; the wine leaves the list.
            JSONObject used = c.call(12021, "{heroId:34, level:2, mode:0}");
            assertEquals(0, used.getJSONArray("plumwineList").size());
            // The expected exp is read from the prestige row of the wine's level instead of being
            // written as a fixed number.
            long expSum = number("select wine_reward_exp from t_prestige_prototype where level=2");
            assertEquals(expSum, number("select exp_sum from p_player_hero where player_id=? and hero_id=34", id));
            // The emptied list is stored as the literal "[]".
            assertEquals("[]", scalar("select plumwine_list from p_activity_plumwine where player_id=?", id));
        }
    }

    @Test
    public void signInOfANewDayIsPushedAndClaimedOnce() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            long id = playerId(name);
            // The last sign-in was yesterday, so the next request is the first one of a new day.
            update("insert into p_activity_sign_in values(?, ?, 1, 1, 1, 0)", id, System.currentTimeMillis() - DAY);
            // the first request of the day shows the sign-in view instead of its own reply
            c.send(12020, "{}");
            JSONObject view = c.await(12030);
            assertTrue(view.getIntValue("rewardId") > 0);
            assertEquals(2, view.getIntValue("count"));
            assertEquals(1, c.call(12031, "{}").getIntValue("codeState"));
            // Claiming clears sign_in_reward_id to 0, which is what makes the second claim below
            // fail.
            assertEquals(0, number("select sign_in_reward_id from p_activity_sign_in where player_id=?", id));
            assertEquals("已经领取过奖励，或者没有奖励。", c.call(12031, "{}").getString("errInfo"));
            // Once the reward is claimed, 12020 answers normally again.
            assertEquals(1, c.call(12020, "{}").getIntValue("codeState"));
        }
    }

    @Test
    public void caravanRewardPaysTheCaravanSilver() throws Exception {
        String name = newName();
        Client c = Client.login(name);
        long id = playerId(name);
        // Gives the player one waiting caravan, stamped now, with no claims yet today.
        update("update p_activity_caravan set caravan_number=1, last_caravan_time=?, today_caravan_obtain_count=0 where player_id=?",
                System.currentTimeMillis(), id);
        c = relogin(c, name);
        try {
            c.send(12041, "{}");
            // The claim replies with the refreshed 12040 view: caravanCount drops to 0 and
            // obtainCount rises to 1.
            JSONObject caravan = c.await(12040);
            assertEquals(0, caravan.getIntValue("caravanCount"));
            assertEquals(1, caravan.getIntValue("obtainCount"));
            List<JSONObject> infos = c.seen(3010);
            // silver, when drawn, is the prestige level's caravan silver
            long silver = c.seen(8005).isEmpty() ? number("select caravan_reward_silver from t_prestige_prototype where level=1") : 0;
            // Only the last 3010 message is checked, since it comes after the claim.
            assertEquals(silver, infos.get(infos.size() - 1).getLongValue("silver"));
            // Nothing is left to claim, so a second claim is refused.
            assertEquals("当前没有商队奖励啊！", c.call(12041, "{}").getString("errInfo"));
        } finally {
            c.close();
        }
    }

    @Test
    public void knowWorldAnswersAreCountedAndKeptForTheDay() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            long id = playerId(name);
            JSONObject view = c.call(12050, "{}");
            // Looks up the right answer for the topic shown, so the reply must count it as right.
            int answer = (int) number("select answer from t_know_world_prototype where topic_id=?", view.getIntValue("topicId"));
            JSONObject reply = c.call(12051, "{answer:" + answer + "}");
            assertEquals(1, reply.getIntValue("isRight"));
            assertEquals(1, reply.getIntValue("rightCount"));
            assertEquals(1, reply.getIntValue("answerCount"));
            assertTrue(reply.getString("question").length() > 0);
            // same day: the view keeps the count
            assertEquals(1, c.call(12050, "{}").getIntValue("answerCount"));
            // The stored answer time falls within the last day, meaning it was just written.
            assertTrue(number("select last_answer_time from p_activity_know_world where player_id=?", id) > System.currentTimeMillis() - DAY);
        }
    }
}
