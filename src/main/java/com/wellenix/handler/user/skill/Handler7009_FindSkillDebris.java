/*
 * Handles a search for one fragment of a skill, which costs one stamina point. It validates the
 * skill id and stamina, then finds the fragment order the player still lacks (1 if there is no
 * record). It draws an outcome from a weighted table: 0 grants that fragment, 1 reports nothing
 * found, and 2 looks for another player near the caller's prestige level who holds it. For that
 * lookup, removeSelf drops the caller from the candidates and targetPlayerInfo picks one by a
 * second weighted draw over level differences. Stamina is deducted and saved after whatever
 * outcome is drawn.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response7011_GainSkillDebris;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.FindSkillDebrisUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: Handler7009_FindSkillDebris
 * @Description: 寻 找技能碎片
 */
public class Handler7009_FindSkillDebris extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        int skillId = request.getIntParam("skillId");
        if (skillId < 0) {
            sendError(request, "参数错误！");
            return;
        }

        SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillId);
        if (skillPro == null) {
            sendError(request, "参数错误！");
            return;
        }

        PlayerInfo playerInfo = user.getPlayerInfo();
        // This only checks stamina; the point is taken at the end of the method.
        if (playerInfo.getTiLi() < 1) {// 体力检测
            sendError(request, "体力不足！");
            return;
        }

        // With no fragment record the player owns no pieces, so the search targets order 1.
        int order = 1;
        SkillDebris skillDebris = SkillProcessor.getInstance().querySkillDebris(user.getId(), skillId);
        if (skillDebris != null) {
            order = getLackDebrisOrder(skillDebris);
        }

        Probability<Integer> tool = FindSkillDebrisUtil.TypeWeightTool();
        // compute() runs before the weight sum is read; the random draw against that sum picks the
        // outcome type.
        tool.compute();
        int type = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));

        SkillDebrisPrototype debrisPro = PrototypeProcessor.getInstance().getSkillDebris(skillId, order);

        if (type == 0) { // 直接获得
            // The first piece creates the record; otherwise one piece is added at the chosen order
            // and the record is saved.
            if (skillDebris == null) {
                skillDebris = SkillProcessor.getInstance().createSkillDebris(debrisPro, user.getId());
            } else {
                skillDebris.addPeiceByOrder(debrisPro.getOrder(), 1);
                SkillProcessor.getInstance().updateSkillDebris(skillDebris);
            }

            // The client gets the fragment-gain message first, then the command reply with type 0.
            Response7011_GainSkillDebris gainSkillDerbsiResponse = new Response7011_GainSkillDebris(skillDebris, debrisPro, 1);
            user.sendToClient(gainSkillDerbsiResponse);

            // 返回
            GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
            response.put("type", 0);
            response.put("debrisId", debrisPro.getId());
            user.sendToClient(response);
        } else if (type == 1) { // 没遇到
            GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
            response.put("type", 1);
            response.put("debrisId", debrisPro.getId());
            user.sendToClient(response);
        } else if (type == 2) { // 遇人
            // The candidate window is the prestige level plus or minus 3, with the lower bound
            // clamped to 1. For example, level 2 gives 1 to 5 and level 10 gives 7 to 13.
            int minLevel = Math.max(playerInfo.getPrestigeLevel() - 3, 1);
            int maxLevel = playerInfo.getPrestigeLevel() + 3;

            List<PlayerInfo> playerInfos = SkillProcessor.getInstance().findSkillDebrisPlayer(minLevel, maxLevel, skillId, order);
            removeSelf(playerInfos, user.getId());
            PlayerInfo tarPlayer = targetPlayerInfo(playerInfos, playerInfo.getPrestigeLevel());
            // If no candidate remains besides the caller, the reply is type 1, the same as no
            // encounter.
            if (tarPlayer == null) {
                GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
                response.put("type", 1);
                response.put("debrisId", debrisPro.getId());
                user.sendToClient(response);
            } else {
                PlayerCombatHeros tarCombatHeros = HeroProcessor.getInstance().loadPlayerCombatHeros(tarPlayer.getPlayerId());
                // The target's first combat hero id is sent along with the target's id and name.
                CombatHeroInfo combatHero = tarCombatHeros.getFirstHero();

                GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
                response.put("type", 2);
                response.put("debrisId", debrisPro.getId());
                response.put("tarId", tarPlayer.getPlayerId());
                response.put("tarName", tarPlayer.getNickname());
                response.put("heroId", combatHero.getHeroId());
                user.sendToClient(response);
            }

        }

        // 体力--
        playerInfo.reduceTiLi(1);
        PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
    }

    private PlayerInfo targetPlayerInfo(List<PlayerInfo> playerInfos, int lv) {
        if (playerInfos == null || playerInfos.isEmpty()) {
            return null;
        }

        // Candidates are grouped by caller level minus candidate level. For example, a caller at
        // 10 with candidates at 8 and 12 gives keys 2 and -2.
        Map<Integer, List<PlayerInfo>> map = new HashMap<Integer, List<PlayerInfo>>();
        for (PlayerInfo playerInfo : playerInfos) {
            List<PlayerInfo> list = map.get((lv - playerInfo.getPrestigeLevel()));
            if (list == null) {
                list = new ArrayList<PlayerInfo>(2);
                map.put((lv - playerInfo.getPrestigeLevel()), list);
            }
            list.add(playerInfo);
        }

        Probability<Integer> tool = FindSkillDebrisUtil.LevelWeightTool();
        List<Probability.Entry<Integer>> probaList = tool.getProbabilityList();
        // Every level difference that has no candidate is removed from the weight table, so the
        // draw can only land on a key that exists in the map.
        for (int index = probaList.size() - 1; index >= 0; index--) {
            Probability.Entry<Integer> e = probaList.get(index);
            if (!map.containsKey(e.getKey())) {
                tool.remove(e.getKey());
            }
        }

        // Weights are recomputed after the removals so the sum covers only the remaining keys.
        tool.compute();
        int targetLv = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));

        List<PlayerInfo> tarList = map.get(targetLv);
        // Within the drawn level group, one player is picked at random by index.
        return tarList.get(MathUtil.randomInt(tarList.size()));
    }

    private void removeSelf(List<PlayerInfo> playerInfos, long selfId) {
        if (playerInfos == null || playerInfos.isEmpty()) {
            return;
        }

        // Matches are found by comparing player ids and are removed from the passed list in place.
        for (int index = 0; index < playerInfos.size(); index++) {
            PlayerInfo playerInfo = playerInfos.get(index);
            if (playerInfo.getPlayerId() == selfId) {
                playerInfos.remove(index);
            }
        }
    }

    // 根据已拥有的技能碎片信息，找到缺少的碎片order.只查找最低order.
    // <p>eg.查找得某技能碎片缺少4,但是8-5都不缺.则缺少order只能显示4
    private int getLackDebrisOrder(SkillDebris skillDebris) {
        int order = 1;

        List<SkillDebrisPrototype> list = PrototypeProcessor.getInstance().getSkillDebrisList(skillDebris.getSkillId());

        // The cases fall through from the highest order down to 1, and each missing piece
        // overwrites order, so the last overwrite is the lowest missing order. For example, with 8
        // kinds missing 6 and 4, order becomes 6 and then 4, so 4 is returned. If nothing is
        // missing, the result is 1.
        switch (list.size()) {
            case 8:
                if (skillDebris.getParam8() < 1) {
                    order = 8;
                }
            case 7:
                if (skillDebris.getParam7() < 1) {
                    order = 7;
                }
            case 6:
                if (skillDebris.getParam6() < 1) {
                    order = 6;
                }
            case 5:
                if (skillDebris.getParam5() < 1) {
                    order = 5;
                }
            case 4:
                if (skillDebris.getParam4() < 1) {
                    order = 4;
                }
            case 3:
                if (skillDebris.getParam3() < 1) {
                    order = 3;
                }
            case 2:
                if (skillDebris.getParam2() < 1) {
                    order = 2;
                }
            case 1:
                if (skillDebris.getParam1() < 1) {
                    order = 1;
                }
                break;

        }
        return order;
    }
}
