/*
 * Builds response 6008 for a newly gained piece of equipment. It sends its ids, owning hero, grade
 * and refine data.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.equip.beans.EquipInfo;

public class Response6008_GainEquip extends GameSocketResponse {

	public Response6008_GainEquip(EquipInfo equipInfo) {
		super(6008, true);
		put("id", equipInfo.getId());
		put("equipId", equipInfo.getEquipId());
		put("heroId", equipInfo.getHeroId());
		// The equipment grade is sent under the generic key "grade".
		put("grade", equipInfo.getEquipGrade());
		put("refineLevel", equipInfo.getRefineLevel());
		put("refineValue", equipInfo.getRefineValue());
	}

}
