/*
 * Single shared entry point that reads and writes player rows through DaoHelper across three
 * tables: the main player table, a table of less-used counters and a merit table. Each method
 * builds one parameterized SQL statement and binds bean fields in placeholder order, so a column
 * list and its argument list must always change together. The class holds no state beyond its
 * singleton, and the beans passed in carry everything written. Reading the counter table creates a
 * default row when none exists, while the merit row is created only by an explicit call with a
 * starting reset time.
 */
package com.wellenix.process.player;

import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.player.beans.PlayerNoBasicInfo;

import java.util.List;
import java.util.Map;

public class PlayerProcessor {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance,
     * reached through getInstance.
     */
    private static final PlayerProcessor instance = new PlayerProcessor();

    private PlayerProcessor() {
    }

    public static final PlayerProcessor getInstance() {
        return instance;
    }

    /**
     * 创建玩家数据
     * @param playerInfo
     */
    public void createPlayerInfo(PlayerInfo playerInfo) {
        // Writes thirteen columns, and the values follow the column order (morale before prestige,
        // prestige before vip_level), not the field order in PlayerInfo. pay_gold and skill_point
        // are not listed, so the new row takes the table's defaults for them; update_PlayerInfo
        // writes both later.
        DaoHelper.update("insert into p_player_info(player_id,nickname,prestige_level,morale,prestige,vip_level,gold,silver,jun_ling,ti_li,last_recover_time,arena_challenge_count,item_add_arena_challenge_count)"
                        + " values(?,?,?,?,?,?,?,?,?,?,?,?,?)",

                playerInfo.getPlayerId(), playerInfo.getNickname(), playerInfo.getPrestigeLevel(),
                playerInfo.getMorale(), playerInfo.getPrestige(),
                playerInfo.getVipLevel(), playerInfo.getGold(), playerInfo.getSilver(),
                playerInfo.getJunLing(), playerInfo.getTiLi(), playerInfo.getLastRecoverTime(),
                playerInfo.getArenaChallengeCount(), playerInfo.getItemAddArenaChallengeCount());
    }

    /**
     * 查询所有用户 WARNING:慎重。
     *
     * @return
     */
    public List<PlayerInfo> queryAllPlayerInfo() {
        // Loads every row in one call, with no limit or paging.
        return DaoHelper.readList(PlayerInfo.class, "select * from p_player_info");
    }

    /**
     * 查询声望等级区间用户列表
     *
     * @param minLevel
     * @param maxLevel
     * @return
     */
    public List<PlayerInfo> queryPrestigeLevelScopePlayerInfo(int minLevel, int maxLevel) {
        // BETWEEN includes both ends, so min 3 and max 5 returns players at levels 3, 4 and 5; a
        // min above the max matches nothing.
        return DaoHelper.readList(
                PlayerInfo.class,
                "select * from p_player_info where prestige_level between ? and ?",
                minLevel, maxLevel);
    }

    /**
     * 查询用户（by playerId）
     *
     * @param playerId
     * @return
     */
    public PlayerInfo queryPlayerInfoByPlayerId(long playerId) {
        return DaoHelper.readOneObject(PlayerInfo.class,
                "select * from p_player_info where player_id=?", playerId);
    }

