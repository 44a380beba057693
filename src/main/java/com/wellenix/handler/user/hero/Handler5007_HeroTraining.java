/*
 * Handles a request to roll one pending training result for a hero, charging the player before the
 * roll is made. The request is checked first: mode and strengthen must each be 0 or 1, the hero
 * must exist, and it must have no unresolved training. The handler then deducts military merit
 * (and gold when strengthening) and draws a gain amount and a loss amount from weighted tables. It
 * clamps both against the hero's remaining potential and base attributes, picks which attribute
 * loses and which gains, and stores the result as the hero's HeroTraining. That record stays
 * attached until Handler5008_ExHeroTraining applies or discards it, and until then a new roll here
 * is refused.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroTraining;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;
import com.wellenix.util.TrainingUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * User Handler
 * 【5007】英雄培养 
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5007_HeroTraining]</b></p>
 */
public class Handler5007_HeroTraining extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		//param
		byte mode = request.getByteParam("mode");
		byte strengthen = request.getByteParam("strengthen");
		int heroId = request.getIntParam("heroId");
		//判断合法性
		if((mode != 0 && mode != 1) ||( strengthen != 0 && strengthen != 1) || heroId == -1){
			sendError(request, "参数错误！");
			return ;
		}
		PlayerJungong playerJungong = user.getCacherPlayerJungong();
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if(heroInfo==null){
			sendError(request, "你没有这个武将！");
			return ;
		}
		// Only one unresolved roll may exist per hero, so a second request is refused until 5008
		// clears the record.
		if(heroInfo.getHeroTraining()!=null){
			sendError(request, "之前有培养记录");
			return ;
		}
		PlayerInfo playerInfo = user.getPlayerInfo();
		// Mode 0 costs 200 merit and mode 1 costs 2000; the same mode later multiplies the rolled
		// values by 10.
		int cosumeJungong = mode==0?200:2000;
		if(playerJungong.getJungong()<cosumeJungong){
			sendError(request, "军功不足！");
			return ;
		}
		int goldCosume = 0;
		// The gold check happens before either deduction, so a player short on gold loses nothing.
		// Strengthening costs 1 gold in mode 0 and 10 in mode 1, in addition to the merit cost.
		if(strengthen==1){
			goldCosume = mode==0?1:10;
			if(playerInfo.getGold()<goldCosume){
				sendError(request, "元宝不够！");
				return ;
			}
			playerInfo.reduceGold(goldCosume);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
			playerJungong.reduceJungong(cosumeJungong);
			PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
		}else{
			//扣除军功
			playerJungong.reduceJungong(cosumeJungong);
			PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
		}
		// The loss table is built from the gain minus one, so the gain is rolled first.
		int increaseValue = getPlusAttrValue(strengthen);
		int decreaseValue = getReduceAttrValue(strengthen,increaseValue);
		if(mode==1){
			increaseValue *= 10;
			decreaseValue *= 10;
		}
		
		// The potential cost is the net gain. For example, with a gain of 5, a loss of 3 and mode
		// 1, the values become 50 and 30 and the cost is 20. If the hero has only 12 potential,
		// the cost is capped to 12 and the gain becomes 30+12=42.
		int potentialCosume = Math.abs(increaseValue - decreaseValue);
		if(heroInfo.getPotential()>0){
			if(potentialCosume > heroInfo.getPotential()){
				potentialCosume = heroInfo.getPotential();
				increaseValue = decreaseValue + potentialCosume;
			}
		}else{
			potentialCosume = 0;
			increaseValue = decreaseValue;
		}
		
		// 获得减少的属性
		byte decreaseType = getReduceAttrType(heroInfo,decreaseValue);
		// 检测减少后，是否合法
		if(getBaseAttr(heroInfo,decreaseType)<=decreaseValue){
			// 若不合法,等于当前属性减一
			increaseValue = (decreaseValue = getBaseAttr(heroInfo,decreaseType)-1);
			potentialCosume = 0;
		}
		// The gaining attribute is picked after the losing one so that it can be excluded from the
		// draw.
		byte increaseType = getPlusAttrType(decreaseType);
		HeroTraining heroTraining = getTrainingInfo(heroInfo,increaseType,increaseValue,decreaseType,decreaseValue,potentialCosume);
		
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		response.put("heroId", heroId);
		response.put("militaryExploitCosume",cosumeJungong);
		response.put("goldCosume",goldCosume);
		// The attribute values come from the record returned by createHeroTraining, not from the
		// locally built one.
		Map<String,Object> changeAttr = new HashMap<String,Object>(5,1);
		changeAttr.put("potentialCosume", potentialCosume);
		changeAttr.put("ap", heroTraining.getAp());
		changeAttr.put("dp", heroTraining.getDp());
		changeAttr.put("hp", heroTraining.getHp());
		changeAttr.put("wl", heroTraining.getWl());
		response.put("heroTraining", changeAttr);
		user.sendToClient(response);
	}
	
	/**
	 * 
	 * * <b>方法名：</b>：getTrainingInfo<br/>
	 * * @param heroInfo
	 * * @param increaseType
	 * * @param increaseValue
	 * * @param decreaseType
	 * * @param decreaseValue
	 * * @param potentialCosume
	 * * @return
	 * <br/>
	 */
	private HeroTraining getTrainingInfo(HeroInfo heroInfo,byte increaseType,int increaseValue,byte decreaseType,int decreaseValue,int potentialCosume){
		HeroTraining heroTraining = new HeroTraining();
		heroTraining.setPotentialCosume(potentialCosume);
		heroTraining.setAttr(increaseType, increaseValue);
		heroTraining.setAttr(decreaseType, -decreaseValue);
		heroTraining = HeroProcessor.getInstance().createHeroTraining(heroInfo,heroTraining);
		heroInfo.setHeroTraining(heroTraining);
		return heroTraining;
	}
	
	/**
	 * Draws the gaining attribute type from the weighted type table after removing the losing
	 * type. Because compute is called after the removal, the draw never returns the same type that
	 * loses.
	 */
	private byte getPlusAttrType(byte decreaseType){
		//增加属性类型
		Probability<Byte> increaseTypeTool = TrainingUtil.TrainingIncreaseType();
		increaseTypeTool.remove(decreaseType);
		increaseTypeTool.compute();
		byte increaseType = Probability.ByteValue(increaseTypeTool,MathUtil.randomInt(increaseTypeTool.getWeightSum()));
		return increaseType;
	}
	
	/**
	 * Repeatedly draws a losing attribute type, removing each drawn type from the pool and
	 * recomputing weights before the next draw. It stops at the first type whose base value
	 * exceeds the loss. If the pool runs out first, it returns the last type drawn even though
	 * that type is too small, and the caller then handles that case.
	 */
	private byte getReduceAttrType(HeroInfo heroInfo,int decreaseValue){
		Probability<Byte> decreaseTypeTool = TrainingUtil.TrainingDecreaseType();
		byte decreaseType = 0;
		int baseAttrValue = 0;
		//获取最终要减少的属性类型
		do {
			decreaseTypeTool.compute();
			decreaseType = Probability.ByteValue(decreaseTypeTool,MathUtil.randomInt(decreaseTypeTool.getWeightSum()));
			decreaseTypeTool.remove(decreaseType);
			baseAttrValue = getBaseAttr(heroInfo,decreaseType);
		} while (baseAttrValue<=decreaseValue&&!decreaseTypeTool.getProbabilityList().isEmpty());
		return decreaseType;
	}
	
	/**
	 * 
	 * * <b>方法名：</b>：getReduceAttrValue<br/>
	 * * @param increaseValue
	 * * @param strengthen
	 * * @return
	 * <br/>
	 */
	private int getReduceAttrValue(byte strengthen,int increaseValue){
		Probability<Integer> decreaseAttribeTool;
		if(strengthen==0){
			decreaseAttribeTool = TrainingUtil.TrainingDecreaseAttribe(increaseValue-1);
		}else{
			decreaseAttribeTool = TrainingUtil.TrainingStrengthenDecreaseAttribe(increaseValue-1);
		}
		decreaseAttribeTool.compute();
		return Probability.IntegerValue(decreaseAttribeTool,MathUtil.randomInt(decreaseAttribeTool.getWeightSum()));
	}
	
	/**
	 * 增加属性值
	 * 
	 * * <b>方法名：</b>：getPlusAttrValue<br/>
	 * * @param strengthen
	 * * @return
	 * <br/>
	 */
	private int getPlusAttrValue(byte strengthen){
		Probability<Integer> increaseAttribeTool;
		if(strengthen==0){
			//正常的增加 
			increaseAttribeTool = TrainingUtil.TrainingIncreaseAttribe();
		}else{
			increaseAttribeTool = TrainingUtil.TrainingStrengthenIncreaseAttribe();
		}
		increaseAttribeTool.compute();
		return Probability.IntegerValue(increaseAttribeTool,MathUtil.randomInt(increaseAttribeTool.getWeightSum()));
	}
	
	/**
	 * Indexes the hero's base attribute array directly by the type byte, so each type value must
	 * be a valid index into that array.
	 */
	private int getBaseAttr(HeroInfo heroInfo,byte type){
		return heroInfo.getBaseAttr()[type];
	}
}
