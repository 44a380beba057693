/*
 * Sends every skill prototype together with its per-level values. For each SkillPrototype, the
 * handler builds a map of its display and type fields. It then looks up that skill's
 * SkillValuePrototype map by skill id and adds one entry per level, with intensity, probability,
 * recycle return and upgrade need, under valueList.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Handler4003_GetSkillPrototypes extends AbstractPrototypeHandler{

	@Override
	public void handler(IRequest request) {
		List<Map<String,Object>> skillList = new ArrayList<>();
		Iterator<Entry<Integer, SkillPrototype>> skillItr = PrototypeProcessor.getInstance().getAllSkills().entrySet().iterator();
		while(skillItr.hasNext()) {
			SkillPrototype skillPro = skillItr.next().getValue();
			Map<String,Object> skillMap = new HashMap<>(7, 1f); 
			skillMap.put("id", skillPro.getSkillId());
			skillMap.put("name", skillPro.getName());
			skillMap.put("icon", skillPro.getIcon());
			skillMap.put("color", skillPro.getColor());
			skillMap.put("des", skillPro.getDes());
			skillMap.put("logicType", skillPro.getLogicType());
			skillMap.put("skillType", skillPro.getSkillType());
			skillMap.put("scopeType", skillPro.getScopeType());
			
			List<Map<String,Object>> valueList = new ArrayList<>();
			Map<Integer,SkillValuePrototype> skillValues = PrototypeProcessor.getInstance().getOneSkillValuePrototypes(skillPro.getSkillId());
			// Every skill id needs a value map here, because the lookup result is iterated
			// directly.
			for(SkillValuePrototype valuePro : skillValues.values()) {
				Map<String,Object> valueMap = new HashMap<>(5,1f);
				// The value's grade is sent to the client under the key level.
				valueMap.put("level",valuePro.getGrade());
				valueMap.put("intensity",valuePro.getIntensity());
				valueMap.put("probability",valuePro.getProbability());
				valueMap.put("recyclReturn",valuePro.getRecyclReturn());
				valueMap.put("upgradeNeed",valuePro.getUpgradeNeed());
				valueList.add(valueMap);
			}
			skillMap.put("valueList", valueList);
			skillList.add(skillMap);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("skills", skillList);
		sendToClient(request.getSession(), response);
	}

}
