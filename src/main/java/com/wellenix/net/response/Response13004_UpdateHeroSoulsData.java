package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  更新英雄灵魂信息
 */
public class Response13004_UpdateHeroSoulsData extends GameSocketResponse {

	/**
	 * 
	 * @param user
	 */
	public Response13004_UpdateHeroSoulsData(User user) {
		super(13004, true);
		
//		updateSouls: 	1	[array]
//			updateState : 	1	[byte]	//系列更新状态(-1失败, 0-成功)
//			pkid : 			8	[long]	//英雄系列数据库唯一尹水ID
//			seriesId : 		2	[short]	//系列物品类型ID
//			seriesType : 	1	[byte]	//系列类型
//			seriesLevel : 	1	[byte]	//系列等级
//			battlePosition : 1	[byte]	//战斗位置(0代表没有上阵)
//			skillLevel : 	1	[byte]	//技能等级(用于进阶)
//			skillExp : 		4	[int]	//技能经验(用于进阶)
//			skillStage : 	1	[byte]	//技能阶级
//			skillStar : 		1	[byte]	//技能星级
		
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		// The changed soul pkids are copied and then cleared, so each change is sent once. Later
		// additions wait for the next update.
		Long[] updateSouls = playerHeroSouls.updateSet.toArray(new Long[0]);
		playerHeroSouls.updateSet.clear();
		
		List<Map<String, Object>> heroSoulDatas = new ArrayList<Map<String,Object>>();
		for (long pkid : updateSouls) {
			HeroSoul heroSoul = playerHeroSouls.getHeroSoulByPkid(pkid);
			// A pkid whose soul is gone (removed or used up) is sent with updateState -1.
			if (heroSoul == null) {
				Map<String, Object> data = new HashMap<String, Object>(2, 1F);
				data.put("updateState", GameConstants.Player_Data_Delete);
				data.put("pkid", pkid);
				heroSoulDatas.add(data);
				continue;
			} else {
				Map<String, Object> soulData = HeroSoul.getHeroSoulData(heroSoul);
				soulData.put("updateState", GameConstants.Player_Data_Update);
				heroSoulDatas.add(soulData);
			}
		}

		put("updateSouls", heroSoulDatas);
	}

}
