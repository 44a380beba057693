/*
 * Announcement for a player who clears a stage by beating its NPC. It always triggers, and its
 * priority of 16 is the largest number among these events, so it ranks lowest. Its message fills
 * three slots with the nickname, the NPC and the stage name.
 */
package com.wellenix.service.announcement.events;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.util.PromtUtil;

public class EmigratedEvent extends AbstractAnnouncement {
	
	public static final int Emigrated_Priority = 16;
	public static final String Emigrated_Word = "【$】以非凡的实力，战胜强敌，击败了【$】，通过关卡【$】。";
	private PlayerInfo playerInfo; 
	private String stageNpc;
	private String stageName;
	public EmigratedEvent(PlayerInfo _playerInfo,String _stageNpc, String _stageName){
		this.playerInfo = _playerInfo;
		this.stageNpc = _stageNpc;
		this.stageName = _stageName;
	}

	@Override
	public boolean trigger() {
		return true;
	}

	@Override
	public int getPriority() {
		return Emigrated_Priority;
	}

	@Override
	public String getContent() {
		return PromtUtil.replace(Emigrated_Word,playerInfo.getNickname(),stageNpc,stageName);
	}

	@Override
	public int getCount() {
		return 1;
	}

}
