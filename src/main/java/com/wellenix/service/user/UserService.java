/*
 * Tracks online users in two concurrent maps, by id and by username, with a running count kept in
 * step by putOnlineUser and removeUser. It also builds User objects from storage. loadUserInfo
 * fetches or creates the account, fills player info, heroes, combat lineup, equipment, skills,
 * training, fragments, stage progress, scout records and the package, then links equipment and
 * skills onto hero instances before the caches and computations run. createUserInfo runs only the
 * create-with-defaults steps, and getPartUserInfo loads just an opponent's lineup.
 */
package com.wellenix.service.user;

import com.wellenix.constants.GameConstants;
import com.wellenix.process.achievement.events.DiWeiXianHe;
import com.wellenix.process.achievement.events.WeiZhenTianXia;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.PlayerSkipmatchRecord;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.chapter.beans.StagePrototype;
import com.wellenix.process.cosumeitem.CosumeItemProcessor;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroTraining;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.UserProcessor;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.mina.core.session.IoSession;

public class UserService {
	private static final UserService instance = new UserService();
	private UserService() {
		
	}
	public static final UserService getInstance(){
		return instance;
	}
	
	/**
	 * 在线人数
	 */
	private final AtomicInteger onlineSize = new AtomicInteger(0);
	/**
	 * userId --> User
	 */
	private final ConcurrentHashMap<Long,User> userIdMap =  new ConcurrentHashMap<Long,User>();
	/**
	 * username --> User
	 */
	private final ConcurrentHashMap<String,User> usernameMap = new ConcurrentHashMap<String,User>();
	
	/**
	 * 获取在线的玩家
	 * @return
	 */
	public ConcurrentHashMap<Long, User> getOnlineUsers(){
		// The live map is returned, not a copy; anything put into or removed from it directly
		// bypasses usernameMap and onlineSize.
		return userIdMap;
	}
	
	/**
	 * Synchronized on the service, so two logins for the same new username run one after the
	 * other, and the second finds the account the first created. The value of createUser is not
	 * used; the account is read back by username.
	 */
	private synchronized User getUser(final String username,final long registerTime){
		User user = loadUserByUsername(username);
		if(user == null){// 同步方法
			UserProcessor.getInstance().createUser(username, registerTime);
			return loadUserByUsername(username);
		}
		return user;
	}
	
	/**
	 * 用户登录成功后,放入在线用户缓存
	 * @param user
	 */
	public void putOnlineUser(final User user){
		// The id map is the gate: only the first put for an id adds the username entry and
		// increments the count. Putting the same user twice leaves onlineSize at 1, not 2.
		if(userIdMap.putIfAbsent(user.getId(), user) == null){
			usernameMap.put(user.getUsername(), user);
			onlineSize.incrementAndGet();
		}
	}
	
	/**
	 * 获取在线用户根据用户名 用户没有掉线返回 User 否则返回 null
	 * @param username
	 * @return
	 */
	public User getOnlineUserByUsername(final String username){
		return usernameMap.get(username);
	}
	
	/**
	 * 根据用户 id 获取在线用户，不在线返回 null
	 * @param id
	 * @return
	 */
	public User getOnlineUserById(final long id){
		return userIdMap.get(id);
	}
	
	/**
	 * 获取离线用户之根据用户名字
	 * @param username
	 * @return
	 */
	public User loadUserByUsername(final String username){
		return UserProcessor.getInstance().loadUserByUsername(username);
	}
	
	/**
	 * 获取离线用户根据用户 id
	 * @param id
	 * @return
	 */
	public User loadUserById(final long id){
		return UserProcessor.getInstance().loadUserById(id);
	}
	
	/**
	 * 利用用户名，判断用户是否存在
	 * @param username
	 * @return
	 */
	public boolean existUserByUsername(final String username) {
		// Online users are answered from memory; only names missing from usernameMap cost a
		// UserProcessor query.
		if(usernameMap.containsKey(username)){
			return true;
		}
		return UserProcessor.getInstance().existUserByUsername(username);
	}
	
