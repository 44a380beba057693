/*
 * Drives the GM HTTP commands together with the mail and announcement commands, checking HTTP
 * answers, socket pushes and database rows. gm() takes a command id and a form string that starts
 * with the GM credentials, and post() sends a raw body with a chosen header. The mail tests create
 * players with a login that closes at once, send mail while those players are offline, and call
 * waitOffline before logging in again so that the new session loads the mail.
 * announcementIsPushedToOnlinePlayers and flushTemplateBumpsThePrototypesVersion change
 * server-wide state, and only the latter restores it in finally.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.service.announcement.Announcements;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** GM HTTP commands 9000001-9000005, mail 14000/14002/14003, announcements 15000/15001. */
public class MailGmTest extends GameTestSupport {

    /**
     * Form prefix of the valid GM account, followed by & and the fields of each request.
     */
    private static final String GM = "gm_username=gm&gm_password=gm123";

    @Test
    public void onlineCountAnswersOnlyTheGmAccount() throws Exception {
        try (Client c = Client.login(newName())) {
            // At least 1, because players from other tests may also be online.
            assertTrue(gm(9000004, GM).getIntValue("onlineCount") >= 1);
            assertEquals("非法的请求用户。", gm(9000004, "gm_username=gm&gm_password=wrong").getString("errInfo"));
        }
    }

    /** A chunked form is read whole; chunk sizes count bytes, so a multi-byte character does not eat into the next chunk. */
    @Test
    public void chunkedPostIsAnswered() throws Exception {
        // The multi-byte character makes this chunk's byte length larger than its character count,
        // and the size line is the hex of the byte length.
        byte[] first = "x=关&".getBytes(StandardCharsets.UTF_8);
        String second = "cmd=9000004&" + GM;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write((Integer.toHexString(first.length) + "\r\n").getBytes(StandardCharsets.US_ASCII));
        body.write(first);
        // The second chunk is ASCII, so length() equals its byte count. The "0" chunk and an empty
        // line end the body.
        body.write(("\r\n" + Integer.toHexString(second.length()) + "\r\n" + second + "\r\n0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        assertEquals(1, post("Transfer-Encoding: chunked", body.toByteArray()).getIntValue("codeState"));
    }

    @Test
    public void kickDisconnectsTheOnlinePlayer() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            assertEquals(1, gm(9000001, GM + "&nickname=" + name + "&reason=r").getIntValue("codeState"));
            // The kicked player gets a 1001 message carrying the reason, and the socket must close
            // within five seconds.
            assertEquals("r", c.await(1001).getString("message"));
            for (int i = 0; i < 50 && !c.closed; i++) {
                Thread.sleep(100);
            }
            assertTrue(c.closed);
            // A nickname that matches no online player gives codeState -1.
            assertEquals(-1, gm(9000001, GM + "&nickname=x" + name + "&reason=r").getIntValue("codeState"));
        }
    }

    /** Encoded & = % survive the decoder; hasItem/obtainItem are read back from p_mail_in_box. */
    @Test
    public void rewardMailIsClaimedOnceAcrossLogins() throws Exception {
        String name = newName();
        Client.login(name).close();
        // %26, %3D and %25 decode to &, = and %. The attachments are 100 silver and equip 6002001.
        JSONObject sent = gm(9000002, GM + "&title=a%26b%3Dc&content=50%25&fujian_mode=1&silver_reward=100&gold_reward=0"
                + "&jungong_reward=0&tili_reward=0&item_1_id=6002001&item_1_count=1&mail_mode=1&receiver=" + name);
        assertEquals("a&b=c", sent.getString("title"));
        long mailId = number("select max(mail_id) from p_mail_in_box where to_player_id=(select id from p_user where username=?)", name);
        // Waits for the earlier session to finish logging out before the next login.
        waitOffline(name);
        try (Client c = Client.login(name)) {
            assertEquals("50%", c.call(14000, "{}").getJSONArray("mailDatas").getJSONObject(0).getString("content"));
            assertEquals(1, c.call(14002, "{mailId:" + mailId + "}").getIntValue("codeState"));
            // The attached equip arrives as one 6008 push.
            assertEquals(1, c.seen(6008).size());
        }
        assertEquals(100, number("select silver from p_player_info where nickname=?", name));
        waitOffline(name);
        try (Client c = Client.login(name)) {
            // Claiming again after a relogin is refused, so the claimed state was saved.
            assertEquals("已经领取过本邮件的附件道具！", c.call(14002, "{mailId:" + mailId + "}").getString("errInfo"));
        }
    }

