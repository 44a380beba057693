package com.wellenix.process.level.beans;

/**
 * One row of t_experience_prototype. id names an experience table (HeroPrototype.expId), and each
 * table has one row per level.
 */
public class ExperiencePrototype {

	private int id;//经验表ID
	private int level;//等级
	private int experience;//升级所需经验
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getExperience() {
		return experience;
	}
	public void setExperience(int experience) {
		this.experience = experience;
	}
	
}
