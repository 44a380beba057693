/*
 * Opens treasure chests for a player. openTreasure maps the chest consumable to its key, checks
 * the key count, spends `count` keys and sends the work to one tier routine; each obtained item is
 * then announced. Each tier routine keeps per-quality scores and open counts in the user's cached
 * OpenTreasureRecord. On every open each tracked score gains MathUtil.randomInt(1, 6). The best
 * quality whose score reaches its threshold is chosen; that score resets to 0 and its open count
 * goes up by 1. An item of that quality is drawn by weight through Probability and created via
 * ItemService, and the record is saved through TreasureProcessor after the loop.
 */
package com.wellenix.service.item;

import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.treasure.TreasureProcessor;
import com.wellenix.process.treasure.beans.OpenTreasureRecord;
import com.wellenix.process.treasure.beans.TreasureItemPrototype;
import com.wellenix.process.treasure.beans.TreasureOpenPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.OpenTreasureEvent;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝箱业务组件
 * 
 */
public class TreasureService {

	/**
	 * Eager singleton returned by getInstanc; the class keeps no per-call state of its own, since
	 * all player progress lives in the user's OpenTreasureRecord.
	 */
	private static final TreasureService instance = new TreasureService();
	
	/**
	 * Key consumable ids; getKeyCosumeItemId pairs each chest id 2000x with the key 1000x that
	 * shares its last digit, e.g. 20003 needs 10003.
	 */
	private static final int Gold_Key_CosumeItemId = 10001;
	private static final int Silver_Key_CosumeItemId = 10002;
	private static final int Copper_Key_CosumeItemId = 10003;
	private static final int Wooden_Key_CosumeItemId = 10004;
	
	/**
	 * Chest consumable ids, used both to find the key and as the switch cases that pick the tier
	 * routine in openTreasure.
	 */
	private static final int Gold_Treasure_CosumeItemId = 20001;
	private static final int Silver_Treasure_CosumeItemId = 20002;
	private static final int Copper_Treasure_CosumeItemId = 20003;
	private static final int Wooden_Treasure_CosumeItemId = 20004;
	
	/**
	 * Tier codes passed to TreasureProcessor lookups for thresholds and flag weights; only gold
	 * and silver look up configured values, while copper and wooden use fixed thresholds in their
	 * routines.
	 */
	private static final int Treasure_Trait_1_Gold = 1;
	private static final int Treasure_Trait_2_Silver = 2;
	
	/**
	 * Quality letters, best first (A) to the fallback (D); they are compared with equalsIgnoreCase
	 * and passed to getTreasureItemList to fetch that quality's item pool.
	 */
	private static final String Item_Trait_A = "A";
	private static final String Item_Trait_B = "B";
	private static final String Item_Trait_C = "C";
	private static final String Item_Trait_D = "D";
	
	private TreasureService() {
	}

	public static final TreasureService getInstanc() {
		return instance;
	}
	
