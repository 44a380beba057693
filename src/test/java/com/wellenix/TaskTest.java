/*
 * Runs the server's timed tasks on demand and checks their effect on online and offline players.
 * run reads TaskManager's private task collection by reflection and calls the scheduled wrapper
 * whose task name matches, in the test's own thread. Tests first change a logged-in player's
 * in-memory state through UserService, since the server runs in the same JVM, then run the task
 * and read the result back through client calls or SQL. The last test calls each task's
 * initialization directly and counts the rows in g_global_tasks.
 */
package com.wellenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;
import com.wellenix.taskmanager.Task;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.taskmanager.tasks.G_Recover_JunLing_TiLi;
import com.wellenix.taskmanager.tasks.G_Refresh_ArenaChallengeCount;
import com.wellenix.taskmanager.tasks.G_Refresh_Caravan;
import com.wellenix.taskmanager.tasks.G_Refresh_StageChallengeCount;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;

import org.junit.Test;

/** The timed tasks, each run once through its scheduled ExecutedTask against logged-in players. */
public class TaskTest extends GameTestSupport {

    @SuppressWarnings("unchecked")
    private static void run(String name) throws Exception {
        // The scheduled wrappers are only reachable through this private field, hence the
        // reflection.
        Field field = TaskManager.class.getDeclaredField("_currentTasks");
        field.setAccessible(true);
        for (TaskManager.ExecutedTask task : (Collection<TaskManager.ExecutedTask>) field.get(TaskManager.getInstance())) {
            if (task.getTask().getName().equals(name)) {
                // Runs the first task whose name matches and stops, so the task body runs exactly
                // once per call.
                task.run();
                return;
            }
        }
        throw new AssertionError(name + " is not scheduled");
    }

    private static User online(String name) {
        // Returns the server's live User object for a logged-in name, so setters on it change what
        // the server itself uses.
        return UserService.getInstance().getOnlineUserByUsername(name);
    }

    @Test
    public void stageChallengeCountsResetOnlineAndOffline() throws Exception {
        String off = newName(), on = newName();
        Client.login(off).close();
        try (Client c = Client.login(on)) {
            // The online player's count is set in memory and the offline player's in the database,
            // so one task run must reset both.
            online(on).getChapterProgress().getStageProgress(101).setChallengeCount(3);
            update("update p_stage_progress set challenge_count=3 where player_id=(select id from p_user where username=?)", off);
            run("G_Refresh_StageChallengeCount");
            assertEquals(0, c.call(9000, "{}").getJSONArray("progressList").getJSONObject(0).getIntValue("clgCount"));
            assertEquals(0, number("select challenge_count from p_stage_progress where player_id=(select id from p_user where username=?)", off));
        }
    }

    @Test
    public void junLingAndTiLiRecoverPerHalfHour() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            PlayerInfo info = online(name).getPlayerInfo();
            info.setJunLing(20);
            info.setTiLi(5);
            // An hour since the last recovery is two half-hour periods, so 20 becomes 22 and 5
            // becomes 7.
            info.setLastRecoverTime(System.currentTimeMillis() - 3600000L);
            run("G_Recover_JunLing_TiLi");
            JSONObject reply = c.call(3010, "{}");
            assertEquals(22, reply.getIntValue("curJl"));
            assertEquals(7, reply.getIntValue("curTl"));
        }
    }

    @Test
    public void caravansRefillHourly() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            ActivityCaravan caravan = online(name).getPlayerActivity().getActivityCaravan();
            caravan.setCaravanNumber(0);
            caravan.setLastCaravanTime(System.currentTimeMillis() - 3600000L);
            run("G_Refresh_Caravan");
            // The 3010 call is made before awaiting the 12040 message that carries the caravan
            // count.
            c.call(3010, "{}");
            // an hour back from 00:xx is yesterday, where the count is the hour of day (0)
            assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0 ? 0 : 1, c.await(12040).getIntValue("caravanCount"));
        }
    }

    /** ArenaTest covers the database reset; this is the online VIP player's count in memory. */
    @Test
    public void arenaChallengeCountResetsForOnlineVip() throws Exception {
        String name = newName();
        try (Client c = Client.login(name)) {
            online(name).getPlayerInfo().setArenaChallengeCount(0);
            // With a zero count, 2003 is refused for lack of attempts; after the reset it fails on
            // a different error, which means the count check passed.
            assertEquals("次数不够", c.call(2003, "{}").getString("errInfo"));
            run("G_Refresh_ArenaChallengeCount");
            assertEquals("参数错误！", c.call(2003, "{}").getString("errInfo"));
        }
    }

    /** What a restart does: every task writes its row again, one row per task. */
    @Test
    public void registeringAgainKeepsOneRowPerTask() throws Exception {
        long now = System.currentTimeMillis();
        try {
            for (Task task : new Task[] { new G_Refresh_StageChallengeCount(), new G_Recover_JunLing_TiLi(), new G_Refresh_Caravan(),
                    new G_Refresh_ArenaChallengeCount() }) {
                // Every task is initialized with the same time, as a restart would do.
                task.initializate(now);
            }
        } finally {
            // Closes the pool's connection even if an initialization throws.
            ConnectionPool.getInstance().closeConnection();
        }
        assertEquals(4, number("select count(*) from g_global_tasks"));
        // Four rows with four distinct task names means each task kept exactly one row and none
        // was duplicated.
        assertEquals(4, number("select count(distinct task) from g_global_tasks"));
    }
}
