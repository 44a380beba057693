/*
 * Grants items to a player by the type of their ItemPrototype, through one shared instance.
 * createItem looks up the prototype, rejects an unknown id or a negative count, and then
 * dispatches to hero, equip, skill, skill-debris or consumable handling, or to addItemTypeOfValue
 * for plain values. Most branches send their own gain response to the client. Any exception in a
 * branch is printed and swallowed, so callers cannot tell a failed grant from a successful one.
 */
package com.wellenix.service.item;

import com.wellenix.constants.ItemConstants;
import com.wellenix.net.response.Response5014_GainHeroSoul;
import com.wellenix.net.response.Response6008_GainEquip;
import com.wellenix.net.response.Response7010_GainSkill;
import com.wellenix.net.response.Response7011_GainSkillDebris;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * 物品服务类
 * 
 */
public class ItemService {
	private static final ItemService itemService = new ItemService();

	private ItemService() {
	}

	public static final ItemService getInstance() {
		return itemService;
	}

	/**
	 * 按物品类型创建物品
	 * @param user
	 * @param itemId 物品id
	 * @param count 物品数量
	 * @return
	 */
	public ItemPrototype createItem(User user, int itemId, int count) {
		ItemPrototype itemPro = ItemProcessor.getInstance().getItem(itemId);
		// A count of 0 is accepted and reaches the type branches.
		if (itemPro == null || count < 0) {
			System.err.println("玩家【" + user.getUsername() + "】创建物品【" + itemId + "】数量【" + count + "】失败！");
			return null;
		}
		// The catch covers every branch, so a failure partway through a grant (for example after
		// saving but before the response) is only printed.
		try {
			switch (itemPro.getType()) {
			case ItemConstants.Item_1_Value : //表示要给玩家自增了。
				addItemTypeOfValue(user, itemPro, count);
				break;
			case ItemConstants.Item_7_Hero : //表示我要创建一个卡牌
				// Heroes ignore count: one call grants at most one hero or soul, as decided by
				// HeroService.
				HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, itemPro.getPrototypeId());
				break;
			case ItemConstants.Item_8_HeroSoul:	//表示我要创建一个卡牌碎片
				HeroSoul heroSoul = HeroService.getInstance().createHeroSoul(user, itemPro.getPrototypeId(), count);
				user.sendToClient(new Response5014_GainHeroSoul(heroSoul, count));
				break;
			case ItemConstants.Item_6_Equip : 	//表示我要创建一个装备
				EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(itemPro.getPrototypeId());
				// One equip is created per call whatever the count.
				EquipInfo equipInfo = EquipProcessor.getInstance().createEquip(user.getId(), -1, equipPro.getEquipId(), 1);
				PlayerEquips playerEquips = user.getPlayerEquips();
				playerEquips.addEquipInfo(equipInfo);
				user.UpdateEquip(equipInfo.getId());
				user.sendToClient(new Response6008_GainEquip(equipInfo));
				break;
			case ItemConstants.Item_4_Skill : 	//表示我要创建一个技能
				SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(itemPro.getPrototypeId());
				// The skill's level comes from the item prototype, and count is again ignored.
				SkillInfo skillInfo = SkillProcessor.getInstance().createSkillInfo(user.getId(), -1, skillPro.getSkillId(), itemPro.getLevel(), (byte) 0);
				PlayerSkills playerSkills = user.getPlayerSkills();
				playerSkills.addSkillInfo(skillInfo);
				user.UpdateSkill(skillInfo.getId());
				user.sendToClient(new Response7010_GainSkill(skillInfo));
				break;
			case ItemConstants.Item_5_SkillDebris : //表示我要增加一个技能碎片
				//先获得技能碎片的配制
				SkillDebrisPrototype debrisPro = PrototypeProcessor.getInstance().getSkillDebris(itemPro.getPrototypeId());
				SkillDebris skillDebris = SkillProcessor.getInstance().querySkillDebris(user.getId(), debrisPro.getSkillId());
				// A missing debris record is created with one piece and then given the rest of
				// the count; an existing one gets the whole count.
				if(skillDebris == null) {
					//如果数据库中玩家还没有这个技能碎片，我就创建一个
					skillDebris = SkillProcessor.getInstance().createSkillDebris(debrisPro, user.getId());
					// For example, a count of 5 creates the record and then adds 4 more pieces at
					// the debris order.
					skillDebris.addPeiceByOrder(debrisPro.getOrder(), count - 1);
					SkillProcessor.getInstance().updateSkillDebris(skillDebris);
				} else {
					//如果玩家有了，就增加碎片数量
					skillDebris.addPeiceByOrder(debrisPro.getOrder(), count);
					SkillProcessor.getInstance().updateSkillDebris(skillDebris);
				}
				//给用户返回消息，哥得到技能碎片啦
				user.sendToClient(new Response7011_GainSkillDebris(skillDebris, debrisPro, count));
				break;
			case ItemConstants.Item_9_CosumeItem :	//创建消耗品
				// The item's prototypeId is used as the consumable id; createCosumeItem sends its
				// own response.
				CosumeItemService.getInstance().createCosumeItem(user, itemPro.getPrototypeId(), count);
				break;
			default :
				// Unknown types only log, and the prototype is still returned below.
				System.err.println("创建物品【" + itemPro.getItemId() + "】找不到的类型【" + itemPro.getType() + "】");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null is returned only on rejection; the prototype comes back even after a default-branch
		// log or a caught exception.
		return itemPro;
	}

	private void addItemTypeOfValue(User user, ItemPrototype itemPro, int count) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		// Silver, gold, junling, tili and jungong are granted; any other value-type id is ignored
		// without a log.
		switch (itemPro.getItemId()) {
		case ItemConstants.Item_Silver_1000001: 
			// The count is the amount itself, so count 1000 adds 1000 silver.
			playerInfo.plusSilver(count);
			break;
		case ItemConstants.Item_Gold_1000002: 
			playerInfo.plusGold(count);
			break;
		case ItemConstants.Item_JunLing_1000003: 
			playerInfo.plusJunLing(count, false);
			break;
		case ItemConstants.Item_TiLi_1000004: 
			playerInfo.plusTiLi(count, false);
			break;
		case ItemConstants.Item_JunGong_1000005: 
			PlayerJungong playerJungong = user.getCacherPlayerJungong();
			// Jungong is saved through its own record here, and playerInfo is saved after the
			// switch as well.
			playerJungong.plusJungong(count);
			PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
			break;
		}
		// Saved here as jungong is, so a grant from a mail, sign-in, caravan or visit survives a reload.
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
	}

}
