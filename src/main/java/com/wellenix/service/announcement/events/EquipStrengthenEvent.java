/*
 * Announcement for strengthening a blue or purple piece of equipment. It fires only at level 40 or
 * above, and only when the new level enters a higher tens band. Blue uses priority 14 and anything
 * else uses 12.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.util.PromtUtil;

public class EquipStrengthenEvent extends AbstractAnnouncement {

	public static final int Blue_Priority = 14;
	public static final String Blue_Word = "【$】辛劳终得意回报，成功将【$】强化至【$】级，实力大增。";
	public static final int Purple_Priority = 12;
	public static final String Purple_Word = "【$】辛劳终得意回报，成功将【$】强化至【$】级，实力大增。";
	private PlayerInfo playerInfo;
	private EquipPrototype equipPro; 
	private int oldLevel;
	private int newLevel;
	
	public EquipStrengthenEvent(PlayerInfo _playerInfo,EquipPrototype _equipPro,int _oldLevel,int _newLevel){
		this.playerInfo = _playerInfo;
		this.equipPro = _equipPro;
		this.oldLevel = _oldLevel;
		this.newLevel = _newLevel;
	}
	
	@Override
	public boolean trigger() {
		if(!this.equipPro.isPurple() && !this.equipPro.isBlue())
			return false;
		if(this.newLevel < 40)
			return false;
		// Integer division compares tens bands: 38→41 gives 4−3=1 and fires, while 41→45 gives
		// 4−4=0 and does not.
		if((this.newLevel/10 - this.oldLevel/10 < 1))
			return false;
		return true;
	}

	@Override
	public int getPriority() {
		// Anything not blue counts as purple, and trigger ensures that events which pass are one
		// colour or the other.
		if(this.equipPro.isBlue())
			return Blue_Priority;
		return Purple_Priority;
	}

	@Override
	public String getContent() {
		if(this.equipPro.isBlue())
			return PromtUtil.replace(Blue_Word,playerInfo.getNickname(), this.equipPro.getName(), String.valueOf(this.newLevel));
		return PromtUtil.replace(Purple_Word,playerInfo.getNickname(), this.equipPro.getName(), String.valueOf(this.newLevel));
	}

	@Override
	public int getCount() {
		return 1;
	}

}