	/**
	 * 利用用户 id 判断用户是否存在
	 * @param id
	 * @return
	 */
	public boolean existUserById(final long id) {
		if(userIdMap.containsKey(id)){
			return true;
		}
		return UserProcessor.getInstance().existUserById(id);
	}
	
	/**
	 * 根据用户id移除在线用户
	 * @param playerId
	 * @return
	 */
	public User removeUser(final long playerId){
		// The count drops only on a real removal, so removing one id twice decrements once. The
		// username entry is found through the removed User.
		final User user = userIdMap.remove(playerId);
		if(user == null){
			return null;
		}
		onlineSize.decrementAndGet();
		usernameMap.remove(user.getUsername());
		return user;
	}
	
	/**
	 * 获取在线人数
	 * @return
	 */
	public int onlineCount(){
		return onlineSize.get();
	}
	
	/**
	 * 记录用户登录事件
	 * @param username
	 * @param session
	 */
	public void loginEvent(final String username,final IoSession session){
		// With no remote address, the text "null" is recorded in place of the address.
		if(session.getRemoteAddress() == null) {
			UserProcessor.getInstance().loginEvent(username, session.getId(), "null", System.currentTimeMillis());
		}else {
			UserProcessor.getInstance().loginEvent(username, session.getId(), session.getRemoteAddress().toString(), System.currentTimeMillis());
		}
	}
	
	/**
	 * 记录用户离线事件
	 * @param username
	 * @param session
	 * @param reason
	 */
	public void logoutEvent(final String username,final IoSession session,final String reason){
		if(session.getRemoteAddress() == null) {
			UserProcessor.getInstance().logoutEvent(username, session.getId(), "null",System.currentTimeMillis(),reason);
		}else {
			UserProcessor.getInstance().logoutEvent(username, session.getId(), session.getRemoteAddress().toString(),System.currentTimeMillis(),reason);
		}
	}

	/**
	 * 创建用户信息
	 * @param username
	 * @param registerTime
	 */
	public void createUserInfo(final String username,final long registerTime) {
		/**
		 * 创建用户信息
		 */
		final User user = getUser(username, registerTime);
		// getUser either loads the account or creates and reloads it, and each step below likewise
		// creates its defaults only when none are stored.
		final long playerId = user.getId();
		/**
		 * 第一次登录时系统判断玩家的基本信息是否已初始化。若无，则系统默认初始化掉
		 */
		final PlayerInfo playerInfo = getPlayerInfo(username, playerId, registerTime);
		user.setPlayerInfo(playerInfo);
		// Achievement checks run once player info is attached to the user; DiWeiXianHe is also
		// given the VIP level directly.
		AchievementService.getInstance().checkAchievement(new WeiZhenTianXia(user));
		AchievementService.getInstance().checkAchievement(new DiWeiXianHe(user, playerInfo.getVipLevel()));
		/**
		 * 系统初识化玩家英雄
		 */
		final PlayerHeros playerHeros = getPlayerHeros(playerId);
		
		/**
		 * 系统默认初始化出站英雄
		 */
		getPlayerCombatHeros(playerHeros, playerId);
		/**
		 * 系统默认初始化关卡进度
		 */
		getChapterProgress(playerId);
	}
	
	/**
	 * 系统默认初始化玩家信息
	 * @param username
	 * @param playerId
	 * @param registerTime
	 * @return
	 */
	private PlayerInfo getPlayerInfo(final String username,final long playerId,final long registerTime) {
		// A stored record is returned as is. Otherwise a new one gets the username as nickname and
		// defaults seeded from registerTime, and is written through createPlayerInfo; this
		// in-memory object is returned without reloading.
		PlayerInfo playerInfo = PlayerProcessor.getInstance().queryPlayerInfoByPlayerId(playerId);
		if(playerInfo == null){
			playerInfo = new PlayerInfo();
			playerInfo.setPlayerId(playerId);
			playerInfo.setNickname(username);
			/**
			 * 玩家属性默认初始化
			 */
			playerInfo.initDefaultAttribute(registerTime);
			PlayerProcessor.getInstance().createPlayerInfo(playerInfo);
		}
		return playerInfo;
	}
	