	/**
	 * 玩家开启宝箱
	 * @param user
	 * @param treasureCosumeItem  宝箱消耗道具
	 * @param count
	 * @param result
	 * @return
	 */
	public List<ItemPrototype> openTreasure(User user, CosumeItem treasureCosumeItem, int count, Object result){
		
		// Stays null, not an empty list, when count is non-positive or keys are short, so the
		// caller can tell "nothing opened" apart from an open that produced items.
		List<ItemPrototype> obtainItemList = null;
		
		if(count <= 0){
			return obtainItemList;
		}
		
		PlayerPackage playerPackage = user.getPlayerPackage();
		int cosumeItemId = treasureCosumeItem.getCosumeItemId();
		
		// 对应的宝箱钥匙
		int keyCosumeItemId = getKeyCosumeItemId(cosumeItemId);
		
		// 检查宝箱钥匙的数量
		CosumeItem keyCosumeItem = playerPackage.getCosumeItemByCosumeItemId(keyCosumeItemId);
		// The key check happens before anything is spent, so e.g. 3 chests with only 2 keys
		// returns null and consumes nothing; exactly `count` keys are spent, one per chest.
		if(keyCosumeItem == null || keyCosumeItem.getCount() < count){
			// 消耗品数量不够，返回null，由调用方提示没有钥匙
			return obtainItemList;
		}
		
		// 使用宝箱钥匙
		CosumeItemService.getInstance().useCosumeItem(user, keyCosumeItem, count);
		
		/******* 开始开启宝箱 *******/
		String treasureName = null;
		// Keys are already spent when this switch runs; it picks both the display name used in
		// announcements and the tier routine that performs all `count` opens.
		switch(cosumeItemId){
		// 黄金宝箱
		case Gold_Treasure_CosumeItemId:
			treasureName = "金箱子";
			obtainItemList = openGoldTreasure(user, count, result);
			break;
		// 白银宝箱
		case Silver_Treasure_CosumeItemId:
			treasureName = "银箱子";
			obtainItemList = openSilverTreasure(user, count, result);
			break;
		// 青铜宝箱	
		case Copper_Treasure_CosumeItemId:
			treasureName = "铜箱子";
			obtainItemList = openCopperTreasure(user, count, result);
			break;
		// 木宝箱	
		case Wooden_Treasure_CosumeItemId:
			treasureName = "木箱子";
			obtainItemList = openWoodenTreasure(user, count, result);
			break;
		}
		
		/******* 广播获得的物品 *******/
		for(ItemPrototype obtainItem : obtainItemList){
			Announcements.getInstance().normalAnnouncement(
					new OpenTreasureEvent(user.getPlayerInfo(), treasureName, obtainItem));
		}
		
		// Returns the list from the tier routine, holding one item per opened chest in open order.
		return obtainItemList;
	}
	
