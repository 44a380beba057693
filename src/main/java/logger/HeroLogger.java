/*
 * Writes one log4j info line per hero event: gained, removed or changed. Each public method looks
 * up the hero prototype by hero id and, when it is missing, logs an error naming the method and
 * the id and stops without an info record. Otherwise it joins the game tag, the operation name,
 * the nickname, the hero id and the prototype name with '|', appends the fields for that event,
 * and closes with the bracketed event label. The public int arrays hold the codes that each
 * private label switch recognizes.
 */
package logger;

import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;

import org.apache.log4j.Logger;

/**
 * 武将日志类
 */
public class HeroLogger {
	
	private static Logger logger = Logger.getLogger(HeroLogger.class);

	/**
	 * Every field is followed by this separator, so each record ends in '|'.
	 */
	private static final char DIV = '|';
	private static final String GAME = "zhijiansanguo";
		
	private static final String Operate_AddHero = "获得武将";
	private static final String Operate_DeleteHero = "删除武将";
	private static final String Operate_UpdateHero = "更新武将";
	
	private static void info(String logStr){
		logger.info(logStr);
	}
	
	//添加武将
	public static int heroAdd[] = new int[]{
			0,		//商城购买
			1,		//求将
			2,		//武将令合成武将
		};
		
		/**
		 * Records level and the total plus four per-stat potentials at the moment of gain; the
		 * heroAdd code only selects the closing label.
		 */
		public static void addHeroLog(PlayerInfo playerInfo,HeroInfo heroInfo,int heroAdd) {
			// A missing prototype means no info record at all, only the error line below.
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			if(heroPro == null){
				logger.error("角色名："+playerInfo.getNickname()+"，方法名：addHeroLog"
						   +",无效的HeroData数据："+heroInfo.getHeroId());
				return ;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(GAME).append(DIV);
			sb.append(Operate_AddHero).append(DIV);
			sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
			sb.append("武将ID：").append(heroInfo.getHeroId()).append(DIV);
			sb.append("武将名：").append(heroPro.getName()).append(DIV);
			sb.append("等级：").append(heroInfo.getHeroLevel()).append(DIV);
			sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
			sb.append("气血潜力点：").append(heroInfo.getHpPotential()).append(DIV);
			sb.append("攻击潜力点：").append(heroInfo.getApPotential()).append(DIV);
			sb.append("防御潜力点：").append(heroInfo.getDpPotential()).append(DIV);
			sb.append("武力潜力点：").append(heroInfo.getWlPotential()).append(DIV);
		
			// An unknown code such as 7 renders as [[7]], since the default branch already
			// brackets the number.
			sb.append("武将来源：").append("["+getHeroTypeAddStr(heroAdd)+"]").append(DIV);
		
			info(sb.toString());
		}
		
		/**
		 * Maps an acquisition code 0 to 2 to its label; other values come back bracketed.
		 */
		private static String getHeroTypeAddStr(int type){
			switch(type){
			case 0: return "商城购买";
			case 1: return "求将";
			case 2: return "武将令合成";
			default:
				return "["+type+"]";
			}
		}

		//删除武将
		public static int heroDelete[] = new int[]{
			0,		//授艺消耗
			1,		//将魂消耗
	
		};
		
		/**
		 * Logs every field addHeroLog writes plus current exp, total exp and breakthrough count,
		 * whatever the delete code.
		 */
		public static void deleteHeroLog(PlayerInfo playerInfo,HeroInfo heroInfo,int heroDelete) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			if(heroPro == null){
				logger.error("角色名："+playerInfo.getNickname()+"，方法名：deleteHeroLog"
						   +",无效的HeroData数据："+heroInfo.getHeroId());
				return ;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(GAME).append(DIV);
			sb.append(Operate_DeleteHero).append(DIV);
			sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
			sb.append("武将ID：").append(heroInfo.getHeroId()).append(DIV);
			sb.append("武将名：").append(heroPro.getName()).append(DIV);
			sb.append("等级：").append(heroInfo.getHeroLevel()).append(DIV);
			sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
			sb.append("气血潜力点：").append(heroInfo.getHpPotential()).append(DIV);
			sb.append("攻击潜力点：").append(heroInfo.getApPotential()).append(DIV);
			sb.append("防御潜力点：").append(heroInfo.getDpPotential()).append(DIV);
			sb.append("武力潜力点：").append(heroInfo.getWlPotential()).append(DIV);
			sb.append("经验：").append(heroInfo.getHeroExp()).append(DIV);
			sb.append("总经验：").append(heroInfo.getTotalExp()).append(DIV);
			sb.append("突破次数：").append(heroInfo.getBreakCount()).append(DIV);
		
			sb.append("删除方式：").append("["+getHeroTypeDeleteStr(heroDelete)+"]").append(DIV);
		
			info(sb.toString());
		}
		
		/**
		 * Codes 0 and 1 have labels; anything else is echoed back in brackets.
		 */
		private static String getHeroTypeDeleteStr(int type){
			switch(type){
			case 0: return "授艺消耗";
			case 1: return "将魂消耗";
			default:
				return "["+type+"]";
			}
		}
		
		//修改武将
		public static int heroUpdate[] = new int[]{
			0,								//升级
			1,								//培养
			2,								//授艺
			3,								//上阵
			4,								//下阵
			5,								//突破	
		};
		
		
		/**
		 * After the common fields, writes only those tied to the code: 0 and 2 level, potential,
		 * exp and total exp; 1 the total and four per-stat potentials; 5 potential and
		 * breakthrough count; 3 and 4 nothing extra.
		 */
		public static void updateHeroLog(PlayerInfo playerInfo,HeroInfo heroInfo,int heroUpdate) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			if(heroPro == null){
				logger.error("角色名："+playerInfo.getNickname()+"，方法名：updateHeroLog"
						   +",无效的HeroData数据："+heroInfo.getHeroId());
				return ;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(GAME).append(DIV);
			sb.append(Operate_UpdateHero).append(DIV);
			sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
			sb.append("武将ID：").append(heroInfo.getHeroId()).append(DIV);
			sb.append("武将名：").append(heroPro.getName()).append(DIV);
		
			//按类型记录详细改变
			switch(heroUpdate){
			//升级
			case 0:{
				sb.append("等级：").append(heroInfo.getHeroLevel()).append(DIV);
				sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
				sb.append("经验：").append(heroInfo.getHeroExp()).append(DIV);
				sb.append("总经验：").append(heroInfo.getTotalExp()).append(DIV);
				break;
			}
			//培养
			case 1:{
				sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
				sb.append("气血潜力点：").append(heroInfo.getHpPotential()).append(DIV);
				sb.append("攻击潜力点：").append(heroInfo.getApPotential()).append(DIV);
				sb.append("防御潜力点：").append(heroInfo.getDpPotential()).append(DIV);
				sb.append("武力潜力点：").append(heroInfo.getWlPotential()).append(DIV);
				break;
			}
			//授艺
			case 2:{
				sb.append("等级：").append(heroInfo.getHeroLevel()).append(DIV);
				sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
				sb.append("经验：").append(heroInfo.getHeroExp()).append(DIV);
				sb.append("总经验：").append(heroInfo.getTotalExp()).append(DIV);
				break;
			}
			//突破
			case 5:{
				// Case order in a switch does not affect matching, so placing 5 before 3 and 4
				// changes nothing.
				sb.append("潜力点：").append(heroInfo.getPotential()).append(DIV);
				sb.append("突破次数：").append(heroInfo.getBreakCount()).append(DIV);
				break;
			}
			//上阵
			case 3:{
				
				// Joining or leaving the lineup adds no fields, so those records carry only the
				// common fields and the label.
				break;
			}
			//下阵
			case 4:{
				break;
			}
			
		}

		// A code outside 0 to 5 skips every case and reaches here with only the common fields.
		sb.append("修改方式：").append("["+getHeroTypeUpdateStr(heroUpdate)+"]").append(DIV);
		
		info(sb.toString());
	}
		
	/**
	 * Maps an update code 0 to 5 to its label; any other value returns as the bracketed number.
	 */
	private static String getHeroTypeUpdateStr(int type){
		switch(type){
		case 0: return "升级";
		case 1: return "培养";
		case 2: return "授艺";
		case 3: return "上阵";
		case 4: return "下阵";
		case 5: return "突破";
		default:
			return "["+type+"]";
		}
	}

}
