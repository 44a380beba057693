/*
 * Announcement for levelling up a skill. It fires only for blue or purple skills that reach level
 * 3 or higher. Blue uses priority 15 and anything else uses 13.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.util.PromtUtil;

public class SkillUpgradeEvent extends AbstractAnnouncement {

	public static final int Blue_Priority = 15;
	public static final String Blue_Word = "【$】领悟要诀，成功将【$】提升至【$】级。";
	public static final int Purple_Priority = 13;
	public static final String Purple_Word = "【$】领悟要诀，成功将【$】提升至【$】级。";
	private PlayerInfo playerInfo;
	private SkillPrototype skillPro; 
	private int newLevel;
	
	public SkillUpgradeEvent(PlayerInfo _playerInfo,SkillPrototype _skillPro,int _newLevel){
		this.playerInfo = _playerInfo;
		this.skillPro = _skillPro;
		this.newLevel = _newLevel;
	}
	
	@Override
	public boolean trigger() {
		if(!this.skillPro.isPurple() && !this.skillPro.isBlue())
			return false;
		// Every level from 3 up fires, not only band crossings, e.g. upgrades to 3, 4 and 5 are
		// each announced.
		if(this.newLevel < 3)
			return false;
		return true;
	}

	@Override
	public int getPriority() {
		if(this.skillPro.isBlue())
			return Blue_Priority;
		return Purple_Priority;
	}

	@Override
	public String getContent() {
		// Both templates hold the same text, so colour changes only the priority used to rank the
		// event.
		if(this.skillPro.isBlue())
			return PromtUtil.replace(Blue_Word,playerInfo.getNickname(), this.skillPro.getName(), String.valueOf(this.newLevel));
		return PromtUtil.replace(Purple_Word,playerInfo.getNickname(), this.skillPro.getName(), String.valueOf(this.newLevel));
	}

	@Override
	public int getCount() {
		return 1;
	}

}
