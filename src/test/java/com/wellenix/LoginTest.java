/*
 * Covers the connection-level commands over real sockets: login and heartbeat, the player views,
 * jiang-hun, the update pulls, relogin, malformed input and disconnect cleanup. Most tests go
 * through Client, while the relogin and oversized-frame tests write frames on a raw Socket to
 * control reading and framing. Where the server records a logout asynchronously, the tests poll
 * p_logout_log for up to five seconds (50 × 100 ms) rather than asserting once. The server's
 * UserService and connection manager are inspected directly, so the server runs in the test JVM.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.junit.Test;

/** Login 3000, heartbeat 3001, player views 3010/3011/9000/4999, jiang-hun 3030/3031, pulls 13001-13006, disconnect. */
public class LoginTest extends GameTestSupport {

    @Test
    public void heartbeatAnswersAndDeliversNewMail() throws Exception {
        try (Client anonymous = new Client()) {
            // An unauthenticated connection still gets a heartbeat answer.
            assertEquals(1, anonymous.call(3001, "{}").getIntValue("codeState"));
        }
        String name = newName();
        try (Client c = Client.login(name)) {
            c.call(3001, "{}");
            // The GM command sends mode-1 mail to this player by name over HTTP.
            gm(9000002, "gm_username=gm&gm_password=gm123&title=t&content=c&mail_mode=1&receiver=" + name);
            c.call(3001, "{}");
            // The heartbeat after the mail is followed by the 14001 notice of one unread mail.
            assertEquals(1, c.await(14001).getIntValue("unReadCount"));
        }
    }

