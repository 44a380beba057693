/*
 * Announcement for composing a skill from pages, fired only for blue or purple skills. Blue uses
 * priority 11 and anything else uses 5. The message names the player and the skill.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.util.PromtUtil;

public class SkillComposeEvent extends AbstractAnnouncement {
	
	public static final int Blue_Priority = 11;
	public static final String Blue_Word = "【$】历尽艰辛，终于将残页收集齐全，成功合成技能【$】。";
	public static final int Purple_Priority = 5;
	public static final String Purple_Word = "【$】历尽艰辛，终于将残页收集齐全，成功合成技能【$】。";
	private PlayerInfo playerInfo;
	private SkillPrototype skillPro; 
	
	public SkillComposeEvent(PlayerInfo _playerInfo,SkillPrototype _skillPro){
		this.playerInfo = _playerInfo;
		this.skillPro = _skillPro;
	}
	
	/**
	 * Looks the prototype up once, when the event is built, so trigger, priority and content all
	 * work on that one prototype.
	 */
	public SkillComposeEvent(PlayerInfo _playerInfo,int skillId){
		this.playerInfo = _playerInfo;
		this.skillPro =  PrototypeProcessor.getInstance().getSkillPrototype(skillId);
	}
	
	
	@Override
	public boolean trigger() {
		// Only the colour matters here, so any blue or purple skill triggers, whatever its level.
		if(!this.skillPro.isPurple() && !this.skillPro.isBlue())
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
		// The blue and purple templates hold the same text, so colour changes only the priority.
		if(this.skillPro.isBlue())
			return PromtUtil.replace(Blue_Word,playerInfo.getNickname(), this.skillPro.getName());
		return PromtUtil.replace(Purple_Word,playerInfo.getNickname(), this.skillPro.getName());
	}

	@Override
	public int getCount() {
		return 1;
	}

}
