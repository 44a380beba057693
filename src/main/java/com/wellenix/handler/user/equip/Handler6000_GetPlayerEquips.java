/*
 * Answers an equipment-list request: it converts the user's PlayerEquips collection through
 * EquipInfo.getEquipList and sends it under "equips" on the same command, without reading any
 * request parameter.
 */
package com.wellenix.handler.user.equip;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.user.beans.User;

/**
 * 装备列表请求
 *
 */
public class Handler6000_GetPlayerEquips extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        PlayerEquips playerEquips = user.getPlayerEquips();
        GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
        // Only the converted list goes to the client, not the PlayerEquips object itself.
        response.put("equips", EquipInfo.getEquipList(playerEquips.getEquips()));
        user.sendToClient(response);
    }

}