    @Test
    public void systemMailToAListArrivesAsNewMail() throws Exception {
        String a = newName(), b = newName();
        Client.login(a).close();
        Client.login(b).close();
        // fujian_mode 1 without a silver_reward field is refused.
        assertEquals("错误的【银币】奖励数量!", gm(9000002, GM + "&title=t&content=c&fujian_mode=1&mail_mode=1&receiver=" + a).getString("errInfo"));
        // mail_mode 2 sends to every comma-separated name in multi_receiver, and playerList names
        // both.
        assertEquals(2, gm(9000002, GM + "&title=hello&content=c&fujian_mode=0&mail_mode=2&multi_receiver=" + a + "," + b)
                .getJSONArray("playerList").size());
        waitOffline(a);
        try (Client c = Client.login(a)) {
            JSONObject mail = c.call(14003, "{}").getJSONArray("updateMails").getJSONObject(0);
            assertEquals("hello", mail.getString("title"));
            // A fujian_mode 0 mail has no attachment to claim.
            assertEquals("邮件类型错误，本邮件无附件道具。", c.call(14002, "{mailId:" + mail.getLongValue("mailId") + "}").getString("errInfo"));
            // The same mailId is also in b's box, so all receivers share one mail id.
            assertEquals(1, number("select count(*) from p_mail_in_box where mail_id=? and to_player_id=(select id from p_user where username=?)",
                    mail.getLongValue("mailId"), b));
        }
    }

    /** 9000003 is pushed to online players; a cleared chapter is announced in the 15000 list. */
    @Test
    public void announcementIsPushedToOnlinePlayers() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            // + decodes to a space. The count of 50 asked for comes back as 10 in the push.
            assertEquals(1, gm(9000003, GM + "&content=a%26b+100%25&count=50").getIntValue("codeState"));
            JSONObject push = c.await(15001);
            assertEquals("a&b 100%", push.getString("content"));
            assertEquals(10, push.getIntValue("count"));
            // slots still held by other tests' events would keep this one out
            Arrays.fill(Announcements.getInstance().getEvents(), null);
            // Clears stages 101 and 102 in order, awaiting the 13000 push that ends each battle.
            for (int stage : new int[] {101, 102}) {
                c.send(2000, "{counterpartId:" + stage + "}");
                c.await(13000);
            }
            String list = "";
            // Polls for up to five seconds, because the announcement may appear after the battle
            // reply.
            for (int i = 0; i < 50 && !list.contains(name); i++, Thread.sleep(100)) {
                list = c.call(15000, "{}").getJSONArray("announcementList").toString();
            }
            // The list must name both the player and the chapter.
            assertTrue(list, list.contains(name) && list.contains("广宗"));
        }
    }

    @Test
    public void flushTemplateBumpsThePrototypesVersion() throws Exception {
        // PrototypesVersion is a static field shared with every other test, so the finally block
        // puts the saved value back.
        long before = GameServerLauncher.PrototypesVersion;
        try (Client c = Client.login(newName())) {
            assertEquals("刷新模板数据成功!", gm(9000005, GM).getString("message"));
            // After the flush, the version reported to a client must differ from the value saved
            // before it.
            assertNotEquals(before, c.call(4999, "{}").getLongValue("prototypesVersion"));
        } finally {
            GameServerLauncher.PrototypesVersion = before;
        }
    }
}
