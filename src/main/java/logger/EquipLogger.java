/*
 * Writes one log4j info line per equipment event: gained, removed or changed. Each public method
 * first looks up the equipment prototype by the item's equip id; if none exists it logs an error
 * and writes no record. Otherwise it joins the game tag, the operation name, the player's nickname
 * and the item name with '|', adds the fields for that event, and ends with the event label in
 * brackets. The public int arrays hold the codes that each label switch recognizes.
 */
package logger;

import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;

import org.apache.log4j.Logger;

public class EquipLogger {
	private static Logger logger = Logger.getLogger(EquipLogger.class);
	
	/**
	 * Appended after every field, so each record ends with a trailing '|'.
	 */
	private static final char DIV = '|';
	private static final String GAME = "zhijiansanguo";
	
	private static final String Operate_AddEquip = "获得装备";
	private static final String Operate_DeleteEquip = "删除装备";
	private static final String Operate_UpdateEquip = "更新装备";
	
	private static void info(String logStr){
		logger.info(logStr);
	}	
	
	//添加装备
	public static int equipAdd[] = new int[]{
		0,						//商城购买
		1,						//开宝箱获得
		2,						//开礼包获得
		3,						//邮件获得
		4,						//关卡掉落 
		5,						//活动掉落
		6,						//等级掉落
		7,						//每次签到
		8,						//神秘商队
		9,						//过关斩将
	};
	
	/**
	 * The equipAdd code only selects the closing label; the fields written are the same for every
	 * source.
	 */
	public static void addEquipLog(PlayerInfo playerInfo,EquipInfo equipInfo,int equipAdd) {
		// Looked up before any text is built, so an unknown equip id yields only the error line.
		EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
		if(equipPro == null)
		{
			logger.error("角色名："+playerInfo.getNickname()+"，方法名：addEquipLog"+",无效的equipPro数据："+equipInfo.getEquipId());
			return ;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(GAME).append(DIV);
		sb.append(Operate_AddEquip).append(DIV);
		sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
		sb.append("装备名：").append(equipPro.getName()).append(DIV);
		// An unknown code such as 12 is already bracketed by the default branch, so it appears as
		// [[12]].
		sb.append("装备来源：").append("["+getAddTypeStr(equipAdd)+"]").append(DIV);	

		info(sb.toString());
	}
	
	/**
	 * Maps an acquisition code 0 to 9 to its label; any other value falls back to the bracketed
	 * number.
	 */
	private static String getAddTypeStr(int type){
		switch(type){
		case 0: return "商城购买";
		case 1: return "开宝箱获得";
		case 2: return "开礼包获得";
		case 3: return "邮件获取";
		case 4: return "关卡掉落";
		case 5: return "活动掉落";
		case 6: return "等级掉落";
		case 7: return "每次签到";
		case 8: return "神秘商队";
		case 9: return "过关斩将";
		default:
			return "["+type+"]";
		}
	}
	
	//删除装备
	public static int equipDelete[] = new int[]{
		0,					//出售
	};
	
	/**
	 * Writes the full item state (grade, silver spent, refine level and value, owning hero id)
	 * regardless of the delete code.
	 */
	public static void deleteEquipLog(PlayerInfo playerInfo,EquipInfo equipInfo,int equipDelete) {
		EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
		if(equipPro == null)
		{
			logger.error("角色名："+playerInfo.getNickname()+"，方法名：deleteEquipLog"+",无效的equipPro数据："+equipInfo.getEquipId());
			return ;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(GAME).append(DIV);
		sb.append(Operate_DeleteEquip).append(DIV);
		sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
		sb.append("装备名：").append(equipPro.getName()).append(DIV);
		sb.append("装备等级：").append(equipInfo.getEquipGrade()).append(DIV);
		sb.append("消耗银币：").append(equipInfo.getCosumeSilver()).append(DIV);
		sb.append("精炼等级：").append(equipInfo.getRefineLevel()).append(DIV);
		sb.append("精炼经验：").append(equipInfo.getRefineValue()).append(DIV);
		sb.append("所属武将：").append(equipInfo.getHeroId()).append(DIV);
		
		
		sb.append("删除方式：").append("["+getDeleteTypeStr(equipDelete)+"]").append(DIV);
		
		info(sb.toString());
	}
	
	/**
	 * Only code 0 has a label; any other value is echoed back in brackets.
	 */
	private static String getDeleteTypeStr(int type){
		switch(type){
		case 0: return "出售";
		default:
			return "["+type+"]";
		}
	}
	
	//更新装备
	public static int equipUpdate[] = new int[]{
		0,					//强化
		1,					//精炼
		2,					//穿上
		3,					//卸下
	};
	
	/**
	 * After the common fields, writes only those tied to the code: 0 grade and silver spent, 1
	 * refine level and value, 2 and 3 the owning hero id.
	 */
	public static void updateEquipLog(PlayerInfo playerInfo,EquipInfo equipInfo,int equipUpdate) {
		EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
		if(equipPro == null)
		{
			logger.error("角色名："+playerInfo.getNickname()+"，方法名：updateEquipLog"+",无效的equipPro数据："+equipInfo.getEquipId());
			return ;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(GAME).append(DIV);
		sb.append(Operate_UpdateEquip).append(DIV);
		sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
		sb.append("装备名：").append(equipPro.getName()).append(DIV);

		
		//按类型记录详细改变
		switch(equipUpdate){
		//强化
		case 0:{
			sb.append("装备等级：").append(equipInfo.getEquipGrade()).append(DIV);
			sb.append("消耗银币：").append(equipInfo.getCosumeSilver()).append(DIV);
			break;
		}
		//精炼
		case 1:{
			sb.append("精炼等级：").append(equipInfo.getRefineLevel()).append(DIV);
			sb.append("精炼经验：").append(equipInfo.getRefineValue()).append(DIV);
			break;
		}
		//穿上
		case 2:{
			sb.append("所属武将：").append(equipInfo.getHeroId()).append(DIV);
			break;
		}
		//卸下
		case 3:{
			sb.append("所属武将：").append(equipInfo.getHeroId()).append(DIV);
			break;
		}
		}
		
		// A code outside 0 to 3 matches no case above, so the record holds only the common fields
		// plus this label.
		sb.append("更新方式：").append("["+getUpdateTypeStr(equipUpdate)+"]").append(DIV);
		
		info(sb.toString());
	}
	
	/**
	 * Maps an update code 0 to 3 to its label; any other value comes back as the bracketed number.
	 */
	private static String getUpdateTypeStr(int type){
		switch(type){
		case 0: return "强化";
		case 1: return "精炼";
		case 2: return "穿上";
		case 3: return "卸下";
		default:
			return "["+type+"]";
		}
	}

}
