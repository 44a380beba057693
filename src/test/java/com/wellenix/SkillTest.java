/*
 * Drives the skill and skill-debris message codes and checks both the replies and the player rows
 * they change. seeded creates a player with a first login, inserts rows keyed by that player's id,
 * then logs in again so the server session starts from those rows. The tests read row ids back
 * with SQL and pass them into requests, then query the tables again after each call to confirm
 * what moved.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;


import org.junit.Test;

/** Skills and skill debris, 7000-7009. */
public class SkillTest extends GameTestSupport {

    /**
     * A grade-1, non-innate copy of skill 1006 with hero_id -1, the value the tests read back for
     * a skill that no hero holds.
     */
    static final String ADD_SKILL = "insert into p_player_skill (player_id, hero_id, skill_id, skill_grade, innate) values (?, -1, 1006, 1, 0)";

    /** Creates the player, runs each SQL with its id, then logs in again so the server loads the rows. */
    static Client seeded(String name, String... sqls) throws Exception {
        // The first login creates the player, so playerId(name) can resolve before the inserts
        // run.
        Client.login(name).close();
        for (String sql : sqls) {
            update(sql, playerId(name));
        }
        return Client.login(name);
    }

    @Test
    public void heroSkills() throws Exception {
        String name = newName();
        try (Client c = seeded(name, ADD_SKILL, ADD_SKILL)) {
            // With two seeded skills, the min and max ids name one row each.
            long a = number("select min(id) from p_player_skill where player_id = ? and innate = 0", playerId(name));
            long b = number("select max(id) from p_player_skill where player_id = ? and innate = 0", playerId(name));
            assertEquals(2, c.call(7000, "{}").getJSONArray("skills").size());
            // Position 3 is refused, while position 1 in the next call is accepted.
            assertEquals("参数错误!", c.call(7002, "{heroId:34,id:" + a + ",position:3}").getString("errInfo"));
            assertEquals(1, c.call(7002, "{heroId:34,id:" + a + ",position:1}").getIntValue("codeState"));
            assertEquals(34, number("select hero_id from p_player_skill where id = ?", a));
            // Putting b into the position a already fills on hero 34 sends a back to -1 and gives
            // b the hero, as the next two checks show.
            assertEquals(1, c.call(7004, "{heroId:34,id:" + b + ",position:1}").getIntValue("codeState"));
            assertEquals(-1, number("select hero_id from p_player_skill where id = ?", a));
            assertEquals(34, number("select hero_id from p_player_skill where id = ?", b));
            // 7003 takes the skill off by skillPkid, returning it to -1.
            assertEquals(1, c.call(7003, "{heroId:34,skillPkid:" + b + "}").getIntValue("codeState"));
            assertEquals(-1, number("select hero_id from p_player_skill where id = ?", b));
        }
    }

    @Test
    public void recycleThenUpgrade() throws Exception {
        String name = newName();
        try (Client c = seeded(name, ADD_SKILL, ADD_SKILL, ADD_SKILL)) {
            // The later ids first + 1 and first + 2 assume the three inserts got consecutive ids.
            long first = number("select min(id) from p_player_skill where player_id = ? and innate = 0", playerId(name));
            // Mode 2 is refused; modes 0 and 1 are the ones used below.
            assertEquals("参数错误！", c.call(7006, "{mode:2,select:'big',ids:'[" + first + "]'}").getString("errInfo"));
            // a skill listed twice is refused before anything is taken
            assertEquals("参数错误！", c.call(7006, "{mode:0,select:'big',ids:'[" + first + "," + first + "]'}").getString("errInfo"));
            // the lucky recycle costs 20 gold a skill, and this player has none: nothing is taken
            assertEquals("元宝不足！", c.call(7006, "{mode:1,select:'big',ids:'[" + first + "]'}").getString("errInfo"));
            // Recycles two of the three skills in mode 0, betting on "big".
            JSONObject r = c.call(7006, "{mode:0,select:'big',ids:'[" + first + "," + (first + 1) + "]'}");
            boolean won = "true".equals(r.getString("result"));
            // A win pays 120 points and a loss 60, and the dice flag equals the chosen side only
            // when the bet won.
            assertEquals(won ? 120 : 60, r.getIntValue("addPoint"));
            assertEquals(won ? "big" : "small", r.getJSONObject("shakeDice").getString("flag"));
            // Three seeded minus two recycled leaves one, the skill at first + 2.
            assertEquals(1, number("select count(*) from p_player_skill where player_id = ? and innate = 0", playerId(name)));
            JSONObject up = c.call(7005, "{pkid:" + (first + 2) + "}");
            assertEquals(2, up.getIntValue("grade"));
            assertEquals(2, number("select skill_grade from p_player_skill where id = ?", first + 2));
            // Upgrading cost 60 points: after a win, 120 - 60 = 60 remain; after a loss, 60 - 60 =
            // 0.
            assertEquals(r.getIntValue("addPoint") - 60, number("select skill_point from p_player_info where player_id = ?", playerId(name)));
        }
    }

