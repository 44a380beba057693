/*
 * Holds one row of equipment configuration: identity, display text, category, quality, bonus
 * value, sell price and refine bonus. getCloneObject copies a row through clone, and the isX
 * helpers turn the numeric category and quality codes into boolean checks, so callers can test a
 * piece without knowing the codes.
 */
package com.wellenix.process.prototype.beans;

public class EquipPrototype implements Cloneable{
	/**
	 * id
	 */
	private int equipId;  
	/**
	 * 名称
	 */
	private String name;  
	/**
	 * 描述
	 */
	private String des;  
	/**
	 * 装备图标
	 */
	private String icon;
	/**
	 * 装备类型
	 */
	private byte type; //0武器 1防具 2饰品
	/**
	 * 数值
	 */
	private int value;  //加成值
	/**
	 * 品质
	 */
	private byte color;  //1白色 2绿色 3蓝色 4紫色
	/**
	 * 增益方向
	 */
	private int addtion;
	/**
	 * 售价银币
	 */
	private int silver;
	/**
	 * 强化加成属性
	 */
	private int refineAddtion;
	
	public int getEquipId() {
		return equipId;
	}
	public void setEquipId(int _equipId) {
		this.equipId = _equipId;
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
	
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	
	
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
	public byte getColor() {
		return color;
	}
	public void setColor(byte color) {
		this.color = color;
	}
	
	public int getAddtion() {
		return addtion;
	}
	public void setAddtion(int addtion) {
		this.addtion = addtion;
	}
	
	/**
	 * Returns a shallow copy made by clone, so the clone shares the same String objects as the
	 * original; the result is null if clone took its catch branch.
	 */
	public EquipPrototype getCloneObject()
	{
		return (EquipPrototype)this.clone();
	}
	
	public String getIcon() {
		return icon;
	}
	public void setIcon(String _icon) {
		this.icon = _icon;
	}
	
	public int getSilver() {
		return silver;
	}
	public void setSilver(int silver) {
		this.silver = silver;
	}
	
	public int getRefineAddtion() {
		return refineAddtion;
	}
	public void setRefineAddtion(int refineAddtion) {
		this.refineAddtion = refineAddtion;
	}
	
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// The class implements Cloneable, so Object.clone does not throw here; if it did, the
			// trace is printed and null is returned instead of an exception.
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Quality codes follow the field note (1 white, 2 green, 3 blue, 4 purple); any other stored
	 * value makes all four checks false.
	 */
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
	 * Category codes are 0 weapon, 1 armor, 2 accessory; for example, a row loaded with type 3
	 * fails all three checks.
	 */
	public boolean isWeapon()
	{
		if(type == 0)
			return true;
		else return false;
	}
	public boolean isArmor()
	{
		if(type == 1)
			return true;
		else return false;
	}
	public boolean isDecorate()
	{
		if(type == 2)
			return true;
		else return false;
	}
}
