/*
 * Announcement for recruiting a hero, fired only for blue or purple heroes. Blue uses priority 7
 * and the 3-star message, and anything else uses priority 2 and the 4-star message. Both messages
 * fill in the nickname and the hero name.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.util.PromtUtil;

public class RecruitHeroEvent extends AbstractAnnouncement {
	
	public static final int Blue_Priority = 7;
	public static final String Blue_Word = "【$】将3星武将【$】招致麾下，可喜可贺，大业将近。";
	public static final int Purple_Priority = 2;
	public static final String Purple_Word = "【$】将4星武将【$】招致麾下，有此忠臣良将辅佐，必将所向披靡。";
	
	private PlayerInfo playerInfo;
	private HeroPrototype heroPro; 
	
	public RecruitHeroEvent(PlayerInfo _playerInfo,HeroPrototype _heroPro){
		this.playerInfo = _playerInfo;
		this.heroPro = _heroPro;
	}
	
	@Override
	public boolean trigger() {
		if(!this.heroPro.isPurple() && !this.heroPro.isBlue())
			return false;
		return true;
	}

	@Override
	public int getPriority() {
		// Blue is checked first, so a hero flagged as both blue and purple is announced as blue.
		if(this.heroPro.isBlue())
			return Blue_Priority;
		return Purple_Priority;
	}

	@Override
	public String getContent() {
		if(this.heroPro.isBlue())
			return PromtUtil.replace(Blue_Word,playerInfo.getNickname(), this.heroPro.getName());
		return PromtUtil.replace(Purple_Word,playerInfo.getNickname(), this.heroPro.getName());
	}

	@Override
	public int getCount() {
		return 1;
	}

}