	/**
	 * 系统不存在英雄则默认为其分配一个
	 * @param playerId
	 * @return
	 */
	private PlayerHeros getPlayerHeros(final long playerId) {
		PlayerHeros playerHeros = HeroProcessor.getInstance().loadPlayerHeros(playerId);
		if(playerHeros == null){// 生成玩家的初始英雄
			// A player with no heroes gets hero GameConstants.Init_Hero_Id. Its prototype's
			// default skill is created first because createHeroInfo takes the new skill's id. The
			// hero set is then reloaded from storage.
			final int Combat_Hero_Id = GameConstants.Init_Hero_Id;
			final HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(Combat_Hero_Id);
			final SkillInfo skillInfo = SkillProcessor.getInstance().createSkillInfo(playerId, Combat_Hero_Id, heroPro.getDefaultSkillId(),1,(byte)1);// 技能等级默认为1级
			HeroProcessor.getInstance().createHeroInfo(playerId, Combat_Hero_Id, skillInfo.getId());
			playerHeros = HeroProcessor.getInstance().loadPlayerHeros(playerId);
		}
		return playerHeros;
	}
	
	/**
	 * 系统不存在出战信息，则用第一个英雄默认分配出战英雄
	 * @param playerHeros
	 * @param playerId
	 * @return
	 */
	private PlayerCombatHeros getPlayerCombatHeros(final PlayerHeros playerHeros,final long playerId) {
		PlayerCombatHeros playerCombatHeros = HeroProcessor.getInstance().loadPlayerCombatHeros(playerId);
		if(playerCombatHeros == null){
			// With no stored lineup and at least one hero, the first listed hero is stored with 0
			// as last argument, and hero id -1 with 1; collateHeroData skips id -1. With an empty
			// hero list nothing is created and null is returned.
			if(!playerHeros.getHeros().isEmpty()) {
				final HeroInfo heroInfo = playerHeros.getHeros().get(0);
				HeroProcessor.getInstance().createCombatHeroInfo(playerId,heroInfo.getHeroId() , 0);
				HeroProcessor.getInstance().createCombatHeroInfo(playerId,-1, 1);
				playerCombatHeros = HeroProcessor.getInstance().loadPlayerCombatHeros(playerId);
			}
		}
		return playerCombatHeros;
	}
	
	/**
	 * 获取用户 关卡进度信息
	 * @param playerId
	 * @return
	 */
	private ChapterProgress getChapterProgress(final long playerId) {// chapterProgress ,用户关卡进度信息
		List<StageProgress> progtessList = ChapterProcessor.getInstance().loadStageProgress(playerId);
		// Null and empty both mean no progress, so one record for GameConstants.Init_Stage_Id is
		// created with two zero values and the list is reloaded. ChapterProgress is rebuilt from
		// scratch on every call, keyed by stage id.
		if(progtessList==null||progtessList.isEmpty()) {
			int stageId = GameConstants.Init_Stage_Id;			
			final StagePrototype stagePro =  ChapterProcessor.getInstance().getStagePrototype(stageId);
			
			ChapterProcessor.getInstance().createStageProgress(playerId, stagePro.getId(), 0, 0);
			progtessList = ChapterProcessor.getInstance().loadStageProgress(playerId);
		}
		final ChapterProgress chapterProgress = new ChapterProgress();
		for(final StageProgress stageProgress : progtessList) {
			chapterProgress.putStageProgress(stageProgress.getStageId(), stageProgress);
		}
		return chapterProgress;
	}
	
