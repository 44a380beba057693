package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 玩家技能更新
 * 
 * 
 * 
 */
public class Response13001_UpdateSkillsData extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response13001_UpdateSkillsData(User user) {
		super(13001, true);

		// updateState : 	1	[byte]	//技能更新状态(-1-失败, 0-成功)
		// id : 			2	[short]	//技能id(updateState成功的忽略)
		// level : 			1	[byte]	//技能等级
		// exp : 			4	[int]	//技能经验
		
		PlayerSkills playerSkills = user.getPlayerSkills();
		// The changed ids are copied and then cleared, so each change is sent once. Ids added
		// after the clear wait for the next update.
		Long[] updateSkills = playerSkills.updateSet.toArray(new Long[0]);
		playerSkills.updateSet.clear();
		
		List<Map<String, Object>> skillDatas = new ArrayList<Map<String,Object>>();
		for (long skillPkid : updateSkills) {
			SkillInfo skillInfo = playerSkills.getSkillByPkid(skillPkid);
			// A pkid whose skill is gone (removed or used up) is sent with updateState -1.
			if (skillInfo == null) {
				Map<String, Object> data = new HashMap<String, Object>(2, 1F);
				data.put("updateState", GameConstants.Player_Data_Delete);
				data.put("id", skillPkid);
				skillDatas.add(data);
				continue;
			} else if (skillInfo._IsInnate()) {
				// innate skills are not sent as updates
				continue;
			} else {
				// Existing non-innate skills are sent with updateState 0.
				Map<String, Object> skillData = SkillInfo.getSkillData(skillInfo);
				skillData.put("updateState", GameConstants.Player_Data_Update);
				skillDatas.add(skillData);
			}
		}
		
		put("updateSkills", skillDatas);
	}
}
