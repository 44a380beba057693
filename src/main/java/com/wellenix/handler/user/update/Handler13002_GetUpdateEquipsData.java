/*
 * Replies to the request by sending the client an equipment-update response built from the
 * requesting user; no request parameters are read.
 */
package com.wellenix.handler.user.update;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response13002_UpdateEquipsData;
import com.wellenix.process.user.beans.User;

/**
 * 获取更新的装备信息列表
 *
 */
public class Handler13002_GetUpdateEquipsData extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
       user.sendToClient(new Response13002_UpdateEquipsData(user));
    }

}
