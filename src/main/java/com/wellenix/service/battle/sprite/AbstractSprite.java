/*
 * Holds one combatant's stats, side and skills, and runs its turn in a battle. doAttack opens a
 * new action, then lets the chosen active skill act or falls back to a plain attack on
 * targetSprite, which records hit, crit, block, damage and death in a HurtObj. Damage reaches a
 * sprite through beAttack. The tag field picks which of the battle's two lists getTarget searches.
 * Passive skills are only listed here, not run.
 */
package com.wellenix.service.battle.sprite;

import com.wellenix.service.battle.action.Action;
import com.wellenix.service.battle.action.HurtObj;
import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.field.SkillComupteUtils;
import com.wellenix.service.battle.skill.ISkill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSprite {

	long initId;
	int heroId;
	String heroName;
	int level;
	int modelId;

	int ap;
	int dp;
	int hp;
	int wl;
	float crit;
	float riot;
	float hit;
	float dodge;
	float blocking;

	int price;

	boolean died;
	int position;

	/**
	 * Side marker: 0 makes getTarget search the battle's enemy list, any other value the hero
	 * list; SpriteFactory uses 0 for heroes and 1 for monsters.
	 */
	private int tag;

	/**
	 * Must be set before a plain attack, which reads its id and applies damage to it.
	 */
	AbstractSprite targetSprite;

	List<ISkill> activeSkills = new ArrayList<ISkill>(2);
	List<ISkill> passSkills = new ArrayList<ISkill>(2);

	public void addActiveSkill(ISkill skill) {
		this.activeSkills.add(skill);
	}

	public void addPassSkill(ISkill skill) {
		this.passSkills.add(skill);
	}

	/**
	 * Builds one map per passive skill in list order, holding the owner sprite's initId, the skill
	 * id and its position, so the second passive gets index 1.
	 */
	public List<Map<String, Object>> getPassSkillInfo() {
		List<Map<String, Object>> passSkillsData = new ArrayList<Map<String, Object>>();
		int index = 0;
		for (ISkill skill : passSkills) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("scId", skill.getOwnSprite().getInitId());
			map.put("skillId", skill.getSkillId());
			map.put("index", index++);
			passSkillsData.add(map);
		}
		return passSkillsData;
	}

	public void doAttack(AbstractBattle battle) {

		// physicsAttack writes into battle.curAction(), so the new action is added before either
		// branch runs.
		battle.addAction();

		ISkill skill = selectSkill();
		if (skill == null) {
			physicsAttack(battle);
		} else {
			skill.executeActive(battle);
		}
	}

	private void physicsAttack(AbstractBattle battle) {
		Action action = battle.curAction();
		action.setAttackId(initId);
		// Skill id 100 marks the plain attack on both the action and its HurtObj.
		action.setSkillId(100);
		action.setTargetId(targetSprite.getInitId());

		HurtObj hurtObj = action.addHurtObj();
		hurtObj.setHurtId(targetSprite.getInitId());
		hurtObj.setSkillId(100);
		if (SkillComupteUtils.isHit(this, this.targetSprite)) {
			hurtObj.setHit((byte) 1);
			int baseHarm = SkillComupteUtils.getAttackHarm(this,
					this.targetSprite);
			int sureHarm = baseHarm;

			if (SkillComupteUtils.isCrit(this, this.targetSprite)) {
				// Crit scales by 2.5 and truncates, e.g. 41 becomes 102.
				sureHarm = (int) (sureHarm * 2.5f);
				hurtObj.setCrit((byte) 1);
			}

			if (SkillComupteUtils.isBlocking(targetSprite)) {
				// The shift halves and rounds down for positive damage, e.g. 102 becomes 51.
				sureHarm = sureHarm >> 1;
				hurtObj.setBlocking((byte) 1);
			}

			// Keeps at least 1 damage per hit: a base of 1 that is blocked drops to 0 and is
			// raised back to 1.
			sureHarm = Math.max(sureHarm, 1);

			targetSprite.beAttack(sureHarm);

			hurtObj.setHurt(sureHarm);
			// Read after beAttack, so the flag reflects this hit.
			hurtObj.setDied(targetSprite.isDied() ? (byte) 1 : (byte) 0);
			if (!targetSprite.isDied()) {
				hurtObj.getBlocking();
			}

		} else {
			hurtObj.setHit((byte) 0);
		}
	}

	/**
	 * Once hp reaches zero or below it is pinned at 0 and the sprite is marked died, e.g. 30 hp
	 * hit for 50 ends at 0.
	 */
	public void beAttack(int hurt) {
		this.hp -= hurt;
		if (hp <= 0) {
			hp = 0;
			this.died = true;
		}
	}

	/**
	 * The first innate skill in list order that triggers wins at once; innate skills that do not
	 * trigger are dropped; otherwise the best-scoring triggered skill wins. isTrigger is asked at
	 * most once per skill per call.
	 */
	private ISkill selectSkill() {

		if (this.activeSkills == null || this.activeSkills.isEmpty()) {
			return null;
		}
		// Works on a copy so dropping innate skills leaves the sprite's own list unchanged.
		List<ISkill> copyActiveSkills = new ArrayList<ISkill>(
				this.activeSkills.size());

		copyActiveSkills.addAll(this.activeSkills);

		for (ISkill skill : this.activeSkills) {
			if (skill.isInnate()) {
				if (skill.isTrigger()) {
					return skill;
				} else {
					copyActiveSkills.remove(skill);
				}
			}
		}

		List<ISkill> triggerList = new ArrayList<ISkill>(2);
		for (ISkill skill : copyActiveSkills) {
			if (skill.isTrigger()) {
				triggerList.add(skill);
			}
		}

		if (triggerList.isEmpty()) {
			return null;
		}
		if (triggerList.size() == 1) {
			return triggerList.get(0);
		}
		// highest score first; scope skills are weighted by grade
		Collections.sort(triggerList, new Comparator<ISkill>() {

			@Override
			public int compare(ISkill o1, ISkill o2) {
				int scoreOne = 0;
				int scoreTwo = 0;
				// Example: intensity 10 at grade 5 scores 10 × (3 + 2) = 50, beating a non-scope
				// skill of intensity 30.
				if (o1.isScopeSkill()) {
					scoreOne = (int) (o1.getIntensity() * (3 + o1.getGrade() * 0.4f));
				} else {
					scoreOne = (int) o1.getIntensity();
				}
				if (o2.isScopeSkill()) {
					scoreTwo = (int) (o2.getIntensity() * (3 + o2.getGrade() * 0.4f));
				} else {
					scoreTwo = (int) o2.getIntensity();
				}

				// On equal scores a scope skill comes before a non-scope one; between two of the
				// same kind the higher color comes first.
				if (scoreOne == scoreTwo) {
					if (o1.isScopeSkill()) {
						if (o2.isScopeSkill()) {
							if (o1.getColor() < o2.getColor()) {
								return 1;
							} else {
								return -1;
							}
						} else {
							return -1;
						}
					} else {
						if (o2.isScopeSkill()) {
							return 1;
						} else {
							if (o1.getColor() < o2.getColor()) {
								return 1;
							} else {
								return -1;
							}
						}
					}
				} else {
					// A negative result puts o1 first, so the sort runs from high score to low.
					if (scoreOne < scoreTwo) {
						return 1;
					} else {
						return -1;
					}
				}
			}
		});

		return triggerList.get(0);
	}

	/**
	 * Returns null when no sprite on the searched list holds that position.
	 */
	public AbstractSprite getTarget(AbstractBattle battle, int pos) {
		List<AbstractSprite> spriteList = this.curAllTarget(battle);
		for (AbstractSprite sprite : spriteList) {
			if (sprite.getPosition() == pos) {
				return sprite;
			}
		}
		return null;
	}

	private List<AbstractSprite> curAllTarget(AbstractBattle battle) {
		if (tag == 0) {
			return battle.getEnemyAttackList();
		} else {
			return battle.getHeroAttackList();
		}
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public AbstractSprite getTargetSprite() {
		return targetSprite;
	}

	public void setTargetSprite(AbstractSprite targetSprite) {
		this.targetSprite = targetSprite;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isDied() {
		return died;
	}

	public void setDied(boolean died) {
		this.died = died;
	}

	public long getInitId() {
		return initId;
	}

	public void setInitId(long initId) {
		this.initId = initId;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getHeroId() {
		return heroId;
	}

	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	public String getHeroName() {
		return heroName;
	}

	public void setHeroName(String heroName) {
		this.heroName = heroName;
	}

	public int getAp() {
		return ap;
	}

	public void setAp(int ap) {
		this.ap = ap;
	}

	public int getDp() {
		return dp;
	}

	public void setDp(int dp) {
		this.dp = dp;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getWl() {
		return wl;
	}

	public void setWl(int wl) {
		this.wl = wl;
	}

	public float getCrit() {
		return crit;
	}

	public void setCrit(float crit) {
		this.crit = crit;
	}

	public float getRiot() {
		return riot;
	}

	public void setRiot(float riot) {
		this.riot = riot;
	}

	public float getHit() {
		return hit;
	}

	public void setHit(float hit) {
		this.hit = hit;
	}

	public float getDodge() {
		return dodge;
	}

	public void setDodge(float dodge) {
		this.dodge = dodge;
	}

	public float getBlocking() {
		return blocking;
	}

	public void setBlocking(float blocking) {
		this.blocking = blocking;
	}

	public List<ISkill> getActiveSkills() {
		return activeSkills;
	}

	/**
	 * Replaces the list itself, so later addActiveSkill calls add to the caller's list.
	 */
	public void setActiveSkills(List<ISkill> activeSkills) {
		this.activeSkills = activeSkills;
	}

	public List<ISkill> getPassSkills() {
		return passSkills;
	}

	public void setPassSkills(List<ISkill> passSkills) {
		this.passSkills = passSkills;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
