/*
 * Replies to the request by sending the client the user's story chapter progress as an update
 * response; no request parameters are read.
 */
package com.wellenix.handler.user.update;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response13006_UpdateChapterProgress;
import com.wellenix.process.user.beans.User;

/**
 * 获取更新的剧情关卡进度
 */
public class Handler13006_GetUpdateChapterProgress extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        user.sendToClient(new Response13006_UpdateChapterProgress(user));

    }

}
