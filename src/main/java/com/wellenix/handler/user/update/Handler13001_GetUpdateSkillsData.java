/*
 * Replies to the request by sending the client a skills-update response built from the requesting
 * user; no request parameters are read.
 */
package com.wellenix.handler.user.update;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response13001_UpdateSkillsData;
import com.wellenix.process.user.beans.User;

/**
 * 获取更新的武将技能信息列表
 *
 */
public class Handler13001_GetUpdateSkillsData extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        user.sendToClient(new Response13001_UpdateSkillsData(user));
    }

}
