/*
 * Builds a Probability table from stage drop prototypes, putting each prototype with its own
 * getWeight() value; each call makes a new table.
 */
package com.wellenix.util;

import com.wellenix.process.drop.beans.DropPrototype;

import java.util.List;

/**
 * 掉落工具类
 */
public class DropUtil {

	/**
	 * 副本掉落工具
	 * @param dropPros 
	 * @return
	 */
	public static Probability<DropPrototype> StageDropTool(List<DropPrototype> dropPros) {
		Probability<DropPrototype> tool = new Probability<DropPrototype>();
		for(DropPrototype pro :dropPros)
		{
			tool.put(pro, pro.getWeight());
		}
		return tool;
	}
}
