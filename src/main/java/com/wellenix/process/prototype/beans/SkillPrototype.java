/*
 * Holds one skill's configuration: id, display strings, type, scope and logic codes, quality, and
 * whether its pieces stay visible. Boolean helpers translate these codes. getPowerValue combines a
 * skill level with this skill's quality by asking the PrototypeProcessor singleton for the
 * matching power-value row.
 */
package com.wellenix.process.prototype.beans;

import com.wellenix.process.prototype.PrototypeProcessor;

public class SkillPrototype implements Cloneable {
	/**
	 * id
	 */
	private int skillId;  
	/**
	 * 名称
	 */
	private String name="";  
	/**
	 * 图片名称
	 */
	private String icon = "";  
	/**
	 * 描述
	 */
	private String des = "";
	
	/**
	 * 技能类型
	 */
	private byte skillType;
	/**
	 * 作用域类型
	 */
	private byte scopeType;
	/**
	 * 逻辑型
	 */
	private int logicType;
	/**
	 * 品质
	 */
	private byte color;  //1白色 2绿 3蓝 4紫
	/**
	 * 碎片是否一直显示
	 */
	private byte pieceAlwaysShow; //是否一直显示碎片(0不显示1显示)
	
	/**
	 * Shallow copy via clone; the String fields are shared, and the result is null only if clone
	 * reaches its catch branch.
	 */
	public SkillPrototype getCloneObject()
	{
		return (SkillPrototype)this.clone();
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
	
	/**
	 * True only for skillType 0; any other code gives false.
	 */
	public boolean isPassSkill()
	{
		if(skillType == 0)
			return true;
		else return false;
	}
	
	public boolean isScopeSkill()
	{
		if(scopeType == 1)
			return true;
		else return false;
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int _skillId) {
		this.skillId = _skillId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getLogicType() {
		return logicType;
	}

	public void setLogicType(int logicType) {
		this.logicType = logicType;
	}

	public byte getSkillType() {
		return skillType;
	}

	public void setSkillType(byte skillType) {
		this.skillType = skillType;
	}

	public byte getScopeType() {
		return scopeType;
	}

	public void setScopeType(byte scopeType) {
		this.scopeType = scopeType;
	}

	
	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}



	public byte getColor() {
		return color;
	}

	public void setColor(byte color) {
		this.color = color;
	}
	
	/**
	 * Reads the flag through its getter; only 1 counts as shown, so 0 or any other value gives
	 * false.
	 */
	public boolean isComposeAlwaysShow()
	{
		if(this.getPieceAlwaysShow() == 1)
			return true;
		else return false;
	}

	public byte getPieceAlwaysShow() {
		return pieceAlwaysShow;
	}

	public void setPieceAlwaysShow(byte pieceAlwaysShow) {
		this.pieceAlwaysShow = pieceAlwaysShow;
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
	 * 获取玩家技能强化等级对应的技能威力值
	 */
	public int getPowerValue(int skillLevel)
	{
		SkillPowerValuePrototype pro = PrototypeProcessor.getInstance().getSkillPowerValuePrototype(skillLevel);
		// A level with no configured row yields 0 instead of failing; otherwise the row picks the
		// value for this skill's color. For example, level 5 on a purple skill asks that level's
		// row for color 4.
		return pro == null ? 0 : pro.getPowerValue(color);
	}
	
}
