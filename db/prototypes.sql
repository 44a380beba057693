-- Prototype (t_*) tables: one column per bean property (DaoHelper maps default_skill_id -> defaultSkillId),
-- plus the names the SQL fixes (lvl/typ, _level/_type, `order`). Load after db/schema.sql.

CREATE TABLE t_chapter_prototype (
  id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  screen_x FLOAT NOT NULL DEFAULT 0,
  screen_y FLOAT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_stage_prototype (
  id INT NOT NULL,
  pid INT NOT NULL DEFAULT 0,
  next_id INT NOT NULL DEFAULT -1,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  scene_name VARCHAR(64) NOT NULL DEFAULT '',
  reward_exp INT NOT NULL DEFAULT 0,
  reward_silver INT NOT NULL DEFAULT 0,
  cosume INT NOT NULL DEFAULT 0,
  max_count INT NOT NULL DEFAULT 0,
  fix_drop_id INT NOT NULL DEFAULT 0,
  drop_id INT NOT NULL DEFAULT 0,
  npc_id INT NOT NULL DEFAULT 0,
  start_talk VARCHAR(255),
  end_talk VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_stage_npc (
  npc_id INT NOT NULL,
  npc_name VARCHAR(64) NOT NULL DEFAULT '',
  monster_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (npc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- monster tables: rows sharing monster_id are one line-up; npc_skills_str is JSON [{"skillId","intensity","probability"}]
CREATE TABLE t_stage_monster (
  monster_id INT NOT NULL,
  model_id INT NOT NULL DEFAULT 0,
  monster_name VARCHAR(64) NOT NULL DEFAULT '',
  ap INT NOT NULL DEFAULT 0,
  dp INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  wl INT NOT NULL DEFAULT 0,
  npc_skills_str TEXT,
  KEY (monster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- one row per player level 1..20 (NpcManager.getLevelDebrisNpc)
CREATE TABLE t_debris_npc (
  npc_level INT NOT NULL,
  monster_id INT NOT NULL,
  PRIMARY KEY (npc_level, monster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_debris_monster (
  monster_id INT NOT NULL,
  model_id INT NOT NULL DEFAULT 0,
  monster_name VARCHAR(64) NOT NULL DEFAULT '',
  ap INT NOT NULL DEFAULT 0,
  dp INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  wl INT NOT NULL DEFAULT 0,
  npc_skills_str TEXT,
  KEY (monster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- npc_id is the g_arena_ranking player_id of the NPC: below 10000
CREATE TABLE t_arena_npc (
  npc_id BIGINT NOT NULL,
  npc_name VARCHAR(64) NOT NULL DEFAULT '',
  monster_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (npc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_arena_monster (
  monster_id INT NOT NULL,
  model_id INT NOT NULL DEFAULT 0,
  monster_name VARCHAR(64) NOT NULL DEFAULT '',
  ap INT NOT NULL DEFAULT 0,
  dp INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  wl INT NOT NULL DEFAULT 0,
  npc_skills_str TEXT,
  KEY (monster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_emigrated_npc (
  npc_id INT NOT NULL,
  npc_name VARCHAR(64) NOT NULL DEFAULT '',
  npc_level INT NOT NULL DEFAULT 0,
  icon VARCHAR(64) NOT NULL DEFAULT '',
  monster_id INT NOT NULL DEFAULT 0,
  ap_ratio FLOAT NOT NULL DEFAULT 1,
  dp_ratio FLOAT NOT NULL DEFAULT 1,
  hp_ratio FLOAT NOT NULL DEFAULT 1,
  wl_ratio FLOAT NOT NULL DEFAULT 1,
  PRIMARY KEY (npc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_emigrated_monster (
  monster_id INT NOT NULL,
  hero_id INT NOT NULL,
  monster_level INT NOT NULL DEFAULT 1,
  monster_name VARCHAR(64) NOT NULL DEFAULT '',
  npc_skills_str TEXT,
  KEY (monster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- id is the drop package: one row per weighted item
CREATE TABLE t_drop_prototype (
  id INT NOT NULL,
  item_id INT NOT NULL,
  count INT NOT NULL DEFAULT 1,
  weight INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_drop_activity_prototype (
  drop_activity_id INT NOT NULL,
  drop_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (drop_activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- prototype_id is the id in the table of its type (1 value, 4 skill, 5 skill debris, 6 equip, 7 hero, 8 hero soul, 9 consumable)
CREATE TABLE t_item_prototype (
  item_id INT NOT NULL,
  type TINYINT NOT NULL DEFAULT 0,
  prototype_id INT NOT NULL DEFAULT 0,
  level INT NOT NULL DEFAULT 0,
  name VARCHAR(64) NOT NULL DEFAULT '',
  icon VARCHAR(64) NOT NULL DEFAULT '',
  PRIMARY KEY (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- value is an amount, a refine material id (type 4) or a gift bag id (type 3)
CREATE TABLE t_cosume_item_prototype (
  id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  icon VARCHAR(64) NOT NULL DEFAULT '',
  type TINYINT NOT NULL DEFAULT 0,
  value INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_prototype (
  skill_id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  icon VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  skill_type TINYINT NOT NULL DEFAULT 0,
  scope_type TINYINT NOT NULL DEFAULT 0,
  logic_type INT NOT NULL DEFAULT 0,
  color TINYINT NOT NULL DEFAULT 1,
  piece_always_show TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (skill_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_value_prototype (
  skill_id INT NOT NULL,
  grade INT NOT NULL,
  intensity FLOAT NOT NULL DEFAULT 0,
  probability FLOAT NOT NULL DEFAULT 0,
  recycl_return INT NOT NULL DEFAULT 0,
  upgrade_need INT NOT NULL DEFAULT 0,
  PRIMARY KEY (skill_id, grade)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_shakedice_prototype (
  flag VARCHAR(8) NOT NULL,
  num1 INT NOT NULL DEFAULT 0,
  num2 INT NOT NULL DEFAULT 0,
  num3 INT NOT NULL DEFAULT 0,
  sum INT NOT NULL DEFAULT 0,
  PRIMARY KEY (flag, num1, num2, num3)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_debris_prototype (
  id INT NOT NULL,
  skill_id INT NOT NULL,
  `order` INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  image VARCHAR(64) NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  UNIQUE KEY (skill_id, `order`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_position_hurt (
  id INT NOT NULL,
  skill_logic_type INT NOT NULL,
  target_position INT NOT NULL,
  hit_position INT NOT NULL,
  hurt_per INT NOT NULL DEFAULT 100,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_skill_power_value_prototype (
  skill_level INT NOT NULL,
  white INT NOT NULL DEFAULT 0,
  green INT NOT NULL DEFAULT 0,
  blue INT NOT NULL DEFAULT 0,
  purple INT NOT NULL DEFAULT 0,
  PRIMARY KEY (skill_level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- type is the hero's equipment slot 0..2
CREATE TABLE t_equip_prototype (
  equip_id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  icon VARCHAR(64) NOT NULL DEFAULT '',
  type TINYINT NOT NULL DEFAULT 0,
  value INT NOT NULL DEFAULT 0,
  color TINYINT NOT NULL DEFAULT 1,
  addtion INT NOT NULL DEFAULT 0,
  silver INT NOT NULL DEFAULT 0,
  refine_addtion INT NOT NULL DEFAULT 0,
  PRIMARY KEY (equip_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- lvl/typ are the names the SQL orders by; the bean reads them as level/type
CREATE TABLE t_equip_upgrade_cosume_prototype (
  lvl INT NOT NULL,
  typ TINYINT NOT NULL,
  white INT NOT NULL DEFAULT 0,
  green INT NOT NULL DEFAULT 0,
  blue INT NOT NULL DEFAULT 0,
  purple INT NOT NULL DEFAULT 0,
  PRIMARY KEY (lvl, typ)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- refine value needed in total for each refine level (only blue and purple equipment refine)
CREATE TABLE t_equip_refine_upgrade_prototype (
  level INT NOT NULL,
  blue INT NOT NULL DEFAULT 0,
  purple INT NOT NULL DEFAULT 0,
  PRIMARY KEY (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_refine_material_prototype (
  id INT NOT NULL,
  _level INT NOT NULL DEFAULT 1,
  _type TINYINT NOT NULL DEFAULT 0,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  value INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_hero_prototype (
  id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  icon VARCHAR(64) NOT NULL DEFAULT '',
  model_id INT NOT NULL DEFAULT 0,
  color TINYINT NOT NULL DEFAULT 1,
  hp INT NOT NULL DEFAULT 0,
  ap INT NOT NULL DEFAULT 0,
  dp INT NOT NULL DEFAULT 0,
  wl INT NOT NULL DEFAULT 0,
  hp_addtion FLOAT NOT NULL DEFAULT 0,
  ap_addtion FLOAT NOT NULL DEFAULT 0,
  dp_addtion FLOAT NOT NULL DEFAULT 0,
  wl_addtion FLOAT NOT NULL DEFAULT 0,
  default_skill_id INT NOT NULL DEFAULT 0,
  exp_id INT NOT NULL DEFAULT 0,
  country TINYINT NOT NULL DEFAULT 0,
  potential_addtion INT NOT NULL DEFAULT 0,
  weight INT NOT NULL DEFAULT 0,
  recruit_flag TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- `condition` is "x_<id>" (type 0 equip id, 1 skill id, 2 hero ids joined by '-', 3 country); attr_str is JSON [ap,dp,hp,wl] percent
CREATE TABLE t_hero_relation_prototype (
  id INT NOT NULL,
  hero_id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  type TINYINT NOT NULL DEFAULT 0,
  `condition` VARCHAR(64) NOT NULL DEFAULT '',
  attr_str TEXT,
  PRIMARY KEY (id),
  KEY (hero_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_hero_soul_prototype (
  hero_id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (hero_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_hero_break_prototype (
  break_id INT NOT NULL,
  color TINYINT NOT NULL,
  break_count INT NOT NULL,
  need_soul INT NOT NULL DEFAULT 0,
  potential INT NOT NULL DEFAULT 0,
  PRIMARY KEY (break_id),
  UNIQUE KEY (color, break_count)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_recruit_credits_prototype (
  recruit_count INT NOT NULL,
  need_credits INT NOT NULL DEFAULT 0,
  PRIMARY KEY (recruit_count)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- _level is the name the SQL fixes; no vip_level column (Flush_ArenaChallengeCount's subquery must see p_player_info.vip_level)
CREATE TABLE t_vip_prototype (
  _level INT NOT NULL,
  pay_gold INT NOT NULL DEFAULT 0,
  morale_per FLOAT NOT NULL DEFAULT 0,
  challenge_count INT NOT NULL DEFAULT 0,
  recover_challenge_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (_level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_game_tip_prototype (
  tip_id INT NOT NULL,
  tip_content VARCHAR(255) NOT NULL DEFAULT '',
  min_level INT NOT NULL DEFAULT 0,
  max_level INT NOT NULL DEFAULT 0,
  PRIMARY KEY (tip_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_function_open_prototype (
  func_id INT NOT NULL,
  error_info VARCHAR(255) NOT NULL DEFAULT '',
  open_type TINYINT NOT NULL DEFAULT 0,
  open_cond INT NOT NULL DEFAULT 0,
  PRIMARY KEY (func_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- id is the hero's exp_id; experience is the exp needed to leave the level
CREATE TABLE t_experience_prototype (
  id INT NOT NULL,
  level INT NOT NULL,
  experience INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id, level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- prestige is what leaves the level; skill_debris_ids_str is a JSON int array of skill ids ('[]' for none)
CREATE TABLE t_prestige_prototype (
  level INT NOT NULL,
  prestige INT NOT NULL DEFAULT 0,
  drop_id INT NOT NULL DEFAULT 0,
  reward_prestige INT NOT NULL DEFAULT 0,
  debris_reward_exp INT NOT NULL DEFAULT 0,
  debris_reward_silver INT NOT NULL DEFAULT 0,
  wine_probability INT NOT NULL DEFAULT 0,
  wine_reward_exp INT NOT NULL DEFAULT 0,
  wine_reward_count INT NOT NULL DEFAULT 0,
  levelup_reward_gold INT NOT NULL DEFAULT 0,
  levelup_reward_silver INT NOT NULL DEFAULT 0,
  caravan_reward_silver INT NOT NULL DEFAULT 0,
  signin_reward_silver INT NOT NULL DEFAULT 0,
  skill_debris_ids_str VARCHAR(255) NOT NULL DEFAULT '[]',
  PRIMARY KEY (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- need_exp is the total jiang-hun exp that leaves the level (the player's exp is never spent)
CREATE TABLE t_jiang_hun (
  level INT NOT NULL,
  need_exp INT NOT NULL DEFAULT 0,
  hp_addtion INT NOT NULL DEFAULT 0,
  ap_addtion INT NOT NULL DEFAULT 0,
  dp_addtion INT NOT NULL DEFAULT 0,
  wl_addtion INT NOT NULL DEFAULT 0,
  PRIMARY KEY (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_sign_in_reward (
  reward_id INT NOT NULL,
  reward_item1_id INT NOT NULL DEFAULT 0,
  reward_item1_count INT NOT NULL DEFAULT 0,
  reward_item2_id INT NOT NULL DEFAULT 0,
  reward_item2_count INT NOT NULL DEFAULT 0,
  reward_item3_id INT NOT NULL DEFAULT 0,
  reward_item3_count INT NOT NULL DEFAULT 0,
  show_item4_id INT NOT NULL DEFAULT 0,
  show_item4_count INT NOT NULL DEFAULT 0,
  show_item5_id INT NOT NULL DEFAULT 0,
  show_item5_count INT NOT NULL DEFAULT 0,
  show_item6_id INT NOT NULL DEFAULT 0,
  show_item6_count INT NOT NULL DEFAULT 0,
  show_item7_id INT NOT NULL DEFAULT 0,
  show_item7_count INT NOT NULL DEFAULT 0,
  show_item8_id INT NOT NULL DEFAULT 0,
  show_item8_count INT NOT NULL DEFAULT 0,
  show_item9_id INT NOT NULL DEFAULT 0,
  show_item9_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (reward_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- `condition` is an integer text, ascending within a kind
CREATE TABLE t_achievement_prototype (
  ach_id INT NOT NULL,
  next_ach_id INT NOT NULL DEFAULT 0,
  kind_id INT NOT NULL,
  level INT NOT NULL DEFAULT 0,
  `condition` VARCHAR(32) NOT NULL DEFAULT '0',
  duration_type TINYINT NOT NULL DEFAULT 0,
  reward_type TINYINT NOT NULL DEFAULT 0,
  reward_morale INT NOT NULL DEFAULT 0,
  PRIMARY KEY (ach_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_arena_ranking_reward_prototype (
  reward_id INT NOT NULL,
  min_ranking INT NOT NULL DEFAULT 0,
  max_ranking INT NOT NULL DEFAULT 0,
  minute_reward INT NOT NULL DEFAULT 0,
  battle_reward INT NOT NULL DEFAULT 0,
  PRIMARY KEY (reward_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- item_ids_str is a JSON array of t_item_prototype ids, one drawn at random
CREATE TABLE t_emperor_round_prototype (
  round INT NOT NULL,
  need_count INT NOT NULL DEFAULT 1,
  item_ids_str VARCHAR(255) NOT NULL DEFAULT '[]',
  PRIMARY KEY (round)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_caravan_reward_prototype (
  item_id INT NOT NULL,
  item_count INT NOT NULL DEFAULT 1,
  weight INT NOT NULL DEFAULT 0,
  PRIMARY KEY (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- answer is the right option, 1..4
CREATE TABLE t_know_world_prototype (
  topic_id INT NOT NULL,
  question VARCHAR(255) NOT NULL DEFAULT '',
  option1 VARCHAR(64) NOT NULL DEFAULT '',
  option2 VARCHAR(64) NOT NULL DEFAULT '',
  option3 VARCHAR(64) NOT NULL DEFAULT '',
  option4 VARCHAR(64) NOT NULL DEFAULT '',
  answer TINYINT NOT NULL DEFAULT 1,
  PRIMARY KEY (topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_emigrated_prototype (
  emigrated_id INT NOT NULL,
  person_count INT NOT NULL,
  emigrated_num INT NOT NULL,
  elite_attr_level INT NOT NULL DEFAULT 0,
  normal_attr_level INT NOT NULL DEFAULT 0,
  PRIMARY KEY (emigrated_id),
  UNIQUE KEY (person_count, emigrated_num)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- attr_mode 0 normal, 1 elite
CREATE TABLE t_emigrated_group (
  person_count INT NOT NULL,
  attr_mode INT NOT NULL,
  npc_id INT NOT NULL,
  weight INT NOT NULL DEFAULT 0,
  PRIMARY KEY (person_count, attr_mode, npc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_emigrated_wave_reward_prototype (
  reward_id INT NOT NULL,
  person_count INT NOT NULL,
  pass_wave INT NOT NULL,
  base_silver INT NOT NULL DEFAULT 0,
  key_item_id INT NOT NULL DEFAULT 0,
  key_count INT NOT NULL DEFAULT 0,
  treasure_item_id INT NOT NULL DEFAULT 0,
  treasure_count INT NOT NULL DEFAULT 0,
  gold INT NOT NULL DEFAULT 0,
  PRIMARY KEY (reward_id),
  UNIQUE KEY (person_count, pass_wave)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_emigrated_ranking_reward_prototype (
  reward_id INT NOT NULL,
  min_ranking INT NOT NULL DEFAULT 0,
  max_ranking INT NOT NULL DEFAULT 0,
  five_person_silver INT NOT NULL DEFAULT 0,
  five_person_gold INT NOT NULL DEFAULT 0,
  six_person_silver INT NOT NULL DEFAULT 0,
  six_person_gold INT NOT NULL DEFAULT 0,
  seven_person_silver INT NOT NULL DEFAULT 0,
  seven_person_gold INT NOT NULL DEFAULT 0,
  eight_person_silver INT NOT NULL DEFAULT 0,
  eight_person_gold INT NOT NULL DEFAULT 0,
  PRIMARY KEY (reward_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- merchandise_type 0 prop, 1 gift; flag 0 original price, 1 discount; on sale while start_time < now < end_time
CREATE TABLE t_shop_merchandise (
  merchandise_id INT NOT NULL,
  merchandise_name VARCHAR(64) NOT NULL DEFAULT '',
  merchandise_type TINYINT NOT NULL DEFAULT 0,
  item_id INT NOT NULL DEFAULT 0,
  item_count INT NOT NULL DEFAULT 1,
  original_price INT NOT NULL DEFAULT 0,
  current_price INT NOT NULL DEFAULT 0,
  flag TINYINT NOT NULL DEFAULT 0,
  start_time DATETIME,
  end_time DATETIME,
  PRIMARY KEY (merchandise_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- restrict_type 0 counts every player's purchases, 1 the buyer's own
CREATE TABLE t_shop_merchandise_trade_restrict (
  restrict_id INT NOT NULL,
  merchandise_id INT NOT NULL,
  restrict_type TINYINT NOT NULL DEFAULT 0,
  restrict_start_time DATETIME,
  restrict_end_time DATETIME,
  restrict_count INT NOT NULL DEFAULT 0,
  PRIMARY KEY (restrict_id),
  KEY (merchandise_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_gift_bag (
  gift_bag_id INT NOT NULL,
  gift_bag_type TINYINT NOT NULL DEFAULT 0,
  gift_bag_name VARCHAR(64) NOT NULL DEFAULT '',
  gift_bag_des VARCHAR(255) NOT NULL DEFAULT '',
  gift_bag_vip_level INT NOT NULL DEFAULT 0,
  PRIMARY KEY (gift_bag_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_gift_bag_item (
  gift_bag_id INT NOT NULL,
  item_id INT NOT NULL,
  item_count INT NOT NULL DEFAULT 1,
  PRIMARY KEY (gift_bag_id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- trait A..D; A and B items are weighted by t_treasure_open_prototype.flag_weight_str[flag], C and D by weight (> 0 counts)
CREATE TABLE t_treasure_item_prototype (
  id INT NOT NULL,
  trait CHAR(1) NOT NULL,
  item_id INT NOT NULL,
  count INT NOT NULL DEFAULT 1,
  flag TINYINT NOT NULL DEFAULT 0,
  weight INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- treasure_trait 1 gold, 2 silver; need_score <= 0 means never; flag_weight_str is a JSON int array indexed by item flag
CREATE TABLE t_treasure_open_prototype (
  treasure_trait INT NOT NULL,
  open_count INT NOT NULL,
  item_trait CHAR(1) NOT NULL,
  need_score INT NOT NULL DEFAULT 0,
  flag_weight_str VARCHAR(255) NOT NULL DEFAULT '[]',
  PRIMARY KEY (treasure_trait, open_count, item_trait)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_warbook_prototype (
  id INT NOT NULL,
  type TINYINT NOT NULL DEFAULT 0,
  name VARCHAR(64) NOT NULL DEFAULT '',
  des VARCHAR(255) NOT NULL DEFAULT '',
  color TINYINT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_warbook_value_prototype (
  warbook_id INT NOT NULL,
  level INT NOT NULL,
  value INT NOT NULL DEFAULT 0,
  PRIMARY KEY (warbook_id, level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