    /**
     * 用户是否存在（by playerId）
     *
     * @param playerId
     * @return
     */
    public boolean existPlayerInfoByPlayerId(long playerId) {
        // Counts matching rows instead of loading the player, then reads the result through its
        // count alias; converting through the string form works whatever numeric type the driver
        // returns.
        Map<String, Object> map = DaoHelper.readMap(
                "select count(player_id) as count from p_player_info where player_id=? ",
                playerId);
        if (map != null && !map.isEmpty()) {
            // Only a count of exactly 1 gives true: 0 returns false, and so would any count of 2
            // or more.
            if (Integer.valueOf(map.get("count").toString()).intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询用户（by nickname）
     *
     * @param nickname
     * @return
     */
    public PlayerInfo queryPlayerInfoByNickname(String nickname) {
        return DaoHelper.readOneObject(PlayerInfo.class,
                "select * from p_player_info where nickname=?", nickname);
    }

    /**
     * 用户是否存在（by nickname）
     *
     * @param nickname
     * @return
     */
    public boolean existPlayerInfoByNickname(String nickname) {
        Map<String, Object> map = DaoHelper.readMap(
                "select count(player_id) as count from p_player_info  where nickname=? ", nickname);
        // Same rule as the id check: true only when exactly one row carries this nickname.
        if (map != null && !map.isEmpty()) {
            if (Integer.valueOf(map.get("count").toString()).intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更改昵称
     *
     * @param playerId
     * @param newNickname
     */
    public synchronized void changePlayerNickname(long playerId, String newNickname) {
        // synchronized on the shared instance, so rename calls within this process run one at a
        // time; the method itself does not check whether the new name is taken, which
        // existPlayerInfoByNickname can answer first.
        DaoHelper.update("update p_player_info set nickname=? where player_id=? ",
                newNickname, playerId);
    }

    /**
     * @param playerId
     */
    public PlayerNoBasicInfo queryPlayerNoBasicInfo(long playerId) {
        // Read-or-create: when no row exists, one is inserted holding only player_id, and the bean
        // returned carries Java defaults (zeros) for the counters rather than values read back
        // from the table.
        PlayerNoBasicInfo playerNoBasicInfo = DaoHelper.readOneObject(PlayerNoBasicInfo.class,
                "select * from p_player_no_basic_info where player_id=?", playerId);
        if (playerNoBasicInfo == null) {
            // 数据库没有玩家非基础数据信息，创建默认非基础信息。
            playerNoBasicInfo = new PlayerNoBasicInfo();
            playerNoBasicInfo.setPlayerId(playerId);
            createPlayerNoBasicInfo(playerNoBasicInfo);
        }
        return playerNoBasicInfo;
    }

    /**
     * @param playerNoBasicInfo
     */
    private void createPlayerNoBasicInfo(PlayerNoBasicInfo playerNoBasicInfo) {
        DaoHelper.update("insert into p_player_no_basic_info(player_id) values(?) ",
                playerNoBasicInfo.getPlayerId());
    }

    /**
     * @param playerInfo
     */
    public void update_PlayerInfo(PlayerInfo playerInfo) {
        // Writes every column of the main row except nickname, which changes only through
        // changePlayerNickname; playerId is bound last to match the placeholder in the WHERE
        // clause.
        DaoHelper
                .update("update p_player_info set prestige_level=?, vip_level=?, morale=?, prestige=?,"
                                + " gold=?, pay_gold=?, silver=?, skill_point=?, jun_ling=?, ti_li=?, last_recover_time=?,"
                                + " arena_challenge_count=?, item_add_arena_challenge_count=? where player_id=?",
                        playerInfo.getPrestigeLevel(), playerInfo.getVipLevel(),
                        playerInfo.getMorale(), playerInfo.getPrestige(), playerInfo.getGold(),
                        playerInfo.getPayGold(),
                        playerInfo.getSilver(), playerInfo.getSkillPoint(), playerInfo.getJunLing(),
                        playerInfo.getTiLi(), playerInfo.getLastRecoverTime(),
                        playerInfo.getArenaChallengeCount(),
                        playerInfo.getItemAddArenaChallengeCount(),
                        playerInfo.getPlayerId());
    }

    /**
     * @param playerNoBasicInfo
     */
    public void update_PlayerNoBasicInfo(PlayerNoBasicInfo playerNoBasicInfo) {
        // Saves the three counters together; the row must already exist, which
        // queryPlayerNoBasicInfo ensures, because an UPDATE on a missing row changes nothing.
        DaoHelper.update("update p_player_no_basic_info set compose_skill_count=?, last_ask_battle_time=?,"
                        + " dong_zhuo_total_count=? where player_id=? ",
                playerNoBasicInfo.getComposeSkillCount(), playerNoBasicInfo.getLastAskBattleTime(),
                playerNoBasicInfo.getDongZhuoTotalCount(),
                playerNoBasicInfo.getPlayerId());
    }

    /**
     * 创建功勋
     *
     * @param playerId
     * @param time
     * @return
     */
    public PlayerJungong createPlayerJungong(long playerId,
                                             long time) {
        // Inserts only player_id and the reset time, then reads the row back so the returned bean
        // holds the table's defaults for every other column.
        DaoHelper.update(
                "insert into p_player_jungong(player_id,reset_bai_shen_time) values(?,?)",
                playerId, time);
        return queryPlayerJungong(playerId);
    }

    /**
     * @param playerId
     * @return
     */
    public PlayerJungong queryPlayerJungong(long playerId) {
        return DaoHelper.readOneObject(PlayerJungong.class,
                "select * from p_player_jungong where player_id=?", playerId);
    }

    public void update_PlayerJungong(PlayerJungong playerJungong) {
        // Writes every field except player_id, which is the key; PlayerJungong.checkRecover calls
        // this directly after granting merit.
        DaoHelper
                .update("update p_player_jungong set jungong=?, recover_jungong_time=?,"
                                + " normal_count=?, high_count=?, earnings_ratio=?, reset_bai_shen_time=? where player_id=?",
                        playerJungong.getJungong(), playerJungong.getRecoverJungongTime(),
                        playerJungong.getNormalCount(), playerJungong.getHighCount(),
                        playerJungong.getEarningsRatio(), playerJungong.getResetBaiShenTime(),
                        playerJungong.getPlayerId());
    }
}
