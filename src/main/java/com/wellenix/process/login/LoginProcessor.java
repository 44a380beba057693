/*
 * Holds the sign-in reward table in memory in a single, eagerly built instance. Construction loads
 * every row of t_sign_in_reward into a map keyed by reward id and a matching id list. Both lookups
 * read from those two collections, and init rebuilds them.
 */
package com.wellenix.process.login;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.login.beans.SignInReward;
import com.wellenix.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logger.ServerLogger;

public class LoginProcessor {
	
	public static final int Max_Count = 9;
	
	private static final LoginProcessor instance = new LoginProcessor();
	
	public static final LoginProcessor getInstance() {
		return instance;
	}

	private LoginProcessor(){
		init();
	}
	
	/**
	 * Synchronized so that two reloads cannot interleave; the pool connection is closed once
	 * loading ends.
	 */
	public synchronized void init(){
		this.init_signInRewardList();
		ConnectionPool.getInstance().closeConnection();
	}
	
	private volatile HashMap<Integer, SignInReward> signInRewardMap = new HashMap<Integer, SignInReward>(1);
	private volatile List<Integer> signInRewardIds = new ArrayList<Integer>(1);

	/**
	 * Fills new collections and swaps the volatile fields only after a load succeeds, so on an
	 * exception the previous table stays. A repeated reward id overwrites its map entry but
	 * appears twice in the list, doubling its chance in random picks.
	 */
	private void init_signInRewardList() {
		HashMap<Integer, SignInReward> __signInRewardMap = new HashMap<Integer, SignInReward>();
		List<Integer> __signInRewardIds = new ArrayList<Integer>();
		try {
			List<SignInReward> list = this.loadLoginSignInReward();
			if (list != null && !list.isEmpty()) {
				for (SignInReward pro : list) {
					__signInRewardMap.put(pro.getRewardId(), pro);
					__signInRewardIds.add(pro.getRewardId());
				}
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_signInRewardList", e);
			return;
		}
		signInRewardMap = __signInRewardMap;
		signInRewardIds = __signInRewardIds;
	}
	
	private List<SignInReward> loadLoginSignInReward() {
		return DaoHelper.readList(SignInReward.class, "select * from t_sign_in_reward");
	}
	
	public SignInReward getRandomSignInReward() {
		// The local copy keeps the empty check and the indexed get on one list even if a reload
		// swaps the field meanwhile.
		List<Integer> ids = signInRewardIds;
		if (ids.isEmpty()) {
			return null;
		}
		Integer rewardId = ids.get(MathUtil.randomInt(ids.size()));
		return this.signInRewardMap.get(rewardId);
	}
	
	public SignInReward getSignInReward(int rewardId) {
		return this.signInRewardMap.get(rewardId);
	}
	
}
