/*
 * Removes an equip from a hero. It runs the same id, prototype, ownership and lineup checks as the
 * put-on handler. It then looks the equip up among the items that hero wears, hands it to
 * HeroService.takeOffEquip and replies with an empty response. A failed check sends an error and
 * stops without changing state.
 */
package com.wellenix.handler.user.equip;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * 武将卸下装备
 *
 */
public class Handler6003_HeroTakeOffEquip extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        int heroId = request.getIntParam("heroId");
        long equipPkid = request.getLongParam("equipPkid");

        if (heroId < 0 || equipPkid < 0) {
            sendError(request, "参数错误!");
            return;
        }

        HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
        if (heroPro == null) {
            sendError(request, "武将不存在");
            return;
        }

        PlayerHeros playerHeros = user.getPlayerHeros();
        HeroInfo heroInfo = playerHeros.getHero(heroId);
        if (heroInfo == null) {
            sendError(request, "你没有这个武将");
            return;
        }

        PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
        if (!playerCombatHeros.existHero(heroId)) {
            sendError(request, "武将未上阵！");
            return;
        }

        // The lookup goes through the hero rather than PlayerEquips. An equip the player owns but
        // that another hero wears, or that nobody wears, is therefore reported as not equipped.
        EquipInfo equipInfo = heroInfo._getEquipByPkid(equipPkid);
        if (equipInfo == null) {
            sendError(request, "装备未被配备！");
            return;
        }

        // The true flag is passed the same way as in the put-on and replace handlers.
        HeroService.getInstance().takeOffEquip(user, heroInfo, equipInfo, true);
        sendNullResponse(request);
    }

}
