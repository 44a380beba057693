package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *  更新道具包信息
 * 
 *
 */
public class Response13005_UpdatePackageData extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response13005_UpdatePackageData(User user) {
		super(13005, true);

		// updateState : 	1	[byte]	//更新状态(-1-失败, 0-成功)
		// pkid : 		8	[long]	//数据库唯一id
		// cosumeItemId : 	2	[short]	//物品类型id
		// number : 		2	[short]	//物品数量
		// attribute : 	4	[int]	//事件状态(物品属性值)
		// expireTime : 	4	[int]	//有效期(0无限制)
		
		PlayerPackage playerPackage = user.getPlayerPackage();
		// The changed item pkids are copied and then cleared, so each change is sent once. Later
		// additions wait for the next update.
		Long[] updatePackage = playerPackage.updateSet.toArray(new Long[0]);
		playerPackage.updateSet.clear();
		
		List<Map<String, Object>> packageDatas = new ArrayList<Map<String,Object>>();
		for (long pkid : updatePackage) {
			CosumeItem cosumeItem = playerPackage.getCosumeItemByPkid(pkid);
			// A pkid whose item is gone (removed or used up) is sent with updateState -1.
			if (cosumeItem == null) {
				Map<String, Object> data = new HashMap<String, Object>(2, 1F);
				data.put("updateState", GameConstants.Player_Data_Delete);
				data.put("pkid", pkid);
				packageDatas.add(data);
				continue;
			} else {
				Map<String, Object> itemData = PlayerPackage.getCosumeItemData(cosumeItem);
				itemData.put("updateState", GameConstants.Player_Data_Update);
				packageDatas.add(itemData);
			}
		}
		put("updatePackage", packageDatas);

	}

}
