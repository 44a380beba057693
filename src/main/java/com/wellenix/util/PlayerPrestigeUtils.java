/*
 * Adds prestige to a player and carries any overflow across level thresholds read from
 * PlayerPrestigeTable, with level 20 as the cap.
 */
package com.wellenix.util;

import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.player.beans.PlayerInfo;

public final class PlayerPrestigeUtils {
	public static void AddPrestige(PlayerInfo playerInfo,int prestige){
		// The helper returns {level, prestige}, and both are written back in that order.
		int[]ss=AddPrestige(playerInfo.getPrestigeLevel(),playerInfo.getPrestige(),prestige);
		playerInfo.resetPrestigeLevel(ss[0]);
		playerInfo.resetPrestige(ss[1]);
	}
	public static int[] AddPrestige(int playerLevel,int prestige,int addPrestige){
		int maxLevelPrestige=PlayerPrestigeTable.getInstance().getPrestige(20);
		// Each pass either stops below the current level's threshold, or fills it, subtracts the
		// gap from addPrestige, zeroes prestige and moves up a level. With thresholds of 100 for
		// level 3 and 200 for level 4, level 3 with 40 plus 100 ends at level 4 with 40. At level
		// 20 the total is capped at the level-20 value, and a start above 20 returns that cap at
		// once.
		while(playerLevel<=20){
			if(playerLevel==20){
				return new int[]{playerLevel,Math.min(prestige+addPrestige,maxLevelPrestige)};
			}
			if(prestige+addPrestige<PlayerPrestigeTable.getInstance().getPrestige(playerLevel)){
				return new int[]{playerLevel,prestige+addPrestige};
			}
			if(prestige+addPrestige==PlayerPrestigeTable.getInstance().getPrestige(playerLevel)){
				addPrestige-=PlayerPrestigeTable.getInstance().getPrestige(playerLevel)-prestige;
				prestige=0;
				playerLevel++;
				continue;
			}
			if(prestige+addPrestige>PlayerPrestigeTable.getInstance().getPrestige(playerLevel)){
				addPrestige-=PlayerPrestigeTable.getInstance().getPrestige(playerLevel)-prestige;
				prestige=0;
				playerLevel++;
				continue;
			}
		}
		return new int[]{20,maxLevelPrestige};
	}	
}
