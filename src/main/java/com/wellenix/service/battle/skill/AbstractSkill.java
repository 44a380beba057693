/*
 * Shared state and behaviour for battle skills: the skill's ids and values, filled in by the
 * factories, the sprite that owns it, and a random trigger test. Active subclasses build an Action
 * for the current turn. Area skills pass a list of hit positions to scopeSkill, which records a
 * hurt entry for each live target and applies the damage.
 */
package com.wellenix.service.battle.skill;

import com.wellenix.process.prototype.beans.SkillPositionHurt;
import com.wellenix.service.battle.action.Action;
import com.wellenix.service.battle.action.HurtObj;
import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.field.IBattle;
import com.wellenix.service.battle.field.SkillComupteUtils;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.util.MathUtil;

import java.util.List;

/**
 * @Description:抽象技能类
 *
 */
public abstract class AbstractSkill implements ISkill{
	int 		 		skillId;			//技能ID	
	boolean		 		innate;   			//是否属于固有
	int					grade;              //品级
	int					color;              //品质
	float				intensity;			//强度
	float 				probability; 		//概率
	AbstractSprite 		ownSprite;   		//技能所属精灵
	IBattle				battle;
	
	public void setSkillId(int skillId){
		this.skillId = skillId;
	}
	
	public int getSkillId(){
		return this.skillId;
	}
	
	public void setIntensity(float _intensity){
		this.intensity = _intensity;
	}
	
	public float getIntensity(){
		return this.intensity;
	}
	
	public void setProbability(float _probability){
		this.probability = _probability;
	}
	
	public float getProbability(){
		return this.probability;
	}
	
	public void setInnate(boolean _innate){
		this.innate = _innate;
	}
	
	public boolean isInnate(){
		return this.innate;
	}
	
	public void setGrade(int _grade){
		this.grade = _grade;
	}
	
	public int getGrade(){
		return this.grade;
	}
	
	public void setColor(int _color){
		this.color = _color;
	}
	
	public int getColor(){
		return this.color;
	}
	
	public void setOwnSprite(AbstractSprite sprite){
		this.ownSprite = sprite;
	}
	
	public AbstractSprite getOwnSprite(){
		return this.ownSprite;
	}
	
	public void setBattle(IBattle battle){
		this.battle = battle;
	}
	
	/**
	 * Active skills override this; the base version and passive skills do nothing here.
	 */
	public void executeActive(AbstractBattle battle){}
	
	public void executePass(){}
	
	/**
	 * The skill fires when its probability is greater than a fresh random value from MathUtil, so
	 * a higher probability fires more often.
	 */
	public boolean isTrigger(){
		if(probability > MathUtil.randomFloat100())
			return true;
		return false;
	}
	public boolean isPass(){return false;}
	public boolean isScopeSkill(){return false;}
	
	
	//范围技能
	protected void scopeSkill(AbstractBattle battle, Action action, List<SkillPositionHurt> positionHurtList){
		// Each position entry is resolved against the owner's target lookup; empty or dead
		// positions are skipped and get no hurt entry in the action.
		for(SkillPositionHurt positionHurt : positionHurtList){
			AbstractSprite target = ownSprite.getTarget(battle, positionHurt.getHitPosition());
			if(target == null || target.isDied()){
				continue;
			}
			HurtObj hurtObj = action.addHurtObj();
			hurtObj.setHurtId(target.getInitId());
			hurtObj.setSkillId(skillId);
			if(SkillComupteUtils.isHit(ownSprite, target)){
				hurtObj.setHit((byte)1);
				int baseHarm = SkillComupteUtils.getScopeSkillHarm(ownSprite,target,this, positionHurt);
				int sureHarm = baseHarm;
				// A crit multiplies damage by 2.5 and truncates it: a base of 10 gives 25, and a
				// base of 3 gives 7.
				if(SkillComupteUtils.isCrit(ownSprite, target)){	//暴击多伤害2.5倍
					sureHarm = (int)(sureHarm * 2.5F);
					hurtObj.setCrit((byte)1);
				}
				// Every hit deals at least 1 damage, even when the computed harm is 0 or less.
				sureHarm = Math.max(sureHarm,1);
				target.beAttack(sureHarm);
				hurtObj.setHurt(sureHarm);
				hurtObj.setDied(target.isDied()?(byte)1:(byte)0);
			}else{
				hurtObj.setHit((byte)0);
			}
		}
	}
	

}