	/**
	 * 开启黄金宝箱
	 * @param user
	 * @param count
	 * @param result
	 */
	private List<ItemPrototype> openGoldTreasure(User user, int count, Object result){
		
		// 返回的物品list
		List<ItemPrototype> obtainItemList = new ArrayList<>();
		
		// The cached record is read and updated in place; values written at the end of one
		// iteration are what the next iteration reads.
		OpenTreasureRecord openTreasureRecord = user.getCacherOpenTreasureRecord();
		// Each iteration opens one chest; the scores and counts carry over between chests and
		// between calls.
		for(int index = 0; index < count; index++){
			// Every tracked score grows on every open, including D, which is never compared
			// against a threshold; a score only drops back to 0 when its own quality is chosen.
			int playerGold_A_TraitScore = openTreasureRecord.getGoldATraitScore() + MathUtil.randomInt(1, 6);
			int playerGold_B_TraitScore = openTreasureRecord.getGoldBTraitScore() + MathUtil.randomInt(1, 6);
			int playerGold_C_TraitScore = openTreasureRecord.getGoldCTraitScore() + MathUtil.randomInt(1, 6);
			int playerGold_D_TraitScore = openTreasureRecord.getGoldDTraitScore() + MathUtil.randomInt(1, 6);  
			
			// Counts are read before this open's increment, so thresholds are looked up with the
			// number of earlier opens of that quality.
			int playerGoldOpen_A_TraitCount = openTreasureRecord.getGoldOpenATraitCount();
			int playerGoldOpen_B_TraitCount = openTreasureRecord.getGoldOpenBTraitCount();
			int playerGoldOpen_C_TraitCount = openTreasureRecord.getGoldOpenCTraitCount();
			int playerGoldOpen_D_TraitCount = openTreasureRecord.getGoldOpenDTraitCount();
			
			// getItemTraitNeedScore returns Integer.MAX_VALUE when no threshold is configured for
			// this open count, which makes that quality unreachable on this open.
			int needGold_A_TraitScore = getItemTraitNeedScore(playerGoldOpen_A_TraitCount, Treasure_Trait_1_Gold, Item_Trait_A);
			int needGold_B_TraitScore = getItemTraitNeedScore(playerGoldOpen_B_TraitCount, Treasure_Trait_1_Gold, Item_Trait_B);
			// C uses a fixed threshold rather than a configured one.
			int needGold_C_TraitScore = 20;
			
			// 本次宝箱所开启出来的物品品质
			String itemTrait = Item_Trait_D;
			
			// Qualities are tested A, then B, then C; the first whose score is at least its
			// threshold wins. Example: A score 12 needing 30 fails, B score 18 needing 15 passes,
			// so B is chosen even if C would also pass.
			if(needGold_A_TraitScore > playerGold_A_TraitScore){
				if(needGold_B_TraitScore > playerGold_B_TraitScore){
					if(needGold_C_TraitScore > playerGold_C_TraitScore){
						itemTrait = Item_Trait_D;
					}else{
						itemTrait = Item_Trait_C;
					}
				}else{
					itemTrait = Item_Trait_B;
				}
			}else{
				itemTrait = Item_Trait_A;
			}
			
			// 开启对应品质宝箱，对应的分数会清零
			// 开启对应品质宝箱，对应的开启次数+1
			if(itemTrait.equalsIgnoreCase(Item_Trait_A)){
				playerGoldOpen_A_TraitCount += 1;
				playerGold_A_TraitScore = 0;
			}else if(itemTrait.equalsIgnoreCase(Item_Trait_B)){
				playerGoldOpen_B_TraitCount += 1;
				playerGold_B_TraitScore = 0;
			}else if(itemTrait.equalsIgnoreCase(Item_Trait_C)){
				playerGoldOpen_C_TraitCount += 1;
				playerGold_C_TraitScore = 0;
			}else{
				playerGoldOpen_D_TraitCount += 1;
				playerGold_D_TraitScore = 0;
			}
			
			// The pool holds every item prototype of the chosen quality; each one is added to the
			// draw only if its weight is positive.
			List<TreasureItemPrototype> treasureItemList = TreasureProcessor.getInstance().getTreasureItemList(itemTrait);
			Probability<Integer> tool = new Probability<Integer>();
			for(TreasureItemPrototype pro : treasureItemList){
				
				// A and B weights come from the open configuration for the updated open count and
				// the item's flag, so the same pool can weigh differently on, say, the 1st and 2nd
				// A open. C and D use the prototype's own weight.
				int weight = 1;
				if(itemTrait.equalsIgnoreCase(Item_Trait_A)){
					weight = getOpenCountFlagWeight(playerGoldOpen_A_TraitCount, Treasure_Trait_1_Gold, itemTrait, pro.getFlag());
				}else if(itemTrait.equalsIgnoreCase(Item_Trait_B)){
					weight = getOpenCountFlagWeight(playerGoldOpen_B_TraitCount, Treasure_Trait_1_Gold, itemTrait, pro.getFlag());
				}else{
					weight = pro.getWeight();
				}
				
				// Zero weights are left out; getOpenCountFlagWeight returns 0 when no
				// configuration matches, which removes that item from this draw.
				if(weight > 0){
					tool.put(pro.getId(), weight);
				}
			}
			
			// compute must run after all put calls and before the draw; the random number is
			// bounded by the total weight and mapped to an item id by IntegerValue.
			tool.compute();
			int treasureItemId = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			// The drawn id is resolved back to its prototype to get the real item id and quantity.
			TreasureItemPrototype treasureItemPro = TreasureProcessor.getInstance().getTreasureItemPrototype(treasureItemId);
			
			// The item is created through ItemService for this user with the quantity configured
			// on the treasure item.
			ItemPrototype obtainItem = ItemService.getInstance().createItem(user, treasureItemPro.getItemId(), treasureItemPro.getCount());
			
			obtainItemList.add(obtainItem);
			// Console trace of quality, item id and quantity for each chest.
			System.out.println(new StringBuilder("玩家开启【金箱子】获得【品质")
			.append(itemTrait)
			.append("】物品【")
			.append(treasureItemPro.getItemId())
			.append("】数量【")
			.append(treasureItemPro.getCount())
			.append("】").toString());
			
			// Written back every iteration so the next chest in the same batch sees the updated
			// scores and counts.
			openTreasureRecord.setGoldATraitScore(playerGold_A_TraitScore);
			openTreasureRecord.setGoldBTraitScore(playerGold_B_TraitScore);
			openTreasureRecord.setGoldCTraitScore(playerGold_C_TraitScore);
			openTreasureRecord.setGoldDTraitScore(playerGold_D_TraitScore);
			
			openTreasureRecord.setGoldOpenATraitCount(playerGoldOpen_A_TraitCount);
			openTreasureRecord.setGoldOpenBTraitCount(playerGoldOpen_B_TraitCount);
			openTreasureRecord.setGoldOpenCTraitCount(playerGoldOpen_C_TraitCount);
			openTreasureRecord.setGoldOpenDTraitCount(playerGoldOpen_D_TraitCount);
		}
		
		// 宝箱开启结束，更新数据
		TreasureProcessor.getInstance().updateOpenTreasureRecord(openTreasureRecord);
		
		// One entry per opened chest; the list is empty when count is 0, but openTreasure never
		// calls this with a non-positive count.
		return obtainItemList;
	}
	