	/**
	 * 加载用户的具体信息
	 * 玩家基本信息，玩家英雄，出战英雄，玩家装备，玩家技能，英雄培养，英雄碎片，关卡进度，关卡斥候，道具背包，商队，邮件...
	 * @param username
	 * @return
	 */
	public User loadUserInfo(final String username) {
		// The current time is stored as registration time only if getUser or getPlayerInfo must
		// create a record during this load.
		final long registerTime = System.currentTimeMillis();
		final User user = getUser(username, registerTime);
		long playerId = user.getId();
		// 玩家基本信息
		final PlayerInfo playerInfo = getPlayerInfo(username, playerId, registerTime);
		user.setPlayerInfo(playerInfo);
		// 玩家英雄 , playerHero, 玩家英雄
		final PlayerHeros playerHeros = getPlayerHeros(playerId);
		user.setPlayerHeros(playerHeros);
		// 出战英雄, playerCombatHero,容纳英雄ID的包装类
		final PlayerCombatHeros playerCombatHeros = getPlayerCombatHeros(playerHeros, playerId);
		user.setPlayerCombatHeros(playerCombatHeros);
		// 玩家装备 , playerEquip	
		final PlayerEquips playerEquips = EquipProcessor.getInstance().loadPlayerEquips(playerId);
		user.setPlayerEquips(playerEquips);		
		// 玩家技能 , playerSkhill
		final PlayerSkills playerSkills = SkillProcessor.getInstance().loadPlayerSkills(playerId);
		// Skills are the last of the four sets collateHeroData needs, so the linking to heroes
		// runs right after this and before training is attached.
		user.setPlayerSkills(playerSkills);
		// 将英雄的技能，装备与英雄实例相关联
		collateHeroData(playerCombatHeros, playerHeros, playerEquips, playerSkills);
		// 玩家英雄培养信息
		final Map<Long, HeroTraining> heroTrainingMap = HeroProcessor.getInstance().loadHeroTrainings(playerId);
		// Training records are keyed by the hero's pkid, not its hero id; a hero without an entry
		// gets null.
		for(final HeroInfo heroInfo : playerHeros.getHeros()) {
			heroInfo.setHeroTraining(heroTrainingMap.get(heroInfo.getPkid()));
		}
		// 玩家英雄碎片
		final PlayerHeroSouls playerHeroSouls = new PlayerHeroSouls();
		playerHeroSouls.addHeroSouls(HeroProcessor.getInstance().loadHeroSouls(playerId));
		user.setPlayerHeroSouls(playerHeroSouls);
		
		// 关卡进度
		final ChapterProgress chapterProgress = getChapterProgress(playerId);
		user.setChapterProgress(chapterProgress);
		// 关卡领取斥侯信息
		final PlayerSkipmatchRecord playerSkipmatchRecord = new PlayerSkipmatchRecord();
		playerSkipmatchRecord.addAllSkipmatchRecordList(ChapterProcessor.getInstance().loadSkipmatchRecord(playerId));
		user.setPlayerSkipmatchRecord(playerSkipmatchRecord);
		
		// 玩家道具背包信息
		final PlayerPackage playerPackage = new PlayerPackage();
		playerPackage.setPlayerId(playerId);
		final List<CosumeItem> _cosumeItems = CosumeItemProcessor.getInstance().loadCosumeItems(playerId);
		playerPackage.addCosumeItems(_cosumeItems);
		user.setPlayerPackage(playerPackage);
		
		// 查看私人信息
		user.getCacherPlayerNoBasicInfo();
		
		// 检查玩家 商队的请求 刷新 出发时间与 请求状态
		final PlayerActivity playerActivity = user.getPlayerActivity();
		final ActivityCaravan activityCaravan = playerActivity.getActivityCaravan();
		// The caravan is checked against the current time before UpdateCaravan(true) is called.
		activityCaravan.checkCaravan(System.currentTimeMillis());
		user.UpdateCaravan(true);
		

		// 邮件信息
		user.getCacherPlayerMails();
		user.computeAttribute();
		user.flushPlayerMorale();
		
		// PlayerInfoShow
		user.storeShowInfoCacher();

		return user;
	}
	
