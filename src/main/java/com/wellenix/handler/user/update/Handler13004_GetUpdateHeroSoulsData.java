/*
 * Replies to the request by sending the client a hero-soul update response built from the
 * requesting user; no request parameters are read.
 */
package com.wellenix.handler.user.update;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response13004_UpdateHeroSoulsData;
import com.wellenix.process.user.beans.User;

/**
 * 获取更新的将魂信息列表
 *
 */
public class Handler13004_GetUpdateHeroSoulsData extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
       user.sendToClient(new Response13004_UpdateHeroSoulsData(user));
    }

}