	/**
	 * 开启白银箱子
	 * @param user
	 * @param count
	 * @param result
	 */
	private List<ItemPrototype> openSilverTreasure(User user, int count, Object result){
		
		// 返回的物品list
		List<ItemPrototype> obtainItemList = new ArrayList<>(); 
		
		// Same scheme as the gold routine with no A quality: B has a configured threshold, C a
		// fixed one and D is the fallback.
		OpenTreasureRecord openTreasureRecord = user.getCacherOpenTreasureRecord();
		for(int index = 0; index < count; index++){
			
			int playerSilver_B_TraitScore = openTreasureRecord.getSilverBTraitScore() + MathUtil.randomInt(1, 6);
			int playerSilver_C_TraitScore = openTreasureRecord.getSilverCTraitScore() + MathUtil.randomInt(1, 6);
			int playerSilver_D_TraitScore = openTreasureRecord.getSilverDTraitScore() + MathUtil.randomInt(1, 6);
			
			int playerSilverOpen_B_TraitCount = openTreasureRecord.getSilverOpenBTraitCount();
			int playerSilverOpen_C_TraitCount = openTreasureRecord.getSilverOpenCTraitCount();
			int playerSilverOpen_D_TraitCount = openTreasureRecord.getSilverOpenDTraitCount();
			
			int needSilver_B_TraitScore = getItemTraitNeedScore(playerSilverOpen_B_TraitCount, Treasure_Trait_2_Silver, Item_Trait_B);
			// Fixed C threshold, higher than the 20 used for gold.
			int needSilver_C_TraitScore = 24;
			
			// 本次宝箱所开启出来的物品品质
			String itemTrait = Item_Trait_D;
			
			// Example: B score 9 against a threshold of 15 fails, C score 24 against 24 passes, so
			// C is chosen and the C score resets to 0.
			if(needSilver_B_TraitScore > playerSilver_B_TraitScore){
				
				if(needSilver_C_TraitScore > playerSilver_C_TraitScore){
					itemTrait = Item_Trait_D;
				}else{
					itemTrait = Item_Trait_C;
				}
			
			}else{
				itemTrait = Item_Trait_B;
			}
			
			// 开启对应品质宝箱，对应的分数会清零
			// 开启对应品质宝箱，对应的开启次数+1
			if(itemTrait.equalsIgnoreCase(Item_Trait_B)){
				playerSilverOpen_B_TraitCount += 1;
				playerSilver_B_TraitScore = 0;
			}else if(itemTrait.equalsIgnoreCase(Item_Trait_C)){
				playerSilverOpen_C_TraitCount += 1;
				playerSilver_C_TraitScore = 0;
			}else{
				playerSilverOpen_D_TraitCount += 1;
				playerSilver_D_TraitScore = 0;
			}
			
			List<TreasureItemPrototype> treasureItemList = TreasureProcessor.getInstance().getTreasureItemList(itemTrait);
			Probability<Integer> tool = new Probability<Integer>();
			for(TreasureItemPrototype pro : treasureItemList){
				
				int weight = 1;
				// Only B uses the open configuration for weights; C and D items use their
				// prototype weights.
				if(itemTrait.equalsIgnoreCase(Item_Trait_B)){
					weight = getOpenCountFlagWeight(playerSilverOpen_B_TraitCount, Treasure_Trait_2_Silver, itemTrait, pro.getFlag());
				}else{
					weight = pro.getWeight();
				}
				
				if(weight > 0){
					tool.put(pro.getId(), weight);
				}
			}
			
			// Same draw as in the gold routine: compute, then a random number within the weight
			// sum picks an item id.
			tool.compute();
			int treasureItemId = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			TreasureItemPrototype treasureItemPro = TreasureProcessor.getInstance().getTreasureItemPrototype(treasureItemId);
			
			ItemPrototype obtainItem = ItemService.getInstance().createItem(user, treasureItemPro.getItemId(), treasureItemPro.getCount());
			
			obtainItemList.add(obtainItem);
			System.out.println(new StringBuilder("玩家开启【银箱子】获得【品质")
					.append(itemTrait)
					.append("】物品【")
					.append(treasureItemPro.getItemId())
					.append("】数量【")
					.append(treasureItemPro.getCount())
					.append("】").toString());
			
			// Saved every iteration, as in the gold routine, so batched opens build on each other.
			openTreasureRecord.setSilverBTraitScore(playerSilver_B_TraitScore);
			openTreasureRecord.setSilverCTraitScore(playerSilver_C_TraitScore);
			openTreasureRecord.setSilverDTraitScore(playerSilver_D_TraitScore);
			
			openTreasureRecord.setSilverOpenBTraitCount(playerSilverOpen_B_TraitCount);
			openTreasureRecord.setSilverOpenCTraitCount(playerSilverOpen_C_TraitCount);
			openTreasureRecord.setSilverOpenDTraitCount(playerSilverOpen_D_TraitCount);
		}
		
		// 宝箱开启结束，更新数据
		TreasureProcessor.getInstance().updateOpenTreasureRecord(openTreasureRecord);
		
		// Holds one item per opened silver chest, in open order.
		return obtainItemList;
	}
	
