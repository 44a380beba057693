/*
 * Builds response 5000, one map per combat hero slot, collected under "heros". Each map always
 * carries pkid, heroId and order. When the slot holds a real hero, it also adds level and
 * experience data, equipment and skill lists, relation ids, attributes and power. The required
 * experience comes from HeroExperienceTable, using the expId of the hero prototype from
 * PrototypeProcessor.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;
import com.wellenix.process.skill.beans.SkillInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Response5000_CombatHeroInfos extends GameSocketResponse {

	public Response5000_CombatHeroInfos(PlayerCombatHeros playerCombatHeros) {
		super(5000, true);
		List<Map<String, Object>> heroList = new ArrayList<Map<String, Object>>();
		
		// A null or empty combat hero collection yields an empty "heros" list rather than an
		// absent key.
		if(playerCombatHeros.getCombatHeros() != null && !playerCombatHeros.getCombatHeros().isEmpty()) {
			for(CombatHeroInfo combatHero : playerCombatHeros.getCombatHeros()) {
				// With a capacity of 12 and a load factor of 1.0, the map holds the twelve keys a
				// filled slot can carry without resizing.
				Map<String, Object> map = new HashMap<String, Object>(12, 1.0f);
				map.put("pkid", combatHero.getId());
				map.put("heroId", combatHero.getHeroId());
				map.put("order", combatHero.getPosition());
				HeroInfo heroInfo = combatHero.getHeroInfo();
				// A heroId of -1, or a missing HeroInfo, is sent with only the three slot keys.
				if(combatHero.getHeroId() != -1 && heroInfo != null) {
					map.put("grade", heroInfo.getHeroLevel());
					map.put("exp", heroInfo.getHeroExp());
					map.put("expSum", heroInfo.getTotalExp());
					// This assumes a prototype exists for the hero id, since getExpId is called on
					// the result directly.
					map.put("needExp", HeroExperienceTable.getInstance().getExperience(PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId()).getExpId(), heroInfo.getHeroLevel()));
					map.put("equips", EquipInfo.getEquipList(heroInfo.getEquips()));
					map.put("skills", SkillInfo.getSkillList(heroInfo.getSkills()));
					List<HeroRelationPrototype> relations = combatHero.getRelations();
					ArrayList<Integer> relationIds = new ArrayList<Integer>();
					// getRelations must not return null here; an empty result still sends an empty
					// relationIds list.
					if(!relations.isEmpty()) {
						for(HeroRelationPrototype relation : relations) {
							relationIds.add(relation.getId());
						}
					}
					map.put("relationIds", relationIds);
					map.put("attr", combatHero.getAttrData());
					map.put("powerValue", combatHero.getPowerValue());
				}
				heroList.add(map);
			}
		}
		put("heros", heroList);
	}

}
