/*
 * Mutable in-memory copy of one player's main row, with fields matching the columns
 * PlayerProcessor reads and writes. Changes happen in two ways: plain setters, used by
 * initDefaultAttribute and for filling the object, leave the dirty flag alone, while the plus,
 * reduce, reset and zero methods set updateFlag so other code can tell the object needs saving.
 * Every reduce method floors its value at 0, and the plus methods for silver, skill points and
 * (when limited) jun ling and ti li cap their value, so bounds differ field by field.
 */
package com.wellenix.process.player.beans;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.VipPrototype;

public class PlayerInfo {

    private long playerId;
    // 昵称
    private String nickname;
    // 声望等级
    private int prestigeLevel;
    // VIP等级
    private int vipLevel;
    // 士气
    private int morale;
    // 任务点
    private int prestige;
    // 元宝
    private int gold;
    // 充值元宝
    private int payGold;
    // 银币
    private int silver;
    // 提升技能点
    private int skillPoint;
    // 军令
    private int junLing;
    // 体力
    private int tiLi;
    // 最后一次军令或体力恢复时间
    private long lastRecoverTime;

    // 竞技场挑战次数
    private int arenaChallengeCount;
    //  物品添加的挑战次数
    private int itemAddArenaChallengeCount;

    /**
     * Set to true by every mutating method below but never cleared in this class; it is public, so
     * code outside can read and reset it.
     */
    public boolean updateFlag;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long _playerId) {
        this.playerId = _playerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String _nickname) {
        this.nickname = _nickname;
    }

    public int getPrestigeLevel() {
        return prestigeLevel;
    }

    public void setPrestigeLevel(int _prestigeLevel) {
        this.prestigeLevel = _prestigeLevel;
    }

    public int getMorale() {
        return morale;
    }

    public void setMorale(int _morale) {
        this.morale = _morale;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int _vipLevel) {
        this.vipLevel = _vipLevel;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int _gold) {
        this.gold = _gold;
    }

    public int getPayGold() {
        return payGold;
    }

    public void setPayGold(int _payGold) {
        this.payGold = _payGold;
    }

    public int getSilver() {
        return silver;
    }

    public void setSilver(int _silver) {
        this.silver = _silver;
    }

    public int getJunLing() {
        return junLing;
    }

    public void setJunLing(int _junLing) {
        this.junLing = _junLing;
    }

    public int getTiLi() {
        return tiLi;
    }

    public void setTiLi(int _tiLi) {
        this.tiLi = _tiLi;
    }

    public long getLastRecoverTime() {
        return lastRecoverTime;
    }

    public void setLastRecoverTime(long _lastRecoverTime) {
        this.lastRecoverTime = _lastRecoverTime;
    }

    public int getPrestige() {
        return prestige;
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
    }

    public int getSkillPoint() {
        return skillPoint;
    }

    public void setSkillPoint(int skillPoint) {
        this.skillPoint = skillPoint;
    }


    public int getArenaChallengeCount() {
        return arenaChallengeCount;
    }

    public void setArenaChallengeCount(int arenaChallengeCount) {
        this.arenaChallengeCount = arenaChallengeCount;
    }

    public int getItemAddArenaChallengeCount() {
        return itemAddArenaChallengeCount;
    }

    public void setItemAddArenaChallengeCount(int itemAddArenaChallengeCount) {
        this.itemAddArenaChallengeCount = itemAddArenaChallengeCount;
    }

    /**
     * Fills the starting values through setters, so updateFlag stays false; registerTime becomes
     * lastRecoverTime, so the recovery clock starts at that moment.
     */
    public void initDefaultAttribute(long registerTime) {
        setPrestigeLevel(1);
        setVipLevel(1);
        setMorale(10);
        setPrestige(0);
        setGold(0);
        setSilver(0);
        setJunLing(30);
        setTiLi(12);
        setLastRecoverTime(registerTime);

        // 设置默认挑战竞技场次数
        VipPrototype vipPro = PrototypeProcessor.getInstance().getVip(vipLevel);
        // When no prototype exists for the level, the count stays at its Java default of 0.
        if (vipPro != null) {
            setArenaChallengeCount(vipPro.getChallengeCount());
        }
    }

    /**
     * 加银两
     *
     * @param num
     */
    public void plusSilver(int num) {
        this.updateFlag = true;
        // Caps at 400000000: with 399999990 silver, adding 50 leaves 400000000.
        this.silver = Math.min(this.silver + num, 400000000);
    }

    /**
     * 减银两
     *
     * @param num
     */
    public void reduceSilver(int num) {
        this.updateFlag = true;
        // Floors at 0 rather than refusing: taking 30 from 20 leaves 0, so a caller that must
        // reject a short balance has to compare before calling.
        this.silver = Math.max(this.silver - num, 0);
    }


    /**
     * 加元宝
     *
     * @param num
     */
    public void plusGold(int num) {
        this.updateFlag = true;
        // No upper cap here, unlike silver.
        this.gold += num;
    }

    /**
     * 减元宝
     *
     * @param num
     */
    public void reduceGold(int num) {
        this.updateFlag = true;
        this.gold = Math.max(this.gold - num, 0);
    }

    /**
     * 加声望
     *
     * @param num
     */
    public void plusPrestige(int num) {
        this.updateFlag = true;
        this.prestige += num;
    }

    /**
     * 加军令
     *
     * @param num
     */
    public void plusJunLing(int num, boolean isLimit) {
        this.updateFlag = true;
        // With isLimit the value rises only up to 30 and only if already below it: 25 plus 10
        // gives 30, while 35 stays 35 and is not lowered. Without isLimit the full amount is added
        // and can pass 30.
        if (isLimit) {
            if (this.junLing < 30) {
                this.junLing = Math.min(this.junLing + num,
                        30);
            }
        } else {
            this.junLing += num;
        }
    }

    /**
     * 减军令
     *
     * @param num
     */
    public void reduceJunLing(int num) {
        this.updateFlag = true;
        this.junLing = Math.max(this.junLing - num, 0);
    }

    /**
     * 加体力
     *
     * @param num
     */
    public void plusTiLi(int num, boolean isLimit) {
        this.updateFlag = true;
        if (isLimit) {
            // Same rule with a ceiling of 12: 10 plus 5 gives 12, and a value already at or above
            // 12 is left as is.
            if (this.tiLi < 12) {
                this.tiLi = Math.min(this.tiLi + num,
                        12);
            }
        } else {
            this.tiLi += num;
        }

    }

    /**
     * 减体力
     *
     * @param num
     */
    public void reduceTiLi(int num) {
        this.updateFlag = true;
        this.tiLi = Math.max(this.tiLi - num, 0);
    }

    /**
     * 加提升技能点
     *
     * @param num
     */
    public void plusSkillPoint(int num) {
        this.updateFlag = true;
        // Capped at 999999999, a different ceiling from silver's.
        this.skillPoint = Math.min(this.skillPoint + num,
                999999999);
    }

    /**
     * 减提升技能点
     *
     * @param num
     */
    public void reduceSkillPoint(int num) {
        this.updateFlag = true;
        this.skillPoint = Math.max(this.skillPoint - num, 0);
    }

    /**
     * 加竞技场挑战次数
     *
     * @param count
     */
    public void plusArenaChallengeCount(int count) {
        this.updateFlag = true;
        // No ceiling on this count; only the reduce method bounds it, at 0.
        this.arenaChallengeCount = this.arenaChallengeCount + count;
    }

    /**
     * 减竞技场挑战次数
     *
     * @param count
     */
    public void reduceArenaChallengeCount(int count) {
        this.updateFlag = true;
        this.arenaChallengeCount = Math.max(arenaChallengeCount - count, 0);
    }

    /**
     * 重置竞技场挑战次数
     *
     * @param count
     */
    public void resetArenaChallengeCount(int count) {
        this.updateFlag = true;
        // Overwrites the count outright and leaves the item-added tally as it is.
        this.arenaChallengeCount = count;
    }

    public void zeroItemAddArenaChallengeCount() {
        this.updateFlag = true;
        this.itemAddArenaChallengeCount = 0;
    }

    /**
     * Records the extras in their own tally and also adds them to the usable count: adding 2 to a
     * count of 5 gives 7, and the tally grows by 2. zeroItemAddArenaChallengeCount clears only the
     * tally.
     */
    public void plusItemAddArenaChallengeCount(int count) {
        this.updateFlag = true;
        this.itemAddArenaChallengeCount += count;
        plusArenaChallengeCount(count);
    }

    /**
     * @return
     */
    public boolean isVip() {
        // Level 0 or below means not VIP; initDefaultAttribute starts new players at level 1, so
        // they count as VIP.
        if (vipLevel > 0) {
            return true;
        }
        return false;
    }

    /**
     * @param _prestige
     */
    public void resetPrestige(int _prestige) {
        this.updateFlag = true;
        this.prestige = _prestige;
    }

    /**
     * 重置最后恢复军令体力的时间
     *
     * @param _lastRecoverTime
     */
    public void resetLastRecoverTime(long _lastRecoverTime) {
        this.updateFlag = true;
        this.lastRecoverTime = _lastRecoverTime;
    }

    /**
     * @param _morale
     */
    public void resetMorale(int _morale) {
        this.updateFlag = true;
        this.morale = _morale;
    }

    /**
     * 重置声望等级
     *
     * @param _prestigeLevel
     */
    public void resetPrestigeLevel(int _prestigeLevel) {
        this.updateFlag = true;
        this.prestigeLevel = _prestigeLevel;
    }

    /**
     * 重置名字
     *
     * @param _name
     */
    public void resetName(String _name) {
        this.updateFlag = true;
        this.nickname = _name;
    }
}