	/**
	 * 开启青铜箱子
	 * @param user
	 * @param count
	 * @param result
	 */
	private List<ItemPrototype> openCopperTreasure(User user, int count, Object result){
		
		// 返回的物品list
		List<ItemPrototype> obtainItemList = new ArrayList<>(); 
		
		// Only C and D are tracked; C has a fixed threshold and every weight comes from the item
		// prototypes, so no open configuration is consulted.
		OpenTreasureRecord openTreasureRecord = user.getCacherOpenTreasureRecord();
		for(int index = 0; index < count; index++){
			
			int playerCopper_C_TraitScore = openTreasureRecord.getCopperCTraitScore() + MathUtil.randomInt(1, 6);
			int playerCopper_D_TraitScore = openTreasureRecord.getCopperDTraitScore() + MathUtil.randomInt(1, 6);
			
			int playerCopperOpen_C_TraitCount = openTreasureRecord.getCopperOpenCTraitCount();
			int playerCopperOpen_D_TraitCount = openTreasureRecord.getCopperOpenDTraitCount();
			
			// Example: a stored C score of 20 plus a roll of 5 gives 25, which is not below 24, so
			// C is chosen and reset.
			int needCopper_C_TraitScore = 24;
			
			// 本次宝箱所开启出来的物品品质
			String itemTrait = Item_Trait_D;
			
			if(needCopper_C_TraitScore > playerCopper_C_TraitScore){
				itemTrait = Item_Trait_D;
			}else{
				itemTrait = Item_Trait_C;
			}
			
			// 开启对应品质宝箱，对应的分数会清零
			// 开启对应品质宝箱，对应的开启次数+1
			if(itemTrait.equalsIgnoreCase(Item_Trait_C)){
				playerCopperOpen_C_TraitCount += 1;
				playerCopper_C_TraitScore = 0;
			}else{
				playerCopperOpen_D_TraitCount += 1;
				playerCopper_D_TraitScore = 0;
			}
			
			List<TreasureItemPrototype> treasureItemList = TreasureProcessor.getInstance().getTreasureItemList(itemTrait);
			Probability<Integer> tool = new Probability<Integer>();
			for(TreasureItemPrototype pro : treasureItemList){
				
				// Prototype weight only; items with weight 0 or less never enter the draw.
				int weight = pro.getWeight();
				
				if(weight > 0){
					tool.put(pro.getId(), weight);
				}
			}
			
			// The draw follows the same compute-then-pick steps used by the other tiers.
			tool.compute();
			int treasureItemId = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			TreasureItemPrototype treasureItemPro = TreasureProcessor.getInstance().getTreasureItemPrototype(treasureItemId);
			
			ItemPrototype obtainItem = ItemService.getInstance().createItem(user, treasureItemPro.getItemId(), treasureItemPro.getCount());
			
			obtainItemList.add(obtainItem);
			System.out.println(new StringBuilder("玩家开启【铜箱子】获得【品质")
					.append(itemTrait)
					.append("】物品【")
					.append(treasureItemPro.getItemId())
					.append("】数量【")
					.append(treasureItemPro.getCount())
					.append("】").toString());
			
			// Written back each iteration; updateOpenTreasureRecord runs once after the loop.
			openTreasureRecord.setCopperCTraitScore(playerCopper_C_TraitScore);
			openTreasureRecord.setCopperDTraitScore(playerCopper_D_TraitScore);
			
			openTreasureRecord.setCopperOpenCTraitCount(playerCopperOpen_C_TraitCount);
			openTreasureRecord.setCopperOpenDTraitCount(playerCopperOpen_D_TraitCount);
		}
				
		// 宝箱开启结束，更新数据
		TreasureProcessor.getInstance().updateOpenTreasureRecord(openTreasureRecord);
		
		// Holds one item per opened copper chest, in open order.
		return obtainItemList;
	}
	