	/**
	 * 查看对手的信息，只加载出战英雄及其英雄、装备、技能
	 * @param defendPlayerId
	 * @return
	 */
	public User  getPartUserInfo(final long defendPlayerId) {
		// Builds a detached User holding only the id and the combat lineup; it is not added to the
		// online maps. Heroes, equipment and skills are loaded only for the lineup's hero ids.
		final User defendUser = new User();
		defendUser.setId(defendPlayerId);
		// 出战英雄
		final PlayerCombatHeros playerCombatHeros = HeroProcessor.getInstance().loadPlayerCombatHeros(defendPlayerId);
		// 出战英雄相关实体...
		final List<Integer> heroIds = playerCombatHeros.getCombatHeroIds();
		final PlayerHeros playerHeros = HeroProcessor.getInstance().loadPlayerSpecifiedHeros(defendPlayerId, heroIds);
		// 出战英雄装备
		final PlayerEquips playerEquips = EquipProcessor.getInstance().loadPlayerEquips(defendPlayerId, heroIds);
		// 出战英雄技能
		final PlayerSkills playerSkills = SkillProcessor.getInstance().loadPlayerSkills(defendPlayerId, heroIds);
		// 将英雄的技能，装备与英雄实例相关联
		collateHeroData(playerCombatHeros, playerHeros, playerEquips, playerSkills);
		defendUser.setPlayerCombatHeros(playerCombatHeros);
		return defendUser;
	}

	// 将英雄的技能，装备与英雄实例相关联
	private void collateHeroData(final PlayerCombatHeros playerCombatHeros,final PlayerHeros playerHeros, final PlayerEquips playerEquips, final PlayerSkills playerSkills) {
        // Three passes only set references on already loaded objects. This first pass gives each
        // lineup slot its HeroInfo, skipping hero id -1 and ids absent from playerHeros.
        for (final CombatHeroInfo combatHeroInfo : playerCombatHeros.getCombatHeros()) {
            if(combatHeroInfo.getHeroId() == -1) {
            	continue; 
            }
            final HeroInfo heroInfo = playerHeros.getHero(combatHeroInfo.getHeroId());
            if (heroInfo != null) {
                combatHeroInfo.setHeroInfo(heroInfo);
            }
        }
        /**
         * 英雄装备
         */
        for (final EquipInfo equipInfo : playerEquips.getEquips()) {
            final HeroInfo heroInfo = playerHeros.getHero(equipInfo.getHeroId());
            if (heroInfo != null) {
            	// The equipList index is the prototype's type, so a hero holds one item per type;
            	// a later item of the same type replaces an earlier one.
            	final EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
                heroInfo.equipList[equipPro.getType()] = equipInfo;
            }
        }
        /**
         * 英雄技能
         */
        for (final SkillInfo skillInfo : playerSkills.getSkills()) {
            final HeroInfo heroInfo = playerHeros.getHero(skillInfo.getHeroId());
            if (heroInfo != null) {
                // Innate skills always go to slot 0 with position reset to 0, whether or not the
                // hero is in the lineup.
                if (skillInfo._IsInnate()) {
                    skillInfo.setPosition(0);
                    heroInfo.skillList[0] = skillInfo;
                } else {
                    // Other skills are placed only for lineup heroes, at the position the slot
                    // records for the skill's id. For example, id 77 recorded at position 2 lands
                    // in skillList[2]. A result of -1 is reported on stderr and the skill is left
                    // unplaced.
                    final CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByHeroId(heroInfo.getHeroId());
                    if (combatHeroInfo != null) {
                        final int position = combatHeroInfo.getSkillPositionByPkid(skillInfo.getId());
                        if (position == -1) {
                        	System.err.println("初始化技能出错");
                        }else{
							skillInfo.setPosition(position);
		                    heroInfo.skillList[position] = skillInfo;
                        }
                    }
                }
            }
        }
    }
	
}
