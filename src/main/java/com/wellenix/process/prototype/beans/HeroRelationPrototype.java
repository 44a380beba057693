package com.wellenix.process.prototype.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 英雄关系(羁绊)原型. attr is derived from attrStr and stays null until analysis is called.
 *
 */
public class HeroRelationPrototype {
	private int id;	//关系id
	private int heroId;	//英雄id
	private String name;	//名称
	private String des;	//描述
	private byte type;	//0装备 1技能 2武将同时上阵 3同阵营
	private String condition;	//条件, 如 "x_101" 或 "x_101-102"
	private String attrStr;	//属性加成百分比, [ap,dp,hp,wl]
	private float[] attr;	//属性加成百分比 ap,dp,hp,wl
	
	/**
	 * Reads attrStr as a JSON array of four percentages, e.g. "[5,0,10,0]". A null string gives
	 * all zeros; fewer than four values throws, which fails the table load.
	 */
	public void analysis() {
		float[] _attr = new float[4];
		if (attrStr != null) {
			List<Float> list = JSON.parseArray(attrStr, Float.class);
			for (int i = 0; i < _attr.length; i++) {
				_attr[i] = list.get(i);
			}
		}
		attr = _attr;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getHeroId() {
		return heroId;
	}
	public void setHeroId(int heroId) {
		this.heroId = heroId;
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
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public String getAttrStr() {
		return attrStr;
	}
	public void setAttrStr(String attrStr) {
		// Does not update attr; analysis must run again for a new value to take effect.
		this.attrStr = attrStr;
	}
	public float[] getAttr() {
		return attr;
	}
}