	/**
	 * 开启木箱子
	 * @param user
	 * @param count
	 * @param result
	 */
	private List<ItemPrototype> openWoodenTreasure(User user, int count, Object result){
		
		// 返回的物品list
		List<ItemPrototype> obtainItemList = new ArrayList<>(); 
		
		// Same two-quality scheme as copper, with a higher fixed C threshold.
		OpenTreasureRecord openTreasureRecord = user.getCacherOpenTreasureRecord();
		for(int index = 0; index < count; index++){
			
			int playerWooden_C_TraitScore = openTreasureRecord.getWoodenCTraitScore() + MathUtil.randomInt(1, 6);
			int playerWooden_D_TraitScore = openTreasureRecord.getWoodenDTraitScore() + MathUtil.randomInt(1, 6);
			
			int playerWoodenOpen_C_TraitCount = openTreasureRecord.getWoodenOpenCTraitCount();
			int playerWoodenOpen_D_TraitCount = openTreasureRecord.getWoodenOpenDTraitCount();
			
			// Example: a stored C score of 27 plus a roll of 3 gives 30, which is not below 30, so
			// C is chosen; a total of 29 gives D and keeps the C score.
			int needWooden_C_TraitScore = 30;
			
			// 本次宝箱所开启出来的物品品质
			String itemTrait = Item_Trait_D;
			
			if(needWooden_C_TraitScore > playerWooden_C_TraitScore){
				itemTrait = Item_Trait_D;
			}else{
				itemTrait = Item_Trait_C;
			}
			
			// 开启对应品质宝箱，对应的分数会清零
			// 开启对应品质宝箱，对应的开启次数+1
			if(itemTrait.equalsIgnoreCase(Item_Trait_C)){
				playerWoodenOpen_C_TraitCount += 1;
				playerWooden_C_TraitScore = 0;
			}else{
				playerWoodenOpen_D_TraitCount += 1;
				playerWooden_D_TraitScore = 0;
			}
			
			List<TreasureItemPrototype> treasureItemList = TreasureProcessor.getInstance().getTreasureItemList(itemTrait);
			Probability<Integer> tool = new Probability<Integer>();
			for(TreasureItemPrototype pro : treasureItemList){
				
				// Prototype weight only; items with weight 0 or less never enter the draw.
				int weight = pro.getWeight();
				
				if(weight > 0){
					tool.put(pro.getId(), weight);
				}
			}
			
			// The draw follows the same compute-then-pick steps used by the other tiers.
			tool.compute();
			int treasureItemId = Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			TreasureItemPrototype treasureItemPro = TreasureProcessor.getInstance().getTreasureItemPrototype(treasureItemId);
			
			ItemPrototype obtainItem = ItemService.getInstance().createItem(user, treasureItemPro.getItemId(), treasureItemPro.getCount());
			
			obtainItemList.add(obtainItem);
			System.out.println(new StringBuilder("玩家开启【木箱子】获得【品质")
					.append(itemTrait)
					.append("】物品【")
					.append(treasureItemPro.getItemId())
					.append("】数量【")
					.append(treasureItemPro.getCount())
					.append("】").toString());
			
			// Written back each iteration so the next wooden chest in the batch sees the new
			// scores.
			openTreasureRecord.setWoodenCTraitScore(playerWooden_C_TraitScore);
			openTreasureRecord.setWoodenDTraitScore(playerWooden_D_TraitScore);
			
			openTreasureRecord.setWoodenOpenCTraitCount(playerWoodenOpen_C_TraitCount);
			openTreasureRecord.setWoodenOpenDTraitCount(playerWoodenOpen_D_TraitCount);
		}
				
		// 宝箱开启结束，更新数据
		TreasureProcessor.getInstance().updateOpenTreasureRecord(openTreasureRecord);
		
		// Holds one item per opened wooden chest, in open order.
		return obtainItemList;
	} 
	
