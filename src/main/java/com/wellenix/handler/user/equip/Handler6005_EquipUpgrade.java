/*
 * Strengthens one equip by raising its grade for silver. The price comes from the upgrade-cost
 * prototype for the equip's current grade and type, in the column chosen by the equip's color. VIP
 * players at grades that EquipUpgradeUtil marks as crit points get a weighted random step size.
 * The step is then clamped to the global maximum and to three times the player's prestige level.
 * The equip and player records are saved, the client receives the old level, step, new level and
 * cost, and a strengthen event is announced.
 */
package com.wellenix.handler.user.equip;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.EquipConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.EquipUpgradeCosumePrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.EquipStrengthenEvent;
import com.wellenix.util.EquipUpgradeUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

/**
 * 强化装备
 *
 */
public class Handler6005_EquipUpgrade extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        long pkid = request.getLongParam("pkid");

        PlayerInfo playerInfo = user.getPlayerInfo();
        PlayerEquips playerEquips = user.getPlayerEquips();
        EquipInfo equipInfo = playerEquips.getEquipByPkid(pkid);
        if (equipInfo == null) {
            sendError(request, "没有这件装备！");
            return;
        }

        // The grade cap follows prestige. With prestige level 5 an equip can reach grade 15, so a
        // grade-15 equip is rejected here before any cost is computed.
        if (equipInfo.getEquipGrade() >= playerInfo.getPrestigeLevel() * 3) {
            sendError(request, "已达到最大强化等级！");
            return;
        }

        EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
        // Cost is keyed on the current grade, before the upgrade is applied.
        EquipUpgradeCosumePrototype equipUpgradeCosumePro = PrototypeProcessor.getInstance().getEquipUpgradeCosume(equipInfo.getEquipGrade(), equipPro.getType());
        // needSilver drives three things: the affordability check, the equip's spent-silver total
        // and the charge to the player.
        int needSilver = getEquipUpgradeCosume(equipPro, equipUpgradeCosumePro);
        if (playerInfo.getSilver() < needSilver) {
            sendError(request, "银币不足！");
            return;
        }

        int upgrade = 1;
        // The random step applies only at crit grades and only for a VIP level above 0. Otherwise
        // every request adds one grade before clamping.
        if (EquipUpgradeUtil.isUpgradeEquipCrit(equipInfo.getEquipGrade()) && playerInfo.getVipLevel() > 0) {
            Probability<Integer> tool = EquipUpgradeUtil.VipTool(playerInfo.getVipLevel());
            tool.compute();
            // compute() prepares the VIP weight table, and a random number drawn against
            // getWeightSum() picks the weighted integer step.
            upgrade = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
        }

        // The grade is captured before it changes, so the response and the announcement can report
        // both ends.
        int oldEquipLevel = equipInfo.getEquipGrade();
        //强化等级上限 200
        if (equipInfo.getEquipGrade() + upgrade > EquipConstants.Max_Euqip_Level) {
           upgrade = EquipConstants.Max_Euqip_Level - equipInfo.getEquipGrade();
        }
        // Second clamp, against the prestige cap. For example, grade 13, step 4 and prestige 5
        // give 13+4=17>15, so the step is cut to 2 and the grade lands on 15.
        if (equipInfo.getEquipGrade() + upgrade > playerInfo.getPrestigeLevel() * 3) {
           upgrade = playerInfo.getPrestigeLevel() * 3 - equipInfo.getEquipGrade();
        }
        // The full needSilver is charged even when clamping shortened the step.
        equipInfo.setEquipGrade(equipInfo.getEquipGrade() + upgrade);
        // The silver spent is accumulated on the equip; the sell handler refunds half of this
        // total.
        equipInfo.increaseCosumeSilver(needSilver);
        EquipProcessor.getInstance().updateEquip(equipInfo);
        user.UpdateEquip(equipInfo.getId());

        //顺便扣除玩家银币
        playerInfo.reduceSilver(needSilver);
        // reduceSilver runs after the affordability check above, so the balance covers needSilver
        // at this point.
        PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);


        GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
        response.put("oldLevel", oldEquipLevel);
        response.put("upgrade", upgrade);
        response.put("newLevel", equipInfo.getEquipGrade());
        response.put("cosumeSilver", needSilver);
        // The reply goes to the client before the announcement is broadcast.
        user.sendToClient(response);

        //广播强化事件
        Announcements.getInstance().normalAnnouncement(
                new EquipStrengthenEvent(playerInfo, equipPro, oldEquipLevel, equipInfo.getEquipGrade()));
    }

    /**
     * 获取等级提升消耗 根据装备品质区分消耗对象数量
     *
     * @param equipPro         装备原型
     * @param consumePrototype 消耗原型
     * @return int 消耗
     */
    private int getEquipUpgradeCosume(EquipPrototype equipPro, EquipUpgradeCosumePrototype consumePrototype) {
        int needSilver = 0;
        // Colors 1 to 4 map to the white, green, blue and purple price getters of the cost
        // prototype.
        switch (equipPro.getColor()) {
            case 1:
                needSilver = consumePrototype.getWhite();
                break;
            case 2:
                needSilver = consumePrototype.getGreen();
                break;
            case 3:
                needSilver = consumePrototype.getBlue();
                break;
            case 4:
                needSilver = consumePrototype.getPurple();
                break;
            // Any other color leaves the cost at 0, so the silver check passes for any balance.
            default:
                break;
        }
        return needSilver;
    }
}
