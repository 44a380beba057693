/*
 * Puts one of the player's equips on a hero after a chain of guard checks: the ids are not
 * negative, a hero prototype exists, the player owns the hero, and the hero is in the combat
 * lineup. If another hero already wears the chosen equip, HeroService first takes it off that
 * hero. It then puts the equip on the requesting hero and confirms with an empty response. Each
 * failed check sends an error and returns before any state changes.
 */
package com.wellenix.handler.user.equip;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * 武将穿装备
 *
 */
public class Handler6002_HeroPutOnEquip extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        int heroId = request.getIntParam("heroId");
        long pkid = request.getLongParam("id");

        // Only negative ids are rejected here; whether the ids exist is checked by the lookups
        // that follow.
        if (heroId < 0 || pkid < 0) {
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

        PlayerEquips equips = user.getPlayerEquips();
        EquipInfo equipInfo = equips.getEquipByPkid(pkid);
        if (equipInfo == null) {
            sendError(request, "装备不存在！");
            return;
        }

        // -1 marks an equip that nobody wears; any other value is the id of the hero wearing it,
        // and nothing here excludes that being the requesting hero.
        if (equipInfo.getHeroId() != -1) {
            //该装备已经被装备
            int tarHeroId = equipInfo.getHeroId();

            //卸下装备 现将目标装备卸下
            HeroInfo tarHero = playerHeros.getHero(tarHeroId);
            // If the wearer is no longer among the player's heroes, the take-off is skipped and
            // the equip goes straight to putOnEquip.
            if (tarHero != null) {
                //需要卸下的武将存在 才进行卸下操作
                HeroService.getInstance().takeOffEquip(user, tarHero, equipInfo, true);
            }
        }

        //给本武将装上
        HeroService.getInstance().putOnEquip(user, heroInfo, equipInfo, true);


        sendNullResponse(request);
    }
}
