package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *  饰品更新
 * 
 *
 */
public class Response13002_UpdateEquipsData extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response13002_UpdateEquipsData(User user) {
		super(13002, true);

		// updateState : 	1	[byte]	//更新状态(-1-失败, 0-成功)
		// pkid : 			8	[long]	//数据库唯一id
		// equipId : 		2	[short]	//物品类型ID
		// quality : 		1	[byte]	//品质(0-白, 1-绿色, 2-蓝色, 3-紫色, 4-金色, 5-红色)
		// slot : 			1	[byte]	//穿戴位置(0-没穿戴, 1左槽, 2右槽)
		// level : 			1	[byte]	//强化等级(0-99)
		// starLevel : 		1	[byte]	//精炼等级(0-99)
		// sellInfo : 		1	[byte]	//可出售数据信息, 大于0可以显示价格, 0表示不可出售
		// attrLevel : 		1	[byte]	//属性水平
		// typeList : 		2	[Array] //条条属性领悟等级, 是升级一次加一次buff, 客户端自己算
		
		PlayerEquips playerEquips = user.getPlayerEquips();
		// The changed pkids are copied and then cleared, so each change is sent once. Later
		// additions wait for the next update.
		Long[] updateEquips = playerEquips.updateSet.toArray(new Long[0]);
		playerEquips.updateSet.clear();
		
		List<Map<String, Object>> equipDatas = new ArrayList<Map<String,Object>>();
		for (long pkid : updateEquips) {
			EquipInfo equipInfo = playerEquips.getEquipByPkid(pkid);
			// A pkid whose equip is gone (removed or used up) is sent with updateState -1.
			if (equipInfo == null) {
				Map<String, Object> data = new HashMap<String, Object>(2, 1F);
				data.put("updateState", GameConstants.Player_Data_Delete);
				data.put("id", pkid);
				equipDatas.add(data);
				continue;
			} else {
				// updateState is added to the map returned by getEquipData.
				Map<String, Object> equipData = EquipInfo.getEquipData(equipInfo);
				equipData.put("updateState", GameConstants.Player_Data_Update);
				equipDatas.add(equipData);
			}
		}
		
		put("updateEquips", equipDatas);

	}

}
