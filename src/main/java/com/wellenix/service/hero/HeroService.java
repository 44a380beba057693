/*
 * Manages a user's heroes, hero souls, and the equips and skills that heroes wear, through one
 * shared instance. Recruiting either creates a new hero with its default skill in position 0, or
 * turns a duplicate into souls, and tells the client what was gained. Most changes edit the user's
 * in-memory objects first, then save them through the processors and mark the changed ids with the
 * user's Update calls. When saveAndSend is false, that saving and marking is skipped. Deleting a
 * hero strips its equips and skills before its records are removed.
 */
package com.wellenix.service.hero;

import com.wellenix.constants.HeroConstants;
import com.wellenix.net.response.Response5013_GainHero;
import com.wellenix.net.response.Response5014_GainHeroSoul;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.hero.beans.RecruitHeroResultInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;

import java.util.List;

public class HeroService {
	
	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
	 */
	private static final HeroService instance = new HeroService();
	
	private HeroService(){
		
	}
	
	public static final HeroService getInstance(){		
		return instance;
	}
	
	/**
	 * 获取武将或武将碎片
	 * @param user
	 * @param heroId
	 */
	public RecruitHeroResultInfo checkStateAndCreateHeroOrHeroSoul(User user, int heroId){
		RecruitHeroResultInfo recruitHeroResultInfo = new RecruitHeroResultInfo();
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if(heroPro == null){
			System.err.println("checkStateAndCreateHeroOrHeroSoul    没有这个武将【" + heroId + "】");
			recruitHeroResultInfo.setErrorMessage("没有这个武将【" + heroId + "】");
			// State -2 means the hero id is unknown. Below, state stays 0 and kind 0 means a new
			// hero was made, kind 1 that a duplicate was turned into souls.
			recruitHeroResultInfo.setState((byte) -2);
			return recruitHeroResultInfo;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		// A hero the user already owns is never created twice; it is converted into souls instead.
		if(playerHeros.existHero(heroPro.getId())){
			// The number of souls depends on the prototype's colour, as HeroConstants works it
			// out.
			int soulCount = HeroConstants.RecruitTransformHeroSoulNumber(heroPro.getColor());
			HeroSoul heroSoul = this.createHeroSoul(user, heroId, soulCount);
			user.sendToClient(new Response5014_GainHeroSoul(heroSoul, soulCount));
			recruitHeroResultInfo.init(heroId, soulCount, (byte) 1);
		}else{
			HeroInfo heroInfo = this.createHero(user, heroId);
			user.sendToClient(new Response5013_GainHero(heroInfo));
			// A new hero always counts as 1 in the result, with kind 0.
			recruitHeroResultInfo.init(heroId, 1, (byte) 0);
		}
		return recruitHeroResultInfo;
	}
	
	/**
	 * 创建武将
	 * @param user
	 * @param heroId
	 */
	private HeroInfo createHero(User user, int heroId){
		// The caller must make sure heroId has a prototype; checkStateAndCreateHeroOrHeroSoul
		// checks this before calling here.
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		PlayerHeros playerHeros = user.getPlayerHeros();
		// The default skill is created first because its id is passed to createHeroInfo.
		SkillInfo skillInfo = SkillProcessor.getInstance().createSkillInfo(user.getId(), heroPro.getId(), heroPro.getDefaultSkillId(), 1, (byte) 1);
		HeroInfo heroInfo = HeroProcessor.getInstance().createHeroInfo(user.getId(), heroPro.getId(), skillInfo.getId());
		// Passing false skips saving here; putOnSkill fills position 0 only if the skill reports
		// _IsInnate and the slot is empty.
		this.putOnSkill(user, heroInfo, skillInfo, 0, false);
		playerHeros.addHeroInfo(heroInfo);
		user.UpdateHero(heroInfo.getPkid());
		return heroInfo;
	}

	/**
	 * Does nothing if the user has no hero for heroId.
	 */
	public void deleteHero(User user, int heroId){
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if(heroInfo != null){
			// Equips and skills are taken off and saved first, so no saved item still points at a
			// hero record that is about to be deleted.
			this.takeOffAllEquips(user, heroInfo);
			this.takeOffAllSkills(user, heroInfo);
			HeroProcessor.getInstance().deleteHeroInfo(heroInfo);
			// The skill id is read from the hero object, which is still in memory after its record
			// is deleted.
			SkillProcessor.getInstance().deleteSkill(heroInfo.getInnateSkillPkid());
			playerHeros.removeHeroInfo(heroInfo);
			user.UpdateHero(heroInfo.getPkid());
		}
	}
	
	/**
	 * 创建武将碎片
	 * @param user
	 * @param heroId
	 */
	public HeroSoul createHeroSoul(User user, int heroId, int soulCount){
		// Souls for the same hero are stacked: a new record is made only when the user has none
		// for heroId; otherwise soulCount is added to the existing one.
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		HeroSoul heroSoul = playerHeroSouls.getHeroSoul(heroId);
		if(heroSoul == null){
			heroSoul = HeroProcessor.getInstance().createHeroSoul(user.getId(), heroId, soulCount);
			playerHeroSouls.addHeroSoul(heroSoul);
		}else{
			// Mutates, saves and marks the same instance that this method returns.
			HeroService.getInstance().changeHeroSoul(user, heroId, soulCount);
		}
		user.UpdateHeroSoul(heroSoul.getPkid());
		return heroSoul;
	}
	
	/**
	 * 改变武将碎片数量
	 */
	public void changeHeroSoul(User user, int heroId, int changeCount){
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		HeroSoul heroSoul = playerHeroSouls.getHeroSoul(heroId);
		if(heroSoul == null){
			if(changeCount > 0){
				heroSoul = this.createHeroSoul(user, heroId, changeCount);
				user.UpdateHeroSoul(heroSoul.getPkid());
			}
		}else{
			heroSoul.changeCount(changeCount);
			// Reaching zero or less removes the soul, e.g. count 3 with change -5 gives -2 and the
			// record is deleted; the pkid is still marked below.
			if(heroSoul.getCount() <= 0){
				HeroProcessor.getInstance().deleteHeroSoul(heroSoul);
				playerHeroSouls.removeHeroSoul(heroSoul);
			}else{
				HeroProcessor.getInstance().updateHeroSoul(heroSoul);
			}
			user.UpdateHeroSoul(heroSoul.getPkid());
		}
	}
	
	
	/**
	 * 武将穿戴装备
	 * @param user
	 * @param heroInfo
	 * @param putOnEquip
	 * @param saveAndSend
	 */
	public void putOnEquip(User user, HeroInfo heroInfo, EquipInfo putOnEquip, boolean saveAndSend){
		// The slot comes from the equip prototype's type, so each type fills one slot.
		EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(putOnEquip.getEquipId());
		byte pos = equipPro.getType();
		// An occupied slot is emptied first through takeOffEquip, with the same saveAndSend flag.
		if(!heroInfo._isNullEquipPos(pos)){
			EquipInfo _posEquip = heroInfo._getPosEquip(pos);
			takeOffEquip(user, heroInfo, _posEquip, saveAndSend);
		}
		heroInfo._putOnEquip(putOnEquip, pos);
		if(saveAndSend){
			EquipProcessor.getInstance().updateEquip(putOnEquip);
			user.UpdateEquip(putOnEquip.getId());
			user.UpdateHero(heroInfo.getPkid());
		}
	}
	
	/**
	 * 武将取下装备
	 * @param user
	 * @param heroInfo
	 * @param takeOffEquip
	 * @param saveAndSend
	 */
	public EquipInfo takeOffEquip(User user, HeroInfo heroInfo, EquipInfo takeOffEquip, boolean saveAndSend){
		// Saves and marks only when the hero reports that it actually removed the equip; the
		// argument is returned either way.
		if(heroInfo._takeOffEquip(takeOffEquip)){
			if(saveAndSend){
				EquipProcessor.getInstance().updateEquip(takeOffEquip);
				user.UpdateEquip(takeOffEquip.getId());
				user.UpdateHero(heroInfo.getPkid());
			}
		}
		return takeOffEquip;
	}
	
	/**
	 * 取下所有装备
	 * @param user
	 * @param heroInfo
	 */
	public List<EquipInfo> takeOffAllEquips(User user, HeroInfo heroInfo){
		// Null entries are skipped. Unlike the single-equip path, every removed equip is always
		// saved, and the hero is marked even when the list is empty.
		List<EquipInfo> takedOffEquipList = heroInfo._takeOffAllEquips();
		
		for(EquipInfo takeOffEquip : takedOffEquipList){
			if(takeOffEquip != null){
				user.UpdateEquip(takeOffEquip.getId());
				EquipProcessor.getInstance().updateEquip(takeOffEquip);
			}
		}
		user.UpdateHero(heroInfo.getPkid());
		return takedOffEquipList;
	}
	
	/**
	 * 武将穿戴技能
	 * @param user
	 * @param heroInfo
	 * @param putOnSkill
	 */
	private void _putOnSkill(User user, HeroInfo heroInfo, SkillInfo putOnSkill, final int pos, boolean saveAndSend){
		heroInfo._putOnSkill(putOnSkill, pos);
		if(saveAndSend){
			SkillProcessor.getInstance().updateSkill(putOnSkill);
			user.UpdateHero(heroInfo.getPkid());
			user.UpdateSkill(putOnSkill.getId());
		}
	}
	
	/**
	 * 武将穿戴技能
	 * @param user
	 * @param heroInfo
	 * @param putOnSkill
	 * @param pos
	 * @param saveAndSend
	 */
	public void putOnSkill(User user, HeroInfo heroInfo, SkillInfo putOnSkill, final int pos, boolean saveAndSend){
		// Nothing changes if _checkOtherPosSameSkill reports this skill at another position.
		if(heroInfo._checkOtherPosSameSkill(putOnSkill, pos)){
			return;
		}
		
		// Position 0 takes only an innate skill into an empty slot; positions 1 and 2 replace a
		// non-innate occupant; any other position is ignored.
		switch(pos){
			case 0://天生技能
				if(putOnSkill._IsInnate()){
					if(heroInfo._isNullSkillPos(pos)){
						_putOnSkill(user, heroInfo, putOnSkill, pos, saveAndSend);
					}
				}
			break;
			case 1:
			case 2:
				SkillInfo _posSkill = heroInfo._getPosSkill(pos);
				if(_posSkill != null){
					if(pos == 0){//如果当前位置为天生技能，则不能取下
						return;
					}else if(_posSkill._IsInnate()){//目标技能为天生技能，则只能替换
						return;
					}
					// Taking off the old skill also clears that skill's slot on the combat hero.
					takeOffSkill(user, heroInfo, _posSkill, saveAndSend);
				}
				_putOnSkill(user, heroInfo, putOnSkill, pos, saveAndSend);
				// A combat hero for this heroId, if there is one, gets the new skill id in the
				// same position. This is saved even when saveAndSend is false.
				if(!putOnSkill._IsInnate()){
					PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
					CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByHeroId(heroInfo.getHeroId());
					if(combatHeroInfo != null){
						combatHeroInfo.changeSkill(pos, putOnSkill.getId());
						HeroProcessor.getInstance().updateCombatHeroInfo(combatHeroInfo);
					}
				}
			break;
		}
		
	}
	
	/**
	 * The combat-hero update runs regardless of saveAndSend. The slot is found by the skill's id
	 * and set to -1L.
	 */
	private void _takeOffSkill(User user, HeroInfo heroInfo, SkillInfo takeOffSkill, boolean saveAndSend){
		if(saveAndSend){
			SkillProcessor.getInstance().updateSkill(takeOffSkill);
			user.UpdateSkill(takeOffSkill.getId());
			user.UpdateHero(heroInfo.getPkid());
		}
		if(!takeOffSkill._IsInnate()){
			PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
			CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByHeroId(heroInfo.getHeroId());
			if(combatHeroInfo != null){
				int pos = combatHeroInfo.getSkillPositionByPkid(takeOffSkill.getId());
				combatHeroInfo.changeSkill(pos, -1L);
				HeroProcessor.getInstance().updateCombatHeroInfo(combatHeroInfo);
			}
		}
	}
	/**
	 * 武将取下技能
	 * @param user
	 * @param heroInfo
	 * @param takeOffSkill
	 */
	public SkillInfo takeOffSkill(User user, HeroInfo heroInfo, SkillInfo takeOffSkill, boolean saveAndSend){
		// The follow-up runs only if the hero reports that it removed the skill.
		if(heroInfo._takeOffSkill(takeOffSkill)){
			_takeOffSkill(user, heroInfo, takeOffSkill, saveAndSend);
		}
		return takeOffSkill;
	}
	
	/**
	 * 武将取下所有技能
	 * @param user
	 * @param heroInfo
	 * @return
	 */
	public List<SkillInfo> takeOffAllSkills(User user, HeroInfo heroInfo){
		// Each removed skill is always saved, because true is passed; null entries are skipped.
		List<SkillInfo> takedOffSkillList = heroInfo._takeOffAllSkills();
		for(SkillInfo takeOffSkill : takedOffSkillList){
			if(takeOffSkill != null){
				_takeOffSkill(user, heroInfo, takeOffSkill, true);
			}
		}
		user.UpdateHero(heroInfo.getPkid());
		return takedOffSkillList;
	}
	
	/**
	 * Adds the prototype's potential gain once per level gained, e.g. from level 3 to 5 with a
	 * gain of 4 adds 8. Equal or lower levels change nothing, and nothing is saved or marked here.
	 */
	public void LevelUp(int oldLevel, int newLevel, HeroInfo heroInfo){
		if(oldLevel < newLevel){
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			heroInfo.setPotential(heroInfo.getPotential() + ((newLevel - oldLevel) * heroPro.getPotentialAddtion()));
		}
	}
}
