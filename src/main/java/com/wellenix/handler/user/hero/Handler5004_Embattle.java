/*
 * Rearranges hero positions in the combat lineup from a client-supplied list of slot ids and
 * orders. getParams parses the list and rejects duplicates. Under the user's lock, checkParam
 * validates the list against the current lineup, then resetOrder writes the new positions and
 * re-sorts the lineup, and the whole lineup is saved in one batch. Each failure replies with a
 * parameter error that echoes the request headers. Success replies with redirectCmd 5000.
 */
package com.wellenix.handler.user.hero;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Handler5004_Embattle extends AbstractUserHandler
{
	/**
	 * One parsed request item: the pkid of a combat slot and the position that slot should take.
	 */
	class EmbattleEntry {
		private long pkid;
		private int order;
		public EmbattleEntry(long id, int order)
		{
			this.pkid = id;
			this.order = order;
		}
		public long getPkId()
		{
			return pkid;
		}
		public int getOrder()
		{
			return order;
		}
	}
	
	/**
	 * Fills paramList from the JSON array in the list parameter. Returns false on a repeated id, a
	 * repeated order or any exception while parsing. Entries added before a failure stay in
	 * paramList, but the caller drops the list when false is returned.
	 */
	private boolean getParams(IRequest request, List<EmbattleEntry> paramList)
	{
		try {
			////  1.设定环境
			Set<Long> idSet = new HashSet<>();
			Set<Integer> orderSet = new HashSet<>();
			
			////  2.获取参数，并且checkParams
			String str = request.getStringParam("list");
			List<JSONObject> objList = JSON.parseArray(str, JSONObject.class);
			// A missing id or order reads as 0 under fastjson's getLongValue and getIntValue, so
			// two items lacking the same key count as duplicates.
			for (JSONObject jsonObject : objList) {
				////	2.1获取参数
				long id = jsonObject.getLongValue("id");
				////	2.2排除有重复的id的
				if (idSet.contains(id)) {
					return false;
				}
				idSet.add(id);
				
				////	2.3获取order，并且判断重复
				int order = jsonObject.getIntValue("order");
				if (orderSet.contains(order)) {
					return false;
				}
				orderSet.add(order);
				
				paramList.add(new EmbattleEntry(id, order));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	@Override
	public void handler(User user, IRequest request)
	{
		//获取参数
		List<EmbattleEntry> paramList = new ArrayList<>(4);
		// The list starts with room for four entries and grows if more are sent.
		if (!getParams(request, paramList)) {
			//返回失败数据
			GameSocketResponse response = new GameSocketResponse(request.getCmd(), "参数错误!");
			response.put("params", request.getHeaders());
			sendToClient(request.getSession(), response);
			return;
		}
		
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		
		synchronized(user.getLock())//先加锁
		{
			//参数check
			if (!checkParam(playerCombatHeros, paramList)) {
				//返回失败数据
				GameSocketResponse response = new GameSocketResponse(request.getCmd(), "参数错误!");
				response.put("params", request.getHeaders());
				user.sendToClient(response);
				return;
			}
			resetOrder(playerCombatHeros, paramList);
			HeroProcessor.getInstance().batchUpdatePlayerCombatHeros(playerCombatHeros); //修改数据库
		}
		
		//Response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("redirectCmd", 5000);
		user.sendToClient(response);
	}

	/**
	 * Relies on checkParam having passed, which guarantees every pkid is found, so combatHeroInfo
	 * is not null here. sort runs once after all positions are set.
	 */
	private void resetOrder(PlayerCombatHeros playerCombatHeros, List<EmbattleEntry> paramList)
	{
		for (EmbattleEntry entry : paramList) {
			CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByPkid(entry.pkid);
			combatHeroInfo.setPosition(entry.order);
		}
		
		playerCombatHeros.sort();
	}
	
	/**
	 * Accepts the list only when it is non-empty and its length equals getValidSize. Each entry
	 * must also name an existing slot with a non-null position and have an order from 0 to
	 * getMaxValidOrder. For example, with three filled slots and a maximum order of 2, orders 2,
	 * 0, 1 pass, while 0, 1, 3 fail on the range check.
	 */
	private boolean checkParam(PlayerCombatHeros playerCombatHeros, List<EmbattleEntry> paramList)
	{
		if (paramList.isEmpty() || playerCombatHeros.getValidSize() != paramList.size()) {
			return false;
		}
		
		for (EmbattleEntry entry : paramList) {
			CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByPkid(entry.pkid);
			if (combatHeroInfo == null) {
				return false;
			}
			//判断位置是否为空
			if (combatHeroInfo.isNullPosition()) {
				return false;
			}
			
			// Order must be non-negative and no greater than the maximum valid order.
			if (entry.order < 0 || playerCombatHeros.getMaxValidOrder() < entry.order) {
				return false;
			}
		}
		
		return true;
	}

}
