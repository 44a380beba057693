/*
 * Handles a request to compose a skill from collected fragments. Under a lock shared through
 * SkillService, it loads the player's fragment record for the requested skill, checks there are
 * enough pieces, and removes one piece of each fragment kind. Outside the lock, it creates a new
 * skill, adds it to the player's skills and sends it to the client. It then bumps the compose
 * counter used by the achievement check, sends an empty reply and broadcasts an announcement.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response7010_GainSkill;
import com.wellenix.process.achievement.events.KuLianJiYi;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerNoBasicInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.SkillComposeEvent;
import com.wellenix.service.skill.SkillService;

import java.util.List;

/**
 * @ClassName: Handler7008_SkillCompose
 * @Description: 技能碎片拼合
 */
public class Handler7008_SkillCompose extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        int skillId = request.getIntParam("skillId");

        // The check and the consumption share one lock, so two concurrent requests cannot both
        // pass the check on the same pieces; skill creation runs after the lock is released.
        synchronized (SkillService.getInstance().getPeiceLock()) {
            // check peices
            SkillDebris skillDebris = SkillProcessor.getInstance().querySkillDebris(user.getId(), skillId);
            if (skillDebris == null) {
                sendError(request, "没有可拼合的技能碎片！");
                return;
            }

            if (!skillDebris.checkPeiceCompose()) {
                sendError(request, "技能碎片不足！");
                return;
            }

            // Pieces are spent from here on, and nothing later in this method gives them back.
            cosumeSkillDebris(skillDebris);
        }

        // add a new skill
        SkillInfo skillInfo = SkillProcessor.getInstance().createSkillInfo(user.getId(), -1, skillId, 1, (byte) 0);

        PlayerSkills playerSkills = user.getPlayerSkills();
        playerSkills.addSkillInfo(skillInfo);
        user.UpdateSkill(skillInfo.getId());

        //  response 7010
        user.sendToClient(new Response7010_GainSkill(skillInfo));

        // achievement
        PlayerNoBasicInfo playerNoBasicInfo = user.getCacherPlayerNoBasicInfo();
        // The cached counter is incremented and saved, and its new value is then passed to the
        // achievement event.
        playerNoBasicInfo.setComposeSkillCount(playerNoBasicInfo.getComposeSkillCount() + 1);
        PlayerProcessor.getInstance().update_PlayerNoBasicInfo(playerNoBasicInfo);
        AchievementService.getInstance().checkAchievement(new KuLianJiYi(user, playerNoBasicInfo.getComposeSkillCount()));

        sendNullResponse(request);// 返回

        // 广播
        Announcements.getInstance().normalAnnouncement(new SkillComposeEvent(user.getPlayerInfo(), skillId));
    }

    // 消耗技能碎片
    private void cosumeSkillDebris(SkillDebris skillDebris) {
        List<SkillDebrisPrototype> list = PrototypeProcessor.getInstance().getSkillDebrisList(skillDebris.getSkillId());

        // The cases fall through on purpose: a skill with N fragment kinds takes one piece from
        // each of param N down to param1. For example, with 4 kinds, param4, param3, param2 and
        // param1 each drop by one. A size outside 1 to 8 changes nothing.
        switch (list.size()) {
            case 8:
                skillDebris.setParam8(skillDebris.getParam8() - 1);
            case 7:
                skillDebris.setParam7(skillDebris.getParam7() - 1);
            case 6:
                skillDebris.setParam6(skillDebris.getParam6() - 1);
            case 5:
                skillDebris.setParam5(skillDebris.getParam5() - 1);
            case 4:
                skillDebris.setParam4(skillDebris.getParam4() - 1);
            case 3:
                skillDebris.setParam3(skillDebris.getParam3() - 1);
            case 2:
                skillDebris.setParam2(skillDebris.getParam2() - 1);
            case 1:
                skillDebris.setParam1(skillDebris.getParam1() - 1);
                break;
        }

        SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillDebris.getSkillId());
        // Skills flagged to always show keep their record even when it is empty; other records are
        // deleted once no pieces remain.
        if (skillPro.isComposeAlwaysShow()) { // always show. do not delete
            SkillProcessor.getInstance().updateSkillDebris(skillDebris);
        } else {
            if (!skillDebris.isHasAnyPeice()) { // has no any peices. delete
                SkillProcessor.getInstance().deleteSkillDebris(skillDebris);
            } else { // has any peices. update
                SkillProcessor.getInstance().updateSkillDebris(skillDebris);
            }
        }
    }

}