    @Test
    public void composeDebris() throws Exception {
        String name = newName();
        try (Client c = seeded(name, "insert into p_player_skill_debris (player_id, skill_id, param1, param2, param3) values (?, 1006, 1, 1, 1)")) {
            assertEquals(1006, c.call(7007, "{}").getJSONArray("debrisList").getJSONObject(0).getIntValue("skillId"));
            // An unknown skill id gets this error before anything is composed.
            assertEquals("没有可拼合的技能碎片！", c.call(7008, "{skillId:999999}").getString("errInfo"));
            // send and await are split because composing pushes a 7010 message ahead of the 7008
            // reply, and the two awaits take them in that order.
            c.send(7008, "{skillId:1006}");
            assertEquals(1006, c.await(7010).getIntValue("skillId"));
            assertEquals(1, c.await(7008).getIntValue("codeState"));
            assertEquals(1, number("select count(*) from p_player_skill where player_id = ? and skill_id = 1006", playerId(name)));
            assertEquals(0, number("select count(*) from p_player_skill_debris where player_id = ?", playerId(name)));
            // Composing removes the single debris row, adds the skill, and counts one compose in
            // p_player_no_basic_info.
            assertEquals(1, number("select compose_skill_count from p_player_no_basic_info where player_id = ?", playerId(name)));
        }
    }

    /** Type 2 names a player within 3 levels who holds the piece (found by its real columns). */
    @Test
    public void findDebrisMeetsHolder() throws Exception {
        String holder = newName();
        Client.login(holder).close();
        update("insert into p_player_skill_debris (player_id, skill_id, param1, param2, param3) values (?, 1006, 1, 1, 1)", playerId(holder));
        String name = newName();
        try (Client c = Client.login(name)) {
            // Without a skillId the search is refused, and the ti_li check at the end shows this
            // call took none.
            assertEquals("参数错误！", c.call(7009, "{}").getString("errInfo"));
            JSONObject r = null;
            int tries = 0;
            // The search can return other types, so it retries up to 12 times until type 2 names a
            // holder.
            while (tries < 12 && (r == null || r.getIntValue("type") != 2)) {
                r = c.call(7009, "{skillId:1006}");
                tries++;
            }
            assertEquals(2, r.getIntValue("type"));
            // Consumes the 3010 message that accompanies a search, the same code TaskTest reads
            // curJl and curTl from.
            c.await(3010);
            long tarId = r.getLongValue("tarId");
            // tarId can be any player holding debris 1006, not only holder, so both the name and
            // the holding are checked against that id.
            assertEquals(scalar("select nickname from p_player_info where player_id = ?", tarId), r.getString("tarName"));
            assertTrue(number("select count(*) from p_player_skill_debris where player_id = ? and skill_id = 1006", tarId) > 0);
            // Each search call took one ti_li from a starting 12, so after 3 tries 9 remain.
            assertEquals(12 - tries, number("select ti_li from p_player_info where player_id = ?", playerId(name)));
        }
    }
}
