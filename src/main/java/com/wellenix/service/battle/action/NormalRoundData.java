/*
 * Builds the record of one normal-mode round: callers add actions and their hurt entries in
 * sequence and supply the position maps for both sides. getRoundInfo() then turns it all into
 * nested maps and lists for the round report. Flag 0 marks this format, against 1 for
 * SpecialRoundData.
 */
package com.wellenix.service.battle.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	普通场景回合记录
 */
public class NormalRoundData implements IRoundData{

	/**
	 * 标识
	 */
	public static final byte FLAG = 0;
	/**
	 * 当前回合数
	 */
	private int roundCount;
	/**
	 * 回合动作
	 */
	private List<Action> actions = new ArrayList<Action>();
	/**
	 * 敌方位置顺序，从高到低，第一个即为0位置，依次排列
	 */
	private List<Map<String, Object>> enemysOrder = new ArrayList<Map<String, Object>>();
	/**
	 * 英雄方位置顺序，从高到低，第一个即为0位置，依次排列
	 */
	private List<Map<String, Object>> herosOrder = new ArrayList<Map<String, Object>>();

	/**
	 * 增加动作
	 * @return
	 */
	public Action addAction(){
		// New actions go at the end, and curAction() returns the most recent one, so a caller can
		// keep filling it in through curAction().
		Action action = new Action();
		actions.add(action);
		return action;
	}
	
	/**
	 * 增加敌人方顺序信息
	 * @param map
	 */
	public void addEnemyOrderInfo(Map<String,Object> map){
		enemysOrder.add(map);
	}
	
	/**
	 * 增加英雄方顺序信息
	 * @param map
	 */
	public void addHeroOrderInfo(Map<String,Object> map){
		herosOrder.add(map);
	}
	
	/**
	 * 当前动作
	 * @return
	 */
	public Action curAction(){
		// Throws IndexOutOfBoundsException if called before any addAction().
		return actions.get(actions.size()-1);
	}
	
	@Override
	public Map<String, Object> getRoundInfo(){
		Map<String, Object> roundMap = new HashMap<String, Object>();
		/**
		 * round：回合数
		 * flag：标识
		 * heros：英雄方位置顺序
		 * enemys：敌方位置顺序
		 * actions：回合动作
		 */
		roundMap.put("round", getRoundCount());
		roundMap.put("flag", NormalRoundData.FLAG);
		// The order lists go into the map as they are, not copied, so later changes to this object
		// still show through the returned map.
		roundMap.put("heros", getHerosOrder());
		roundMap.put("enemys", getEnemysOrder());
		roundMap.put("actions", getActionInfo());
		
		return roundMap;
	}
	
	/**
	 * Rebuilds the actions as plain maps on each call, keeping the order of actions and hurt
	 * entries; a HurtObj's skillId is not included.
	 */
	private List<Map<String,Object>> getActionInfo(){
		List<Map<String,Object>> actionsList = new ArrayList<Map<String,Object>>();
		
		for(Action action : actions){
			Map<String,Object> actionMap = new HashMap<String,Object>();
			actionsList.add(actionMap);
			actionMap.put("attackId", action.getAttackId());
			actionMap.put("targetId", action.getTargetId());
			actionMap.put("skillId",  action.getSkillId());
			List<Map<String,Object>> hurtsList = new ArrayList<Map<String,Object>>();
			actionMap.put("hurts", hurtsList);
			
			for(HurtObj hurt : action.getHurts()){
				Map<String,Object> hurtMap = new HashMap<String,Object>();
				hurtMap.put("hurtId", hurt.getHurtId());
				hurtMap.put("hurt", hurt.getHurt());
				
				// The report keys differ from the field names: die, baoji, jizhong and gedang
				// carry the died, crit, hit and blocking flags as bytes.
				hurtMap.put("die", hurt.getDied());
				hurtMap.put("baoji", hurt.getCrit());
				
				hurtMap.put("jizhong", hurt.getHit());
				hurtMap.put("gedang", hurt.getBlocking());
				
				hurtsList.add(hurtMap);
			}
		}
		
		return actionsList;
	}

	@Override
	public int getRoundCount() {
		return roundCount;
	}

	@Override
	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	public List<Map<String, Object>> getEnemysOrder() {
		return enemysOrder;
	}

	public void setEnemysOrder(List<Map<String, Object>> enemysOrder) {
		this.enemysOrder = enemysOrder;
	}

	public List<Map<String, Object>> getHerosOrder() {
		return herosOrder;
	}

	public void setHerosOrder(List<Map<String, Object>> herosOrder) {
		this.herosOrder = herosOrder;
	}
}