    @Test
    public void newPlayerLogsInAndViewsInfo() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            JSONObject info = c.call(3010, "{}");
            assertEquals(name, info.getString("name"));
            assertEquals(1, info.getIntValue("lv"));
            // A new player starts at level 1 with 30 junling, 12 tili, starter hero 34 and 0
            // jungong, and its first stage progress is 101.
            assertEquals(30, info.getIntValue("curJl"));
            assertEquals(12, info.getIntValue("curTl"));
            long id = number("select id from p_user where username=?", name);
            assertEquals(34, number("select hero_id from p_player_hero where player_id=?", id));
            assertEquals(0, c.call(3011, "{}").getIntValue("jungong"));
            assertEquals(101, c.call(9000, "{}").getJSONArray("progressList").getJSONObject(0).getIntValue("stageId"));
            // A prototypesVersion of -5 differs from the server's version, so the reply asks for
            // an update and lists 20 prototype commands to refetch.
            JSONObject version = c.call(4999, "{prototypesVersion:-5}");
            assertEquals(1, version.getIntValue("update"));
            assertEquals(20, version.getJSONArray("prototypesCmdList").size());
        }
    }

    /** The first connection stops reading, so its kick closes only after the second login is done. */
    @Test
    public void reloginKicksFirstAndKeepsSecondServed() throws Exception {
        String name = newName();
        Socket first = new Socket();
        // A 1024-byte receive buffer lets the server's output to this socket back up quickly once
        // the test stops reading.
        first.setReceiveBufferSize(1024);
        first.connect(new InetSocketAddress(HOST, GAME_PORT));
        DataOutputStream out = new DataOutputStream(first.getOutputStream());
        writeFrame(out, 3000, "{username:'" + name + "'}");
        DataInputStream in = new DataInputStream(first.getInputStream());
        // Skips 20 bytes, then reads a length and that many bytes, consuming the login reply.
        in.readFully(new byte[20]);
        in.readFully(new byte[in.readInt()]);
        for (int i = 0; i < 600; i++) {
            writeFrame(out, 4013, "{}");
        }
        // The pause gives the server time to handle the burst of requests before the second login
        // starts.
        Thread.sleep(1500);
        try (Client second = Client.login(name)) {
            // Only now can the first connection's kick complete. Exactly one logout row must
            // appear within five seconds.
            first.close();
            long logouts = 0;
            for (int i = 0; i < 50 && logouts == 0; i++, Thread.sleep(100)) {
                logouts = number("select count(*) from p_logout_log where username=?", name);
            }
            assertEquals(1, logouts);
            assertEquals(name, second.call(3010, "{}").getString("name"));
            User user = UserService.getInstance().getOnlineUserByUsername(name);
            // The online user's connection must be the one registered under its id, so the first
            // connection's teardown left the second's entry in place.
            assertSame(user.getConn(), GameServerLauncher.getClientConnManager().getClientConn(user.getId()));
        }
    }

    @Test
    public void jiangHunViewAndUpgrade() throws Exception {
        String name = newName();
        // A first login creates the player. The rows below are seeded while the player is offline
        // and loaded by the second login.
        Client.login(name).close();
        long id = number("select id from p_user where username=?", name);
        update("update p_player_info set prestige_level=5, gold=20 where player_id=?", id);
        update("insert into p_player_hero (player_id, hero_id) values (?, 35)", id);
        update("insert into p_player_hero (player_id, hero_id) values (?, 36)", id);
        update("insert into p_hero_soul (player_id, hero_id, count) values (?, 35, 3)", id);
        try (Client c = Client.login(name)) {
            assertEquals(0, c.call(3030, "{}").getIntValue("jiangHunLevel"));
            // Upgrading with mode 1 raises the level from 0 to 1 and spends all 20 gold.
            c.send(3031, "{mode:1}");
            assertEquals(1, c.call(3030, "{}").getIntValue("jiangHunLevel"));
            assertEquals(0, number("select gold from p_player_info where player_id=?", id));
            // one side alone is a whole sacrifice; hero 36, a color-2 hero, gives 9
            c.send(3031, "{mode:0, heros:'[{heroId:36,count:1}]', souls:'[]'}");
            // Its reply comes after the sacrifice request, so the exp check follows the sacrifice.
            c.call(3030, "{}");
            // Exp stands at 200 at this point, plus 9 for hero 36.
            assertEquals(200 + 9, number("select exp from p_jiang_hun where player_id=?", id));
            c.send(3031, "{mode:0, heros:'[{heroId:35,count:1}]', souls:'[{heroId:35,count:3}]'}");
            c.await(13004);
            // Hero 35 adds 1 and its three souls add 1 each, 4 in all. Afterwards neither the hero
            // nor any soul row is left.
            assertEquals(200 + 9 + 1 + 3, number("select exp from p_jiang_hun where player_id=?", id));
            assertEquals(0, number("select count(*) from p_player_hero where player_id=? and hero_id=35", id));
            assertEquals(0, number("select count(*) from p_hero_soul where player_id=?", id));
        }
    }

    /** A claimed mail pushes its skill, equip, hero, souls and card in 13001-13005; the pulls then find nothing left. */
    @Test
    public void updatePullsAfterABattle() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            // Fighting stage 101 pushes 13000, with 8 as the first entry of its updateList.
            c.send(2000, "{counterpartId:101}");
            assertEquals(8, c.await(13000).getJSONArray("updateList").getIntValue(0));
            assertTrue(c.call(13006, "{}").getJSONArray("updateProgressList").toString().contains("\"stageId\":101"));
            gm(9000002, "gm_username=gm&gm_password=gm123&title=t&content=c&fujian_mode=1&silver_reward=0&gold_reward=0&jungong_reward=0"
                    + "&tili_reward=0&item_1_id=4001007&item_1_count=1&item_2_id=6002004&item_2_count=1&item_3_id=7000040&item_3_count=1"
                    + "&item_4_id=8000036&item_4_count=2&item_5_id=9040001&item_5_count=1&mail_mode=1&receiver=" + name);
            c.call(3001, "{}");
            c.await(14001);
            // mailId is the newest mail in this player's box.
            long mailId = number("select max(mail_id) from p_mail_in_box where to_player_id=?", playerId(name));
            assertEquals(1, c.call(14002, "{mailId:" + mailId + "}").getIntValue("codeState"));
            // keys and entries line up with commands 13001-13005 by the index cmd - 13001.
            String[] keys = {"updateSkills", "updateEquips", "updateHeros", "updateSouls", "updatePackage"};
            String[] entries = {"\"skillId\":1007", "\"equipId\":2004", "\"heroId\":40", "\"heroId\":36", "\"name\":\"军令卡\""};
            // Waits for the last of the five pushes.
            c.await(13005);
            for (int cmd = 13001; cmd <= 13005; cmd++) {
                List<JSONObject> pushes = c.seen(cmd);
                // The latest push of each command must name its claimed item. A pull of that
                // command afterwards must return an empty list, because the push already delivered
                // the item.
                String pushed = pushes.get(pushes.size() - 1).getJSONArray(keys[cmd - 13001]).toString();
                assertTrue(pushed, pushed.contains(entries[cmd - 13001]));
                assertEquals(0, c.call(cmd, "{}").getJSONArray(keys[cmd - 13001]).size());
            }
        }
    }

    /** A name is measured after its blanks are trimmed, and a length field past the limit closes the connection. */
    @Test
    public void paddedShortNameAndOversizedFrameAreRefused() throws Exception {
        try (Client c = new Client()) {
            // '  ab  ' trims to 2 characters, below the 4-16 range.
            assertEquals("用户名长度范围4-16", c.call(3000, "{username:'  ab  '}").getString("errInfo"));
        }
        try (Socket socket = new Socket(HOST, GAME_PORT)) {
            socket.setSoTimeout(5000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Header: the "Game" tag, a length one past GameHeader.Max_Length, then 16 bytes of
            // filler.
            out.writeBytes("Game");
            out.writeInt(com.wellenix.coder.gamesocket.GameHeader.Max_Length + 1);
            out.write(new byte[16]);
            // A read of -1 means the server closed the connection, and the 5-second timeout keeps
            // a server that never answers from hanging the test.
            assertEquals(-1, socket.getInputStream().read());
        }
    }

    @Test
    public void disconnectLogsOutAndLeavesOnlineList() throws Exception {
        String name = newName();
        // Closing right after login sets off the server's logout handling.
        Client.login(name).close();
        long logouts = 0;
        for (int i = 0; i < 50 && logouts == 0; i++, Thread.sleep(100)) {
            logouts = number("select count(*) from p_logout_log where username=?", name);
        }
        assertEquals(1, logouts);
        // Once the logout row exists, the user must also be absent from the online list.
        assertEquals(null, UserService.getInstance().getOnlineUserByUsername(name));
    }
}
