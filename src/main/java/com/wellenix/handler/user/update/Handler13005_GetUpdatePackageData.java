/*
 * Replies to the request by sending the client a package-update response built from the requesting
 * user; no request parameters are read.
 */
package com.wellenix.handler.user.update;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response13005_UpdatePackageData;
import com.wellenix.process.user.beans.User;

/**
 * 获取更新的背包相关信息
 *
 */
public class Handler13005_GetUpdatePackageData extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        user.sendToClient(new Response13005_UpdatePackageData(user));
    }

}
