/*
 * Exercises the arena through the socket port and also through ArenaService and TaskManager
 * directly. It covers viewing and joining the ranking, a top player's card, worship, the ranking
 * backup written at server start, and the scheduled refresh of challenge counts. One test swaps
 * rankings in memory under the arena lock, and its finally undoes the swaps in reverse order so
 * later tests see the original ranking.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.util.PropertiesUtil;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/** Arena 10000-10011, the hourly ranking backup and the daily refresh of challenge counts. */
public class ArenaTest extends GameTestSupport {

    /**
     * Collects the ranking field of each entry in challengeListData, keeping list order.
     */
    private static List<Integer> rankings(JSONObject view) {
        List<Integer> list = new ArrayList<Integer>();
        for (Object entry : view.getJSONArray("challengeListData")) {
            list.add(((JSONObject) entry).getIntValue("ranking"));
        }
        return list;
    }

    /** 10000: a first view joins at the bottom; the rank right below is among the opponents. */
    @Test
    public void viewRankingJoinsAtTheBottomAndListsTheRankBelow() throws Exception {
        String name = newName();
        try (Client upper = Client.login(name); Client lower = Client.login(newName())) {
            JSONObject first = upper.call(10000, "{}");
            // The viewer's stored rank must equal the largest rank, meaning it joined at the
            // bottom.
            long rank = number("select ranking from g_arena_ranking where player_id = (select player_id from p_player_info where nickname = ?)", name);
            assertEquals(number("select max(ranking) from g_arena_ranking"), rank);
            assertTrue(rankings(first).contains((int) rank));
            // A second player then joins below at rank + 1, which must show among the first
            // player's opponents.
            lower.call(10000, "{}");
            assertTrue(rankings(upper.call(10000, "{}")).contains((int) rank + 1));
        }
    }

    /** 10001: ranking 0 is refused; once ten players hold the top, a rank shows that player's card. */
    @Test
    public void viewTop10ShowsThePlayersCard() throws Exception {
        ArenaService arena = ArenaService.getInstance();
        List<ArenaRanking[]> swaps = new ArrayList<ArenaRanking[]>();
        String viewer = newName();
        update("update p_player_info set prestige_level = 5 where player_id = ?", newPlayer(viewer));
        try (Client client = Client.login(viewer)) {
            assertEquals("参数错误！", client.call(10001, "{ranking:0}").getString("errInfo"));
            // Logs in throwaway players, each joining with one 10000 call, until the arena holds
            // at least 13 entries.
            while (arena.size() < 13) {
                try (Client other = Client.login(newName())) {
                    other.call(10000, "{}");
                }
            }
            // NPCs on top trade places with players below rank 10, as arena wins do (memory only, undone below).
            synchronized (arena.getArenaLock()) {
                // For each NPC in the top ten, the next player from rank 11 downward is taken,
                // skipping NPCs.
                int below = 11;
                for (ArenaRanking top : arena.getTop10ArenaRanking()) {
                    if (top.isNpc()) {
                        ArenaRanking player = arena.getArenaRanking(below++);
                        while (player.isNpc()) {
                            player = arena.getArenaRanking(below++);
                        }
                        arena.swapRanking(player, top);
                        // Each swap is recorded as {top, player} so that finally can swap the same
                        // pair back.
                        swaps.add(new ArenaRanking[] { top, player });
                    }
                }
            }
            JSONObject show = client.call(10001, "{ranking:1}");
            // Rank 1 now holds a player, and the card must show that player's nickname.
            assertEquals(arena.getArenaRanking(1).getNickname(), show.getJSONObject("showData").getString("nickname"));
        } finally {
            synchronized (arena.getArenaLock()) {
                // Undoing in reverse order restores the ranking exactly, even if one entry took
                // part in two swaps.
                for (int i = swaps.size() - 1; i >= 0; i--) {
                    arena.swapRanking(swaps.get(i)[0], swaps.get(i)[1]);
                }
            }
        }
    }

    /** 10010/10011: normal worship is free and counted, high costs gold; mode 5 is refused. */
    @Test
    public void baiShenNormalHighAndWrongMode() throws Exception {
        String name = newName();
        long id = newPlayer(name);
        // 20 gold is enough for one high worship, which must bring gold to 0.
        update("update p_player_info set gold = 20 where player_id = ?", id);
        try (Client client = Client.login(name)) {
            // A fresh player starts with 10 normal worships.
            assertEquals(10, client.call(10010, "{}").getIntValue("normalCount"));
            assertEquals(1, client.call(10011, "{mode:0}").getIntValue("codeState"));
            // Each worship replies with codeState and then a pushed 10010 view. Here the normal
            // count drops from 10 to 9.
            assertEquals(9, client.await(10010).getIntValue("normalCount"));
            assertEquals(1, client.call(10011, "{mode:1}").getIntValue("codeState"));
            // Waits for the 10010 view that follows the high worship.
            client.await(10010);
            assertEquals(0, number("select gold from p_player_info where player_id = ?", id));
            // The high worship is counted in p_player_jungong.high_count.
            assertEquals(1, number("select high_count from p_player_jungong where player_id = ?", id));
            assertEquals("模式错误！", client.call(10011, "{mode:5}").getString("errInfo"));
        }
    }

    /** The hourly backup runs once at start: a file in arena_backups_dir lists the ranking. */
    @Test
    public void rankingBackupIsWrittenAtStart() throws Exception {
        // JVM start time; only backups written after it prove that this run wrote them.
        long start = ManagementFactory.getRuntimeMXBean().getStartTime();
        File dir = new File(PropertiesUtil.getInstance().getStringValue("arena_backups_dir"));
        // Polls up to 50 times at 100 ms, about 5 seconds, since the backup may finish after the
        // test begins.
        for (int i = 0; i < 50; i++) {
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                // A file counts only if it was written since start and lists rank 1 as
                // "{ranking:1,".
                if (file.lastModified() >= start && new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("{ranking:1,")) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no ranking backup in " + dir.getAbsolutePath());
    }

    /** G_Refresh_ArenaChallengeCount is scheduled with the other tasks; a run resets the counts. */
    @Test
    @SuppressWarnings("unchecked")
    public void challengeCountRefreshIsScheduledAndResets() throws Exception {
        long id = newPlayer(newName());
        // Starting from 0 challenges and 2 item-added challenges makes the reset visible.
        update("update p_player_info set arena_challenge_count = 0, item_add_arena_challenge_count = 2 where player_id = ?", id);
        // Reads the private task list by reflection to find the scheduled refresh without waiting
        // for its run time.
        Field field = TaskManager.class.getDeclaredField("_currentTasks");
        field.setAccessible(true);
        Runnable refresh = null;
        for (TaskManager.ExecutedTask task : (Collection<TaskManager.ExecutedTask>) field.get(TaskManager.getInstance())) {
            // If several tasks match the name, the last one found is kept.
            if (task.getTask().getName().equals("G_Refresh_ArenaChallengeCount")) {
                refresh = task;
            }
        }
        assertNotNull(refresh);
        // Calls run directly instead of waiting for the schedule.
        refresh.run();
        // A run sets arena_challenge_count to the player's VIP challenge_count and
        // item_add_arena_challenge_count to 0.
        assertEquals(number("select challenge_count from t_vip_prototype where _level = (select vip_level from p_player_info where player_id = ?)", id),
                number("select arena_challenge_count from p_player_info where player_id = ?", id));
        assertEquals(0, number("select item_add_arena_challenge_count from p_player_info where player_id = ?", id));
    }
}
