/*
 * Swaps an equip a hero wears for another equip of the same type. After the id, prototype,
 * ownership and lineup checks, the equip named by "srcId" must be one this hero wears, and the one
 * named by "modId" must be in the player's equips. If another hero wears the replacement, it is
 * taken off that hero first. Then putOnEquip is called for this hero. The handler itself makes no
 * takeOffEquip call for the equip currently worn.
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
 * 武将替换装备
 *
 */
public class Handler6004_HeroReplaceEquip extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        int heroId = request.getIntParam("heroId");
        // "srcId" feeds newPkid and "modId" feeds oldPkid. The lookups below use newPkid for the
        // worn equip and oldPkid for the replacement, so the pairing of parameter to lookup is
        // what matters, not the variable names.
        long newPkid = request.getLongParam("srcId");
        long oldPkid = request.getLongParam("modId");

        if (heroId < 0 || newPkid < 0 || oldPkid < 0) {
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

        PlayerEquips playerEquips = user.getPlayerEquips();

        //当前装备
        EquipInfo oldEquip = heroInfo._getEquipByPkid(newPkid);
        // This lookup is made on the hero, so srcId must be an equip this hero wears right now.
        if (oldEquip == null) {
            sendError(request, "装备未被配备！");
            return;
        }

        //替换装备
        EquipInfo newEquip = playerEquips.getEquipByPkid(oldPkid);
        // This lookup searches all of the player's equips, so the replacement may be unworn or
        // worn by any hero.
        if (newEquip == null) {
            sendError(request, "装备不存在！");
            return;
        }

        //现在两套装备是否是同类型
        if (!PrototypeProcessor.getInstance().isSameEquipType(oldEquip.getEquipId(), newEquip.getEquipId())) {
            // Compatibility is compared on the prototype equip ids, not on the instance pkids.
            sendError(request, "装备类型错误！");
            return;
        }

        if (newEquip.getHeroId() != -1) {
            //该装备已经被装备
            int tarHeroId = newEquip.getHeroId();

            //卸下装备 现将目标装备卸下
            HeroInfo tarHero = playerHeros.getHero(tarHeroId);
            // As in the put-on handler, a missing wearer skips the take-off.
            if (tarHero != null) {
                //需要卸下的武将存在 才进行卸下操作
                HeroService.getInstance().takeOffEquip(user, tarHero, newEquip, true);
            }
        }

        // The true flag matches the one passed to takeOffEquip above.
        HeroService.getInstance().putOnEquip(user, heroInfo, newEquip, true);

        sendNullResponse(request);
    }
}
