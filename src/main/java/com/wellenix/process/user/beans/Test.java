/*
 * Samples hero-soul conversion: for 1000 rounds it passes every hero prototype's color to
 * HeroConstants.RecruitTransformHeroSoulNumber, prints each result, and counts how often each soul
 * number appears per color.
 */
package com.wellenix.process.user.beans;

import com.wellenix.constants.HeroConstants;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Test {

	public static void main(String[] args) {
		//模拟每个英雄招募1000次，按品质统计转化得到的英魂数量出现的次数
		Map<Byte,Map<Integer,Integer>> getMap=new HashMap<Byte,Map<Integer,Integer>>();
		Collection<HeroPrototype> heros=PrototypeProcessor.getInstance().getAllHeros().values();
		for(int index=0;index<1000;index++){
			for(HeroPrototype heroPro : heros){
				int soulCount=HeroConstants.RecruitTransformHeroSoulNumber(heroPro.getColor());
				// The inner map for a color is made once, on the first hero of that color.
				if(!getMap.containsKey(heroPro.getColor())){
					getMap.put(heroPro.getColor(), new HashMap<Integer, Integer>());
				}
				Map<Integer,Integer> map=getMap.get(heroPro.getColor());
				// The first occurrence of a soul count stores 1 and later ones add 1, so two draws
				// of 3 souls leave {3=2}.
				if(!map.containsKey(soulCount)){
					map.put(soulCount, 1);
				}else{
					map.put(soulCount, map.get(soulCount)+1);
				}
				System.out.println("【"+heroPro.getName()+"】"+"【"+heroPro.getColor()+"】"+"【"+soulCount+"】");
			}
				
		}
		System.out.println(getMap);
	}

}
