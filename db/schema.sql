-- Player (p_*) and global (g_*) tables and the two stored procedures.
-- Load into an empty database: mariadb -h127.0.0.1 -uroot gameserver < db/schema.sql
-- Columns are the snake_case of the bean properties (DaoHelper maps player_id -> playerId).

CREATE TABLE p_user (
  id BIGINT NOT NULL AUTO_INCREMENT,
  username VARCHAR(64) NOT NULL,
  register_time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  UNIQUE KEY (username)
) ENGINE=InnoDB AUTO_INCREMENT=10000 DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_login_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  username VARCHAR(64),
  session_id BIGINT NOT NULL DEFAULT 0,
  ip VARCHAR(128),
  login_time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_logout_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  username VARCHAR(64),
  session_id BIGINT NOT NULL DEFAULT 0,
  ip VARCHAR(128),
  logout_time BIGINT NOT NULL DEFAULT 0,
  message VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_info (
  player_id BIGINT NOT NULL,
  nickname VARCHAR(64),
  prestige_level INT NOT NULL DEFAULT 1,
  morale INT NOT NULL DEFAULT 0,
  prestige INT NOT NULL DEFAULT 0,
  vip_level INT NOT NULL DEFAULT 0,
  gold INT NOT NULL DEFAULT 0,
  pay_gold INT NOT NULL DEFAULT 0,
  silver INT NOT NULL DEFAULT 0,
  skill_point INT NOT NULL DEFAULT 0,
  jun_ling INT NOT NULL DEFAULT 0,
  ti_li INT NOT NULL DEFAULT 0,
  last_recover_time BIGINT NOT NULL DEFAULT 0,
  arena_challenge_count INT NOT NULL DEFAULT 0,
  item_add_arena_challenge_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_no_basic_info (
  player_id BIGINT NOT NULL,
  compose_skill_count INT NOT NULL DEFAULT 0,
  last_ask_battle_time BIGINT NOT NULL DEFAULT 0,
  dong_zhuo_total_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_jungong (
  player_id BIGINT NOT NULL,
  jungong INT NOT NULL DEFAULT 0,
  recover_jungong_time BIGINT NOT NULL DEFAULT 0,
  normal_count INT NOT NULL DEFAULT 0,
  high_count INT NOT NULL DEFAULT 0,
  earnings_ratio INT NOT NULL DEFAULT 1,
  reset_bai_shen_time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_hero (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_id INT NOT NULL,
  hero_level INT NOT NULL DEFAULT 1,
  hero_exp INT NOT NULL DEFAULT 0,
  exp_sum INT NOT NULL DEFAULT 0,
  -- the SQL writes exp_sum, HeroInfo reads totalExp
  total_exp INT AS (exp_sum) VIRTUAL,
  break_count INT NOT NULL DEFAULT 0,
  potential INT NOT NULL DEFAULT 0,
  hp_potential INT NOT NULL DEFAULT 0,
  ap_potential INT NOT NULL DEFAULT 0,
  dp_potential INT NOT NULL DEFAULT 0,
  wl_potential INT NOT NULL DEFAULT 0,
  innate_skill_pkid BIGINT NOT NULL DEFAULT -1,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- no unique (player_id, position): Handler5004 swaps positions one UPDATE at a time
CREATE TABLE p_player_combat_hero (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_id INT NOT NULL DEFAULT -1,
  position INT NOT NULL DEFAULT 0,
  skill2 BIGINT NOT NULL DEFAULT -1,
  skill3 BIGINT NOT NULL DEFAULT -1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_recruit_hero (
  player_id BIGINT NOT NULL,
  low_last_time BIGINT NOT NULL DEFAULT 0,
  middle_last_time BIGINT NOT NULL DEFAULT 0,
  high_last_time BIGINT NOT NULL DEFAULT 0,
  low_free_count INT NOT NULL DEFAULT 0,
  low_frist_buy TINYINT NOT NULL DEFAULT 0,
  middle_frist_buy TINYINT NOT NULL DEFAULT 0,
  high_frist_buy TINYINT NOT NULL DEFAULT 0,
  low_buy_count INT NOT NULL DEFAULT 0,
  middle_buy_count INT NOT NULL DEFAULT 0,
  high_buy_count INT NOT NULL DEFAULT 0,
  purple_count INT NOT NULL DEFAULT 0,
  credits INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_hero_training (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_pkid BIGINT NOT NULL,
  potential_cosume INT NOT NULL DEFAULT 0,
  ap INT NOT NULL DEFAULT 0,
  dp INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  wl INT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_hero_soul (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_id INT NOT NULL,
  count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_equip (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_id INT NOT NULL DEFAULT -1,
  equip_id INT NOT NULL,
  equip_grade INT NOT NULL DEFAULT 1,
  cosume_silver INT NOT NULL DEFAULT 0,
  refine_level INT NOT NULL DEFAULT 0,
  refine_value INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_skill (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  hero_id INT NOT NULL DEFAULT -1,
  skill_id INT NOT NULL,
  skill_grade INT NOT NULL DEFAULT 1,
  innate TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_skill_debris (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  skill_id INT NOT NULL,
  param1 INT NOT NULL DEFAULT 0,
  param2 INT NOT NULL DEFAULT 0,
  param3 INT NOT NULL DEFAULT 0,
  param4 INT NOT NULL DEFAULT 0,
  param5 INT NOT NULL DEFAULT 0,
  param6 INT NOT NULL DEFAULT 0,
  param7 INT NOT NULL DEFAULT 0,
  param8 INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_cosume_item (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  cosume_item_id INT NOT NULL,
  count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_stage_progress (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  stage_id INT NOT NULL,
  star_count INT NOT NULL DEFAULT 0,
  fix_drop_reward TINYINT NOT NULL DEFAULT 0,
  challenge_count INT NOT NULL DEFAULT 0,
  total_victory_count INT NOT NULL DEFAULT 0,
  total_challenge_count INT NOT NULL DEFAULT 0,
  trigger_start_talk TINYINT NOT NULL DEFAULT 0,
  trigger_end_talk TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_skipmatch_record (
  id BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  chapter_id INT NOT NULL,
  type TINYINT NOT NULL DEFAULT 0,
  time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_player_skipmatch_reward (
  id BIGINT NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_achievement_info (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  kind_id INT NOT NULL DEFAULT 0,
  ach_id INT NOT NULL DEFAULT 0,
  param INT NOT NULL DEFAULT 0,
  update_time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_jiang_hun (
  player_id BIGINT NOT NULL,
  level INT NOT NULL DEFAULT 0,
  exp INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_open_treasure_record (
  player_id BIGINT NOT NULL,
  gold_a_trait_score INT NOT NULL DEFAULT 0,
  gold_b_trait_score INT NOT NULL DEFAULT 0,
  gold_c_trait_score INT NOT NULL DEFAULT 0,
  gold_d_trait_score INT NOT NULL DEFAULT 0,
  gold_open_a_trait_count INT NOT NULL DEFAULT 0,
  gold_open_b_trait_count INT NOT NULL DEFAULT 0,
  gold_open_c_trait_count INT NOT NULL DEFAULT 0,
  gold_open_d_trait_count INT NOT NULL DEFAULT 0,
  silver_b_trait_score INT NOT NULL DEFAULT 0,
  silver_c_trait_score INT NOT NULL DEFAULT 0,
  silver_d_trait_score INT NOT NULL DEFAULT 0,
  silver_open_b_trait_count INT NOT NULL DEFAULT 0,
  silver_open_c_trait_count INT NOT NULL DEFAULT 0,
  silver_open_d_trait_count INT NOT NULL DEFAULT 0,
  copper_c_trait_score INT NOT NULL DEFAULT 0,
  copper_d_trait_score INT NOT NULL DEFAULT 0,
  copper_open_c_trait_count INT NOT NULL DEFAULT 0,
  copper_open_d_trait_count INT NOT NULL DEFAULT 0,
  wooden_c_trait_score INT NOT NULL DEFAULT 0,
  wooden_d_trait_score INT NOT NULL DEFAULT 0,
  wooden_open_c_trait_count INT NOT NULL DEFAULT 0,
  wooden_open_d_trait_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_merchandise_trade_event (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchandise_id INT NOT NULL,
  player_id BIGINT NOT NULL,
  time BIGINT NOT NULL DEFAULT 0,
  merchandise_count INT NOT NULL DEFAULT 0,
  item_id INT NOT NULL DEFAULT 0,
  item_count INT NOT NULL DEFAULT 0,
  sale_price INT NOT NULL DEFAULT 0,
  trade_price INT NOT NULL DEFAULT 0,
  sale_flag TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_mail_info (
  mail_id BIGINT NOT NULL AUTO_INCREMENT,
  mail_type TINYINT NOT NULL DEFAULT 0,
  send_time BIGINT NOT NULL DEFAULT 0,
  cluster TINYINT NOT NULL DEFAULT 0,
  player_id BIGINT NOT NULL DEFAULT 0,
  player_name VARCHAR(64),
  title VARCHAR(255),
  content TEXT,
  has_item TINYINT NOT NULL DEFAULT 0,
  item_list TEXT,
  PRIMARY KEY (mail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_mail_in_box (
  mail_id BIGINT NOT NULL,
  to_player_id BIGINT NOT NULL,
  has_item TINYINT NOT NULL DEFAULT 0,
  send_time BIGINT NOT NULL DEFAULT 0,
  open_time BIGINT NOT NULL DEFAULT 0,
  obtain_item TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (mail_id, to_player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_show_info (
  player_id BIGINT NOT NULL,
  show_info TEXT,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_emigrated_info (
  player_id BIGINT NOT NULL,
  nickname VARCHAR(64),
  prestige_level INT NOT NULL DEFAULT 0,
  current_wave INT NOT NULL DEFAULT 0,
  today_max_wave INT NOT NULL DEFAULT 0,
  last_wave INT NOT NULL DEFAULT 0,
  current_food INT NOT NULL DEFAULT 0,
  current_max_food INT NOT NULL DEFAULT 0,
  today_max_food INT NOT NULL DEFAULT 0,
  last_food INT NOT NULL DEFAULT 0,
  five_wave_total_food INT NOT NULL DEFAULT 0,
  ap_addtion_per INT NOT NULL DEFAULT 0,
  dp_addtion_per INT NOT NULL DEFAULT 0,
  hp_addtion_per INT NOT NULL DEFAULT 0,
  wl_addtion_per INT NOT NULL DEFAULT 0,
  three_wave_food_addtion TINYINT NOT NULL DEFAULT 0,
  ap_select_addtion_per INT NOT NULL DEFAULT 0,
  dp_select_addtion_per INT NOT NULL DEFAULT 0,
  hp_select_addtion_per INT NOT NULL DEFAULT 0,
  wl_select_addtion_per INT NOT NULL DEFAULT 0,
  five_wave_reward TINYINT NOT NULL DEFAULT 0,
  person_count INT NOT NULL DEFAULT 0,
  last_battle_time BIGINT NOT NULL DEFAULT 0,
  elite_npc_id INT NOT NULL DEFAULT 0,
  elite_monster_count INT NOT NULL DEFAULT 0,
  elite_random_key_item_id INT NOT NULL DEFAULT 0,
  normal_npc_id INT NOT NULL DEFAULT 0,
  normal_monster_count INT NOT NULL DEFAULT 0,
  normal_random_key_item_id INT NOT NULL DEFAULT 0,
  today_gain_key_count INT NOT NULL DEFAULT 0,
  today_emigrated_count INT NOT NULL DEFAULT 0,
  total_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- no unique (player_id, person_count): today's rows go in before yesterday's are deleted
CREATE TABLE p_emigrated_ranking (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  ranking INT NOT NULL DEFAULT 0,
  person_count INT NOT NULL DEFAULT 0,
  nickname VARCHAR(64),
  prestige_level INT NOT NULL DEFAULT 0,
  ranking_days INT NOT NULL DEFAULT 0,
  wave INT NOT NULL DEFAULT 0,
  food INT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_emigrated_ranking_backup (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  ranking INT NOT NULL DEFAULT 0,
  person_count INT NOT NULL DEFAULT 0,
  nickname VARCHAR(64),
  prestige_level INT NOT NULL DEFAULT 0,
  ranking_days INT NOT NULL DEFAULT 0,
  wave INT NOT NULL DEFAULT 0,
  food INT NOT NULL DEFAULT 0,
  -- bound as the text 'yyyy/MM/dd HH:mm:ss.SSS'
  time DATETIME(3),
  PRIMARY KEY (pkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_emigrated_wave_reward_record (
  player_id BIGINT NOT NULL,
  reward_id INT NOT NULL,
  food_count INT NOT NULL DEFAULT 0,
  silver_reward INT NOT NULL DEFAULT 0,
  key_reward TINYINT NOT NULL DEFAULT 0,
  treasure_reward TINYINT NOT NULL DEFAULT 0,
  gold_reward TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id, reward_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_activity_sign_in (
  player_id BIGINT NOT NULL,
  last_sign_in_time BIGINT NOT NULL DEFAULT 0,
  sign_in_count INT NOT NULL DEFAULT 0,
  max_sign_in_count INT NOT NULL DEFAULT 0,
  total_sign_in_count INT NOT NULL DEFAULT 0,
  sign_in_reward_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_activity_plumwine (
  player_id BIGINT NOT NULL,
  wine_count INT NOT NULL DEFAULT 0,
  plumwine_list TEXT,
  -- the SQL writes plumwine_list, ActivityPlumwine reads jsonStr
  json_str TEXT AS (plumwine_list) VIRTUAL,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_activity_know_world (
  player_id BIGINT NOT NULL,
  topic_id INT NOT NULL DEFAULT -1,
  answer_count INT NOT NULL DEFAULT 0,
  right_count INT NOT NULL DEFAULT 0,
  last_answer_time BIGINT NOT NULL DEFAULT 0,
  is_reward TINYINT NOT NULL DEFAULT 0,
  remove_option1 TINYINT NOT NULL DEFAULT 0,
  remove_option2 TINYINT NOT NULL DEFAULT 0,
  remove_option3 TINYINT NOT NULL DEFAULT 0,
  remove_option4 TINYINT NOT NULL DEFAULT 0,
  reward_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_activity_emperor (
  player_id BIGINT NOT NULL,
  emperor_round INT NOT NULL DEFAULT 1,
  emperor_count INT NOT NULL DEFAULT 0,
  last_emperor_time BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE p_activity_caravan (
  player_id BIGINT NOT NULL,
  caravan_number INT NOT NULL DEFAULT 0,
  last_caravan_time BIGINT NOT NULL DEFAULT 0,
  today_caravan_obtain_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE g_global_tasks (
  id INT NOT NULL AUTO_INCREMENT,
  task VARCHAR(64) NOT NULL,
  type VARCHAR(32) NOT NULL DEFAULT 'TYPE_NONE',
  last_activation BIGINT NOT NULL DEFAULT 0,
  param1 VARCHAR(64),
  param2 VARCHAR(64),
  param3 VARCHAR(64),
  PRIMARY KEY (id),
  UNIQUE KEY (task)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- player_id is a player (>= 10000) or an arena NPC (< 10000); no unique ranking: a swap updates two rows in turn
CREATE TABLE g_arena_ranking (
  pkid BIGINT NOT NULL AUTO_INCREMENT,
  player_id BIGINT NOT NULL,
  nickname VARCHAR(64),
  ranking INT NOT NULL DEFAULT 0,
  type TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (pkid),
  UNIQUE KEY (player_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE g_game_manage (
  id INT NOT NULL AUTO_INCREMENT,
  username VARCHAR(64) NOT NULL,
  password VARCHAR(128) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DELIMITER //

-- daily: every player's stage challenge count back to 0, as ChapterProgress.resetAllProgress does online
CREATE PROCEDURE clearStageChallengeCount()
BEGIN
  UPDATE p_stage_progress SET challenge_count = 0;
END//

-- EmigratedInfo.resetEveryDay() for every row (assignments run left to right: carry-over first);
-- the ranking and its backup are moved in Java before the call
CREATE PROCEDURE flushTodayEmigrated()
BEGIN
  UPDATE p_emigrated_info SET
    last_wave = IF(today_emigrated_count > 0, today_max_wave, last_wave),
    last_food = IF(today_emigrated_count > 0, today_max_food, last_food),
    current_wave = 0, current_food = 0, current_max_food = 0,
    ap_addtion_per = 0, dp_addtion_per = 0, hp_addtion_per = 0, wl_addtion_per = 0,
    five_wave_total_food = 0, five_wave_reward = 0, three_wave_food_addtion = 0,
    elite_random_key_item_id = 0, normal_random_key_item_id = 0,
    elite_npc_id = 0, elite_monster_count = 0, normal_npc_id = 0, normal_monster_count = 0,
    ap_select_addtion_per = 0, dp_select_addtion_per = 0, hp_select_addtion_per = 0, wl_select_addtion_per = 0,
    today_max_wave = 0, today_max_food = 0, today_gain_key_count = 0, today_emigrated_count = 0;
END//

DELIMITER ;
