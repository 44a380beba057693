/*
 * Caches two tables of treasure-opening data and reads and writes each player's opening record.
 * The single instance is built at class load, and its constructor calls init. init loads the item
 * table into two maps and the open-rule table into a list, then closes the pool connection. Each
 * loader builds fresh collections and only swaps them in after a full load. A failed load is
 * logged and the previous cache stays, which is an empty placeholder on first start.
 * queryOpenTreasureRecord inserts a row the first time a player is seen, so
 * updateOpenTreasureRecord has a row to update.
 */
package com.wellenix.process.treasure;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.treasure.beans.OpenTreasureRecord;
import com.wellenix.process.treasure.beans.TreasureItemPrototype;
import com.wellenix.process.treasure.beans.TreasureOpenPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

/**
 * 开启宝箱处理类
 * 
 */
public class TreasureProcessor {

    /**
     * Created eagerly, so the first getInstance call triggers the database loads.
     */
    private static final TreasureProcessor instance = new TreasureProcessor();

    private TreasureProcessor() {
        init();
    }

    /**
     * 功能描述：初始化
     */
    public synchronized void init() {
        // Each loader catches its own exceptions, so a failure in the first still lets the second
        // run and the connection close.
        init_treasureItemPrototype();
        init_treasureOpenScorePrototype();
        ConnectionPool.getInstance().closeConnection();
    }

    public static final TreasureProcessor getInstance() {
        return instance;
    }

    /**
     * ------------------------开启宝箱记录表--------------------------------
     */

    /**
     * 创建宝箱开启记录
     * 
     * @param playerId
     */
    private OpenTreasureRecord createOpenTreasureRecord(long playerId) {
        // Only player_id is inserted, so the other columns take the table's defaults; the returned
        // object has just playerId set and every counter at its Java default.
        DaoHelper.update("insert into p_open_treasure_record(player_id) values(?)", playerId);
        OpenTreasureRecord openTreasureRecord = new OpenTreasureRecord();
        openTreasureRecord.setPlayerId(playerId);
        return openTreasureRecord;
    }

    /**
     * 获取宝箱开启记录
     * 
     * @param playerId
     * @return
     */
    public OpenTreasureRecord queryOpenTreasureRecord(long playerId) {
        OpenTreasureRecord openTreasureRecord = DaoHelper.readOneObject(OpenTreasureRecord.class,
                "select * from p_open_treasure_record where player_id=?", playerId);
        // A missing row is created on the spot, so this never returns null unless the insert path
        // throws.
        if (openTreasureRecord == null) {
            openTreasureRecord = createOpenTreasureRecord(playerId);
        }
        return openTreasureRecord;
    }

    /**
     * 修改宝箱开启记录
     * 
     * @param openTreasureRecord
     */
    public void updateOpenTreasureRecord(OpenTreasureRecord openTreasureRecord) {
        // The arguments must follow the placeholders column for column: 8 gold, 6 silver, 4 copper
        // and 4 wooden values, 22 in all, then player_id for the WHERE clause. Gold has tiers A–D,
        // silver B–D, and copper and wooden only C–D.
        DaoHelper.update("update p_open_treasure_record set "
                + "gold_a_trait_score=?, gold_b_trait_score=?, gold_c_trait_score=?, gold_d_trait_score=?, "
                + "gold_open_a_trait_count=?, gold_open_b_trait_count=?, gold_open_c_trait_count=?, gold_open_d_trait_count=?, "
                + "silver_b_trait_score=?, silver_c_trait_score=?, silver_d_trait_score=?, "
                + "silver_open_b_trait_count=?, silver_open_c_trait_count=?, silver_open_d_trait_count=?, "
                + "copper_c_trait_score=?, copper_d_trait_score=?, "
                + "copper_open_c_trait_count=?, copper_open_d_trait_count=?, "
                + "wooden_c_trait_score=?, wooden_d_trait_score=?, "
                + "wooden_open_c_trait_count=?, wooden_open_d_trait_count=? where player_id=?",
                openTreasureRecord.getGoldATraitScore(), openTreasureRecord.getGoldBTraitScore(),
                openTreasureRecord.getGoldCTraitScore(), openTreasureRecord.getGoldDTraitScore(),

                openTreasureRecord.getGoldOpenATraitCount(),
                openTreasureRecord.getGoldOpenBTraitCount(),
                openTreasureRecord.getGoldOpenCTraitCount(),
                openTreasureRecord.getGoldOpenDTraitCount(),

                openTreasureRecord.getSilverBTraitScore(),
                openTreasureRecord.getSilverCTraitScore(),
                openTreasureRecord.getSilverDTraitScore(),

                openTreasureRecord.getSilverOpenBTraitCount(),
                openTreasureRecord.getSilverOpenCTraitCount(),
                openTreasureRecord.getSilverOpenDTraitCount(),

                openTreasureRecord.getCopperCTraitScore(),
                openTreasureRecord.getCopperDTraitScore(),

                openTreasureRecord.getCopperOpenCTraitCount(),
                openTreasureRecord.getCopperOpenDTraitCount(),

                openTreasureRecord.getWoodenCTraitScore(),
                openTreasureRecord.getWoodenDTraitScore(),

                openTreasureRecord.getWoodenOpenCTraitCount(),
                openTreasureRecord.getWoodenOpenDTraitCount(), openTreasureRecord.getPlayerId());
    }

