/*
 * Announcement raised when a player receives an item from the emperor visit: trigger() decides
 * whether the item is worth announcing, and getPriority() and getContent() then pick the equipment
 * or skill branch. All three look up the item's prototype in PrototypeProcessor by prototype id.
 * The priority and content methods treat any non-equipment item as a skill, so they rely on
 * trigger() having returned true first. Each announcement is shown once.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.util.PromtUtil;

/**
 * 拜见皇帝获得饰品装备或蓝色、紫色技能时的公告
 */
public class VisitEmperorEvent extends AbstractAnnouncement {

	private PlayerInfo playerInfo;
	private ItemPrototype itemPro;
	
	public VisitEmperorEvent(PlayerInfo _playerInfo,ItemPrototype _itemPro){
		this.playerInfo = _playerInfo;
		this.itemPro = _itemPro;
	}
	
	@Override
	public boolean trigger() {
		// Announces only decorative equipment or blue or purple skills; any other item falls
		// through to false.
		if(this.itemPro.isEquip()){
			//获得一件饰品装备
			EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(itemPro.getPrototypeId());
			if(equipPro.isDecorate()){
				return true;
			}
		}
		if(this.itemPro.isSkill()){
			SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(itemPro.getPrototypeId());
			if(skillPro.isPurple() || skillPro.isBlue()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Priority values for each announced kind; getPriority returns one of these.
	 */
	public static final int Equip_Decorate_Priority = 8;
	public static final int Skill_Purple_Priority = 4;
	public static final int Skill_Blue_Priority = 9;
	
	/**
	 * PromtUtil.replace fills the placeholders with the player's nickname and the item name,
	 * passed in that order; the three texts are identical.
	 */
	public static final String Equip_Decorate_Word = "【$】文物双全，深得皇帝赏识，得宝物封赏，获【$】";
	public static final String Skill_Purple_Word = "【$】文物双全，深得皇帝赏识，得宝物封赏，获【$】";
	public static final String Skill_Blue_Word = "【$】文物双全，深得皇帝赏识，得宝物封赏，获【$】";

	@Override
	public int getPriority() {
		if(this.itemPro.isEquip()){
			return Equip_Decorate_Priority;
		}
		// Any non-equipment item reaches here as a skill, and a skill that is not blue gets the
		// purple priority, 4.
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(itemPro.getPrototypeId());
		if(skillPro.isBlue()){
			return Skill_Blue_Priority;
		}
		return Skill_Purple_Priority;
	}

	@Override
	public String getContent() {
		if(this.itemPro.isEquip()){
			EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(itemPro.getPrototypeId());
			String word = PromtUtil.replace(Equip_Decorate_Word, playerInfo.getNickname(), equipPro.getName());
			return word;
		}
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(itemPro.getPrototypeId());
		if(skillPro.isBlue()){
			String word = PromtUtil.replace(Skill_Blue_Word, playerInfo.getNickname(), skillPro.getName());
			return word;
		}
		
		String word = PromtUtil.replace(Skill_Purple_Word, playerInfo.getNickname(), skillPro.getName());
		return word;
	}

	@Override
	public int getCount() {
		return 1;
	}
	

}
