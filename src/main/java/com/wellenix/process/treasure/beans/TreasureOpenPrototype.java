package com.wellenix.process.treasure.beans;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启宝箱原型: 宝箱品质 + 开启次数 + 物品品质 对应的所需分数和各循环标记的权重
 *
 */
public class TreasureOpenPrototype {
	private int treasureTrait;	//宝箱品质 1黄金 2白银
	private int openCount;	//开启次数 1..30
	private String itemTrait;	//物品品质 "A".."D"
	private int needScore;	//所需分数, <=0 为不可开出
	private String flagWeightStr;	//各循环标记的权重, JSON数组, 下标为标记
	private List<Integer> flagWeights;	//由 flagWeightStr 解析
	
	/**
	 * Weight for items of this flag, read from flagWeightStr as a JSON array indexed by flag, e.g.
	 * "[0,10,30]" gives flag 2 the weight 30. Parsed on first use; a flag outside the array or a
	 * null string gives 0.
	 */
	public int getFlagWeight(byte flag) {
		if (flagWeights == null) {
			List<Integer> list = JSON.parseArray(flagWeightStr, Integer.class);
			flagWeights = list == null ? new ArrayList<Integer>(1) : list;
		}
		return flag >= 0 && flag < flagWeights.size() ? flagWeights.get(flag) : 0;
	}
	
	public int getTreasureTrait() {
		return treasureTrait;
	}
	public void setTreasureTrait(int treasureTrait) {
		this.treasureTrait = treasureTrait;
	}
	public int getOpenCount() {
		return openCount;
	}
	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}
	public String getItemTrait() {
		return itemTrait;
	}
	public void setItemTrait(String itemTrait) {
		this.itemTrait = itemTrait;
	}
	public int getNeedScore() {
		return needScore;
	}
	public void setNeedScore(int needScore) {
		this.needScore = needScore;
	}
	public String getFlagWeightStr() {
		return flagWeightStr;
	}
	public void setFlagWeightStr(String flagWeightStr) {
		this.flagWeightStr = flagWeightStr;
		this.flagWeights = null;
	}
}