    /**
     * Trait to items in table row order; capacity 1 because init replaces this placeholder.
     */
    private Map<String, List<TreasureItemPrototype>> traitListPrototpyes = new HashMap<String, List<TreasureItemPrototype>>(
            1);
    private Map<Integer, TreasureItemPrototype> treasureItemPrototpyes = new HashMap<Integer, TreasureItemPrototype>(
            1);

    /**
     * 功能描述：初始化开启属性道具信息
     */
    private void init_treasureItemPrototype() {
        // Built into locals so a load that fails part-way never exposes a half-filled cache.
        Map<String, List<TreasureItemPrototype>> __traitListPrototpyes = new HashMap<String, List<TreasureItemPrototype>>();
        Map<Integer, TreasureItemPrototype> __treasureItemPrototpyes = new HashMap<Integer, TreasureItemPrototype>();
        try {
            for (TreasureItemPrototype pro : loadTreasureItemPrototypes()) {
                // Rows with ids 1 and 2 and the same trait T become T → [1, 2]. If two rows share
                // an id, both stay in the list, but the id map keeps the later one.
                List<TreasureItemPrototype> list = __traitListPrototpyes.get(pro.getTrait());
                if (list == null) {
                    list = new ArrayList<TreasureItemPrototype>();
                    __traitListPrototpyes.put(pro.getTrait(), list);
                }
                list.add(pro);
                __treasureItemPrototpyes.put(pro.getId(), pro);
            }
        } catch (Exception e) {
            ServerLogger.error("初始化数据出错 init_treasureItemPrototype", e);
            // Returning here keeps the earlier maps in place.
            return;
        }
        traitListPrototpyes = __traitListPrototpyes;
        treasureItemPrototpyes = __treasureItemPrototpyes;
    }

    /**
     * 功能描述：加载属性道具信息
     */
    private List<TreasureItemPrototype> loadTreasureItemPrototypes() {
        return DaoHelper.readList(TreasureItemPrototype.class,
                "select * from t_treasure_item_prototype ");
    }

    /**
     * 功能描述：获取属性道具列表
     */
    public List<TreasureItemPrototype> getTreasureItemList(String trait) {
        // Unknown traits give null; the list returned is the cached one, shared by every caller.
        return traitListPrototpyes.get(trait);
    }

    /**
     * 功能描述：获取属性道具 TreasureItemPrototype
     */
    public TreasureItemPrototype getTreasureItemPrototype(int treasureItemId) {
        return treasureItemPrototpyes.get(treasureItemId);
    }

    /**----------------------开启宝箱原型---------------------**/

    // 数据缓存
    private List<TreasureOpenPrototype> treasureOpenProrotypes = new ArrayList<TreasureOpenPrototype>(1);

    /**
     * 功能描述：初始化开启宝箱原型
     */
    private void init_treasureOpenScorePrototype() {
        List<TreasureOpenPrototype> list = null;
        try {
            list = loadTreasureOpenPrototypes();
        } catch (Exception e) {
            ServerLogger.error("初始化数据出错 init_treasureOpenScorePrototype", e);
            return;
        }
        // The new list replaces the cache whole; on failure the old list stays.
        treasureOpenProrotypes = list;
    }

    /**
     * 功能描述：加载开启宝箱原型
     */
    private List<TreasureOpenPrototype> loadTreasureOpenPrototypes() {
        return DaoHelper.readList(TreasureOpenPrototype.class,
                "select * from t_treasure_open_prototype");
    }

    /**
     * 功能描述：获取开启宝箱原型
     * 
     * @param openCount
     *            开宝箱的次数
     * @param treasureTrait
     *            开宝箱的类型
     * @param itemTrait
     *            开宝箱获得的物品类型
     * @return TreasureOpenPrototype
     */
    public TreasureOpenPrototype getTreasureOpenPrototype(int openCount, int treasureTrait,
                                                          String itemTrait) {
        // Counts above 30 use the row for 30, so a 45th opening matches openCount 30. The scan
        // returns the first row matching all three keys, comparing itemTrait without regard to
        // case. itemTrait must be non-null, and null comes back when no row matches.
        openCount = Math.min(openCount, 30);
        for (TreasureOpenPrototype pro : treasureOpenProrotypes) {
            if (pro.getTreasureTrait() == treasureTrait && pro.getOpenCount() == openCount
                    && itemTrait.equalsIgnoreCase(pro.getItemTrait())) {
                return pro;
            }
        }
        return null;
    }
}