	/**
	 * 获得宝箱消耗品和钥匙消耗品的对应
	 * @param treasureCosumeItemId
	 * @return
	 */
	private int getKeyCosumeItemId(int treasureCosumeItemId){
		
		// Stays -1 for any id that is not one of the four chests; openTreasure then looks up a key
		// with id -1.
		int keyCosumeItemId = -1;
		switch(treasureCosumeItemId){
		case Gold_Treasure_CosumeItemId:
			keyCosumeItemId = Gold_Key_CosumeItemId;
			break;
		case Silver_Treasure_CosumeItemId:
			keyCosumeItemId = Silver_Key_CosumeItemId;
			break;
		case Copper_Treasure_CosumeItemId:
			keyCosumeItemId = Copper_Key_CosumeItemId;
			break;
		case Wooden_Treasure_CosumeItemId:
			keyCosumeItemId = Wooden_Key_CosumeItemId;
			break;
		}
		
		return keyCosumeItemId;
	}
	
	/**
	 * 获得对应开启次数和循环标记的权重
	 * @param openCount 开启次数
	 * @param treasureTrait 宝箱品质
	 * @param itemTrait 物品开启标记
	 * @param flag 循环标记
	 * @return
	 */
	private int getOpenCountFlagWeight(int openCount, int treasureTrait, String itemTrait, byte flag){
		
		// The configuration is keyed by open count, chest tier and quality; a missing entry gives
		// weight 0, which drops the item from the draw.
		TreasureOpenPrototype treasureOpenPro = TreasureProcessor.getInstance().getTreasureOpenPrototype(openCount, treasureTrait, itemTrait);
		if(treasureOpenPro == null){
			return 0;
		}
		
		// The weight is chosen by the item's flag inside the matched configuration.
		return treasureOpenPro.getFlagWeight(flag);
	}
	
	/**
	 * 获得对应开启次数下物品品质所需的分数，没有配置时返回Integer.MAX_VALUE
	 * @param openCount 开启次数
	 * @param treasureTrait 宝箱品质
	 * @param itemTrait 物品开启标记
	 * @return
	 */
	private int getItemTraitNeedScore(int openCount, int treasureTrait, String itemTrait){
		
		// Same lookup key as getOpenCountFlagWeight.
		TreasureOpenPrototype treasureOpenPro = TreasureProcessor.getInstance().getTreasureOpenPrototype(openCount, treasureTrait, itemTrait);
		if(treasureOpenPro == null){
			return Integer.MAX_VALUE;
		}
		
		// A missing entry or a need score of 0 or less both give Integer.MAX_VALUE, so the
		// caller's "needed > score" test always holds and that quality is skipped.
		return treasureOpenPro.getNeedScore() > 0 ? treasureOpenPro.getNeedScore() : Integer.MAX_VALUE;
	}
}
