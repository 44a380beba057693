/*
 * Transfers a source hero's accumulated experience to a target hero and then deletes the source.
 * It consumes one item, with id 5001 for mode 0 and id 5002 for any other mode. Mode 0 transfers
 * 80 percent of the experience and the other modes transfer all of it. Before any change, the
 * target's attributes, level and potential are captured as oldAttr. After the item is used, the
 * experience added, the target saved and the source deleted, the same fields are gathered again as
 * newAttr so the client can compare them.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;
import com.wellenix.service.item.CosumeItemService;
import com.wellenix.util.HeroExpUtils;

import java.util.Map;

/**
 * User Handler
 * 【5012】武将授绩
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5012_ExecuteHeroPassOnExp]</b></p>
 */
public class Handler5012_ExecuteHeroPassOnExp extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		// param
		int srcHeroId = request.getIntParam("srcHeroId");
		int tarHeroId = request.getIntParam("tarHeroId");
		byte mode = request.getByteParam("mode");
		// 参数检测
		if(srcHeroId<0 || tarHeroId<0 || mode<0 || srcHeroId==tarHeroId){
			sendError(request,"参数错误!");
			return ;
		}
		HeroPrototype srcHeroPro = PrototypeProcessor.getInstance().getHeroPrototype(srcHeroId);
		HeroPrototype tarHeroPro = PrototypeProcessor.getInstance().getHeroPrototype(tarHeroId);
		if(srcHeroPro==null || tarHeroPro==null){
			sendError(request,"武将不存在!");
			return ;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo srcHeroInfo = playerHeros.getHero(srcHeroId);
		HeroInfo tarHeroInfo = playerHeros.getHero(tarHeroId);
		if(srcHeroInfo==null || tarHeroInfo==null){
			sendError(request,"你没有这个武将！");
			return ;
		}
		//授艺武将等级必须大于1级
		if(srcHeroInfo.getHeroLevel()<=1){
			sendError(request,"武将等级必须大于1级！");
			return ;
		}
		//上阵武将不能授艺
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		if(playerCombatHeros.existHero(srcHeroId)){
			sendError(request,"上阵武将不能被授艺！");
			return ;
		}
		//扣除道具
		PlayerPackage playerPackage = user.getPlayerPackage();
		CosumeItem cosumeItem = null;
		// The item is only checked here; it is consumed later, after all checks have passed.
		if(mode==0){
			//传功丹
			cosumeItem = playerPackage.getCosumeItemByCosumeItemId(5001);
			if(cosumeItem==null||cosumeItem.getCount()<=0){
				sendError(request,"对不起，你没有传功丹！");
				return ;
			}
		}else{
			//高级传功丹
			cosumeItem = playerPackage.getCosumeItemByCosumeItemId(5002);
			if(cosumeItem==null||cosumeItem.getCount()<=0){
				sendError(request,"对不起，你没有高级传功丹！");
				return ;
			}
		}
		int totalExp = getModeExp(mode,srcHeroInfo.getTotalExp());
		
		//1.被授艺武将属性
		int oldLevel = tarHeroInfo.getHeroLevel();//武将等级
		Map<String,Object> oldAttr = null;
		//英雄属性
		CombatHeroInfo combatHero = playerCombatHeros.getCombatHeroByHeroId(tarHeroId);
		if(combatHero==null){
			oldAttr = tarHeroInfo.getHeroAttrData();
		}else{
			oldAttr = combatHero.getAttrData();
		}
		oldAttr.put("level", oldLevel);
		oldAttr.put("potential", tarHeroInfo.getPotential());
		
		//使用道具
		CosumeItemService.getInstance().useCosumeItem(user, cosumeItem, 1);
		// 授绩
		HeroExpUtils.AddTeachExp(tarHeroInfo, totalExp);
		int newLevel = tarHeroInfo.getHeroLevel(); //新等级
		//保存
		HeroProcessor.getInstance().updateHeroInfo(tarHeroInfo);
		user.UpdateHero(tarHeroInfo.getPkid());
		//删除原有武将
		HeroService.getInstance().deleteHero(user, srcHeroId);
		user.UpdateHero(srcHeroInfo.getPkid());
		
		// 新增加的属性值
		Map<String,Object> newAttr = null;
		if(combatHero==null){
			newAttr = tarHeroInfo.getHeroAttrData();
		}else{
			// For a fielded target, attributes are recomputed with the jianghun attribute so that
			// the new level shows in newAttr.
			combatHero.computeAttribute(user.getJiangHunAttribute());
			newAttr = combatHero.getAttrData();
		}
		newAttr.put("level", newLevel);
		newAttr.put("potential", tarHeroInfo.getPotential());
		
		
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		response.put("srcHeroId", srcHeroId);
		response.put("tarHeroId", tarHeroId);
		response.put("oldAttr", oldAttr);
		response.put("newAttr", newAttr);
		user.sendToClient(response);
	}
	
	/**
	 * 
	 * * <b>方法名：</b>：getModeExp<br/>
	 * * @param totalExp
	 * * @return
	 * <br/>
	 */
	private int getModeExp(byte mode,int totalExp){
		// 其他模式全额
		if(mode==0){
			totalExp = ((int)(totalExp*0.8f));
		}
		return totalExp;
	}
}
