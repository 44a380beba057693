package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *  更新英雄信息
 *  
 *
 */
public class Response13003_UpdateHerosData extends GameSocketResponse {

	/**
	 * 
	 * @param user
	 */
	public Response13003_UpdateHerosData(User user) {
		super(13003, true);
		
//		updateHeros: 	1	[array]
//			updateState : 	1	[byte]	//系列更新状态(-1失败, 0-成功)
//			pkid : 			8	[long]	//英雄系列数据库唯一尹水ID
//			seriesId : 		2	[short]	//系列物品类型ID
//			seriesType : 	1	[byte]	//系列类型
//			seriesLevel : 	1	[byte]	//系列等级
//			battlePosition : 1	[byte]	//战斗位置(0代表没有上阵)
//			skillLevel : 	1	[byte]	//技能等级(用于进阶)
//			skillExp : 		4	[int]	//技能经验(用于进阶)
//			skillStage : 	1	[byte]	//技能阶级
//			leaderId : 		2	[short]	//领导ID(没有的话为0)

//		updateState : 	1	[byte]	//技能更新状态(-1-失败, 0-成功)
//		pkid : 			2	[short]	//系列ID
		
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		PlayerHeros playerHeros = user.getPlayerHeros();
		
		// The changed hero pkids are copied and then cleared, so each change is sent once.
		Long[] updateHeros = playerHeros.updateSet.toArray(new Long[0]);
		playerHeros.updateSet.clear();
		
		List<Map<String, Object>> heroDatas = new ArrayList<Map<String,Object>>(updateHeros.length);
		for (long pkid : updateHeros) {
			HeroInfo heroInfo = playerHeros.getHeroByPkid(pkid);
			// A pkid whose hero is gone (removed or used up) is sent with updateState -1.
			if (heroInfo == null) {
				Map<String, Object> data = new HashMap<String, Object>(2, 1F);
				data.put("updateState", GameConstants.Player_Data_Delete);
				data.put("pkid", pkid);
				heroDatas.add(data);
				continue;
			}
			
			// The player's combat heros are passed in with each hero.
			Map<String, Object> heroData = HeroInfo.getHeroData(heroInfo, playerCombatHeros);
			heroData.put("updateState", GameConstants.Player_Data_Update);
			heroDatas.add(heroData);
		}
		put("updateHeros", heroDatas);
	}

}
