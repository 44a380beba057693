/*
 * Sells a batch of unworn equips for silver. checkParam validates "ids", a JSON array of pkids.
 * Each id that maps to an owned equip with hero id -1 is removed from PlayerEquips, deleted
 * through EquipProcessor and reported through user.UpdateEquip. It earns the prototype silver plus
 * half the silver spent strengthening it. The total is credited to the player in one save, and the
 * reply lists the silver and the ids actually sold.
 */
package com.wellenix.handler.user.equip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 出售装备
 *
 */
public class Handler6006_EquipSell extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        // A string that is not a JSON array, or any element not readable as a long, rejects the
        // whole request before anything is sold.
        if (!checkParam(request.getStringParam("ids"))) {
            sendError(request, "参数错误！");
            return;
        }

        JSONArray jsonArray = JSON.parseArray(request.getStringParam("ids"));
        int sellSilver = 0;
        PlayerEquips playerEquips = user.getPlayerEquips();
        List<Long> returnIds = new ArrayList<Long>();
        for (int index = 0; index < jsonArray.size(); index++) {
            long pkid = jsonArray.getLongValue(index);
            EquipInfo equipInfo = playerEquips.getEquipByPkid(pkid);
            // Unknown pkids, and worn equips below, are skipped without failing the batch; they
            // are simply left out of sellIds.
            if (equipInfo == null) {
                continue;
            }
            if (equipInfo.getHeroId() != -1) {
                continue;
            }
            returnIds.add(pkid);
            // The equip leaves the in-memory collection before the database delete; its id is
            // still read afterwards for the update notification.
            playerEquips.removeEquip(equipInfo);
            EquipProcessor.getInstance().deleteEquip(equipInfo);
            user.UpdateEquip(equipInfo.getId());

            EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
            // The refund truncates toward zero. Prototype silver 100 plus 35 spent on upgrades
            // gives 100 + (int) 17.5 = 117.
            sellSilver += equipPro.getSilver() + (int) (0.5f * equipInfo.getCosumeSilver());
        }

        PlayerInfo playerInfo = user.getPlayerInfo();
        // The credit is made once for the whole batch; when nothing was sold the player gets 0 and
        // is still saved.
        playerInfo.plusSilver(sellSilver);
        PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);

        GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
        response.put("silver", sellSilver);
        response.put("sellIds", returnIds);
        user.sendToClient(response);
    }

    /**
     * 检测参数 ids 合法性
     *
     * @param ids 参数字符串
     * @return boolean
     */
    private boolean checkParam(String ids) {
        boolean check = true;
        try {
            JSONArray jsonArray = JSON.parseArray(ids);
            for (int index = 0; index < jsonArray.size(); index++) {
                Long jsonObj = jsonArray.getLong(index);

                // A null element fails the check; an element that cannot be converted throws and
                // is caught below, with the same result.
                if (jsonObj == null) {
                    check = false;
                    break;
                }
            }
        } catch (Exception e) {
            check = false;
        }
        return check;
    }
}
