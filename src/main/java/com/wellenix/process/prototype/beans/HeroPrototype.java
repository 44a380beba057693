/*
 * Holds one hero's configuration row: display data, quality, faction, recruit weight and flag,
 * default skill, experience table id, base stats with their float bonus counterparts, and a list
 * of relation rows. The constructor starts relations as an empty list. addRelation and
 * addRelations append to it and skip null or empty input. getCloneObject copies the row through a
 * shallow clone, and the color helpers compare the quality code against 1 to 4.
 */
package com.wellenix.process.prototype.beans;

import java.util.ArrayList;
import java.util.List;

public class HeroPrototype implements Cloneable{
	/**
	 * id
	 */
	private int id;  
	/**
	 * 名称
	 */
	private String name;  
	/**
	 * 描述
	 */
	private String des;  
	/**
	 * 角色模型id
	 */
	private int modelId;
	/**
	 * 图片名称
	 */
	private String icon;  
	/**
	 * Quality code, checked by isWhite through isPurple (values 1 to 4) and by isSameColor.
	 */
	private byte color;
	
	/**
	 * 阵营
	 */
	private byte country;
	
	/**
	 * 招募权重
	 */
	private int weight;
	
	/**
	 * 招募标识
	 */
	private byte recruitFlag;
	/**
	 * 默认技能ID
	 */
	private int defaultSkillId;
	
	/**
	 * 经验配置表id
	 */
	private int expId;
	
	/**
	 * 潜力加成
	 */
	private int potentialAddtion;
	
	/**
	 * 血量
	 */
	private int hp;
	private float hpAddtion;
	/**
	 * 攻击力
	 */
	private int ap;
	private float apAddtion;
	/**
	 * 防御力
	 */
	private int dp;
	private float dpAddtion;
	/**
	 * 智力
	 */
	private int wl;
	private float wlAddtion;
	
	/**
	 * 武将关系列表
	 */
	private List<HeroRelationPrototype> relations;
	
	public HeroPrototype()
	{
		// Starting with an empty list rather than null lets the add methods append without a null
		// check; the capacity of 4 only sizes the first array, and the list still grows past it.
		relations = new ArrayList<HeroRelationPrototype>(4);
	}
	
	public void addRelation(HeroRelationPrototype relation)
	{
		if(relation != null)
			relations.add(relation);
	}
	/**
	 * addAll keeps the incoming order and does not drop duplicates, so adding the same list twice
	 * doubles its entries.
	 */
	public void addRelations(List<HeroRelationPrototype> list)
	{
		if(list != null && !list.isEmpty())
			relations.addAll(list);
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public int getModelId() {
		return modelId;
	}
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String _icon) {
		this.icon = _icon;
	}
	
	public byte getColor() {
		return color;
	}
	public void setColor(byte color) {
		this.color = color;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public float getHpAddtion() {
		return hpAddtion;
	}
	public void setHpAddtion(float hpAddtion) {
		this.hpAddtion = hpAddtion;
	}
	public int getAp() {
		return ap;
	}
	public void setAp(int ap) {
		this.ap = ap;
	}
	public float getApAddtion() {
		return apAddtion;
	}
	public void setApAddtion(float apAddtion) {
		this.apAddtion = apAddtion;
	}
	public int getDp() {
		return dp;
	}
	public void setDp(int dp) {
		this.dp = dp;
	}
	public float getDpAddtion() {
		return dpAddtion;
	}
	public void setDpAddtion(float dpAddtion) {
		this.dpAddtion = dpAddtion;
	}
	public int getWl() {
		return wl;
	}
	public void setWl(int wl) {
		this.wl = wl;
	}
	public float getWlAddtion() {
		return wlAddtion;
	}
	public void setWlAddtion(float wlAddtion) {
		this.wlAddtion = wlAddtion;
	}
	
	/**
	 * The copy is shallow: scalar fields are independent, but the clone and the original hold the
	 * same relations list, so addRelation on one shows through the other.
	 */
	public HeroPrototype getCloneObject()
	{
		return (HeroPrototype)this.clone();
	}
	
	public int getDefaultSkillId() {
		return defaultSkillId;
	}
	public void setDefaultSkillId(int defaultSkillId) {
		this.defaultSkillId = defaultSkillId;
	}
	
	public int getExpId() {
		return expId;
	}
	public void setExpId(int expId) {
		this.expId = expId;
	}
	 
	
	public byte getCountry() {
		return country;
	}
	public void setCountry(byte country) {
		this.country = country;
	}
	
	/**
	 * Returns the live list, not a copy, so changes made by the caller appear in this prototype
	 * and in any clone made from it.
	 */
	public List<HeroRelationPrototype> getRelations() {
		return relations;
	}
	/**
	 * Stores the caller's list object itself, so later addRelation calls append to that list.
	 */
	public void setRelations(List<HeroRelationPrototype> relations) {
		this.relations = relations;
	}
	public int getPotentialAddtion() {
		return potentialAddtion;
	}
	public void setPotentialAddtion(int potentialAddtion) {
		this.potentialAddtion = potentialAddtion;
	}
	
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	public byte getRecruitFlag() {
		return recruitFlag;
	}
	public void setRecruitFlag(byte _recruitFlag) {
		this.recruitFlag = _recruitFlag;
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public boolean isPurple()
	{
		if(color == 4)
			return true;
		else return false;
	}
	public boolean isBlue()
	{
		if(color == 3)
			return true;
		else return false;
	}
	public boolean isGreen()
	{
		if(color == 2)
			return true;
		else return false;
	}
	public boolean isWhite()
	{
		if(color == 1)
			return true;
		else return false;
	}
	
	/**
	 * Plain equality on the stored code; for example, a hero with color 3 matches
	 * isSameColor((byte)3) and no other value.
	 */
	public boolean isSameColor(byte _color)
	{
		if(color == _color)
			return true;
		else return false;
	}
	
}
