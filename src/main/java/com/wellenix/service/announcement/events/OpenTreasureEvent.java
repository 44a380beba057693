/*
 * Announcement for a player who gets an item out of a treasure. It fires only when the item is a
 * blue or purple equipment or skill, and the item's prototype is looked up by its prototype id
 * through the prototype processor. Priority and message first choose the equipment or skill
 * branch, then blue against anything else, which counts as purple.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.util.PromtUtil;

public class OpenTreasureEvent extends AbstractAnnouncement {
	
	/**
	 * Smaller numbers take a slot ahead of larger ones, so purple equipment (3) outranks blue
	 * equipment (10).
	 */
	public static final int Equip_Purple_Priority = 3;
	public static final String Equip_Purple_Word = "【$】鸿运当头，从【$】中获得了【$】";
	public static final int Equip_Blue_Priority = 10;
	public static final String Equip_Blue_Word = "【$】运气正盛，从【$】中获得了【$】";
	/**
	 * Purple skills have priority 1, the smallest number among these events, so they outrank every
	 * other event.
	 */
	public static final int Skill_Purple_Priority = 1;
	public static final String Skill_Purple_Word = "【$】鸿运当头，从【$】中获得了【$】";
	public static final int Skill_Blue_Priority = 6;
	public static final String Skill_Blue_Word = "【$】运气正盛，从【$】中获得了【$】";
	private PlayerInfo playerInfo;
	private String treasureName; 
	private ItemPrototype obtainItem;
	
	public OpenTreasureEvent(PlayerInfo _playerInfo,String _treasureName,ItemPrototype _obtainItem){
		this.playerInfo = _playerInfo;
		this.treasureName = _treasureName;
		this.obtainItem = _obtainItem;
	}
	
	@Override
	public boolean trigger() {
		// Equipment is checked first; an item flagged as both falls through to the skill check
		// only if the equipment is neither blue nor purple.
		if(this.obtainItem.isEquip()){
			EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(obtainItem.getPrototypeId());
			if(equipPro.isPurple() || equipPro.isBlue())
				return true;
		}
		if(this.obtainItem.isSkill()){
			SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(obtainItem.getPrototypeId());
			if(skillPro.isPurple() || skillPro.isBlue())
				return true;
		}
		return false;
	}

	@Override
	public int getPriority() {
		// Any item that is not equipment is read as a skill here; for events that passed trigger,
		// that means a blue or purple skill.
		if(this.obtainItem.isEquip()){
			EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(obtainItem.getPrototypeId());
			if(equipPro.isBlue())
				return Equip_Blue_Priority;
			return Equip_Purple_Priority;
		}else{
			SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(obtainItem.getPrototypeId());
			if(skillPro.isBlue())
				return Skill_Blue_Priority;
			return Skill_Purple_Priority;
		}
	}

	@Override
	public String getContent() {
		if(this.obtainItem.isEquip()){
			EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(obtainItem.getPrototypeId());
			if(equipPro.isBlue())
				return PromtUtil.replace(Equip_Blue_Word,playerInfo.getNickname(),this.treasureName,obtainItem.getName());
			return PromtUtil.replace(Equip_Purple_Word,playerInfo.getNickname(),this.treasureName,obtainItem.getName());
		}else{
			SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(obtainItem.getPrototypeId());
			if(skillPro.isBlue())
				return PromtUtil.replace(Skill_Blue_Word,playerInfo.getNickname(),this.treasureName,obtainItem.getName());
			return PromtUtil.replace(Skill_Purple_Word,playerInfo.getNickname(),this.treasureName,obtainItem.getName());
		}
	}

	@Override
	public int getCount() {
		return 1;
	}

}
