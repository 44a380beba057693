-- The plainest prototype rows that let every job run from a fresh account, the arena NPCs' ranking rows
-- and the GM account. Load after db/schema.sql and db/prototypes.sql.
-- Item ids: type * 1000000 + prototype id (9010001 = consumable 10001, the emigrated random key), value items 1000001-1000005.
-- t_skill_position_hurt and t_drop_activity_prototype stay empty: every active skill is single-target (1000) and no activity drop is on.

INSERT INTO t_chapter_prototype (id, name, des, screen_x, screen_y) VALUES
(1, '黄巾之乱', '平定黄巾', 100, 200),
(2, '讨伐董卓', '诸侯会盟', 300, 200);

-- 101 and 102 are easy wins; 201 (chapter 2) is a sure loss for a new player
INSERT INTO t_stage_prototype (id, pid, next_id, name, des, scene_name, reward_exp, reward_silver, cosume, max_count, fix_drop_id, drop_id, npc_id, start_talk, end_talk) VALUES
(101, 1, 102, '涿郡', '黄巾前哨', 'scene1', 30, 100, 1, 10, 1, 2, 101, '贼兵来了！', '首战告捷。'),
(102, 1, 201, '广宗', '黄巾主力', 'scene2', 40, 150, 1, 10, 3, 4, 102, '', ''),
(201, 2, -1, '虎牢关', '吕布镇守', 'scene3', 100, 300, 2, 10, 6, 2, 201, '', '');

INSERT INTO t_stage_npc (npc_id, npc_name, monster_id) VALUES
(101, '黄巾兵', 101),
(102, '张角', 102),
(201, '董卓', 201);

INSERT INTO t_stage_monster (monster_id, model_id, monster_name, ap, dp, hp, wl, npc_skills_str) VALUES
(101, 1, '黄巾兵', 20, 5, 50, 5, '[]'),
(102, 2, '黄巾力士', 30, 10, 80, 10, '[]'),
(102, 3, '张角', 40, 10, 120, 10, '[{"skillId":1001,"intensity":60,"probability":20}]'),
(201, 4, '董卓', 3000, 3000, 99999, 500, '[]');

INSERT INTO t_debris_npc (npc_level, monster_id)
WITH RECURSIVE n (l) AS (SELECT 1 UNION ALL SELECT l + 1 FROM n WHERE l < 20)
SELECT l, IF(l <= 10, 301, 302) FROM n;

INSERT INTO t_debris_monster (monster_id, model_id, monster_name, ap, dp, hp, wl, npc_skills_str) VALUES
(301, 5, '山贼', 30, 10, 100, 10, '[]'),
(302, 6, '山贼头目', 80, 30, 400, 30, '[{"skillId":1001,"intensity":60,"probability":20}]');

-- NPCs hold ranks 1-3 (players join below them); a new player's hero 34 beats each of them
INSERT INTO t_arena_npc (npc_id, npc_name, monster_id) VALUES
(1, '擂台霸主', 401),
(2, '擂台校尉', 402),
(3, '擂台新兵', 403);

INSERT INTO t_arena_monster (monster_id, model_id, monster_name, ap, dp, hp, wl, npc_skills_str) VALUES
(401, 38, '霸主', 40, 15, 150, 15, '[{"skillId":1001,"intensity":60,"probability":20}]'),
(402, 36, '校尉', 30, 10, 100, 10, '[]'),
(403, 35, '新兵', 20, 5, 50, 5, '[]');

INSERT INTO g_arena_ranking (player_id, nickname, ranking, type) VALUES
(1, '擂台霸主', 1, 1),
(2, '擂台校尉', 2, 1),
(3, '擂台新兵', 3, 1);

INSERT INTO t_arena_ranking_reward_prototype (reward_id, min_ranking, max_ranking, minute_reward, battle_reward) VALUES
(1, 1, 1, 50, 100),
(2, 2, 10, 30, 60),
(3, 11, 100, 20, 40),
(4, 101, 1000000, 10, 20);

INSERT INTO t_skill_prototype (skill_id, name, icon, des, skill_type, scope_type, logic_type, color, piece_always_show) VALUES
(1001, '猛击', 'skill_1001', '单体攻击', 1, 0, 1000, 1, 0),
(1002, '铁壁', 'skill_1002', '提升防御', 0, 0, 1, 1, 0),
(1003, '强攻', 'skill_1003', '提升攻击', 0, 0, 0, 2, 0),
(1004, '坚韧', 'skill_1004', '提升生命', 0, 0, 2, 2, 0),
(1005, '武魂', 'skill_1005', '提升武力', 0, 0, 3, 3, 0),
(1006, '突刺', 'skill_1006', '单体攻击', 1, 0, 1000, 3, 0),
(1007, '霸王斩', 'skill_1007', '单体重击', 1, 0, 1000, 4, 1),
(1008, '离间', 'skill_1008', '单体攻击', 1, 0, 1000, 4, 0);

-- grades 1..20 for every skill: active intensity adds intensity% of wl to the hit, passive intensity is a stat percent
INSERT INTO t_skill_value_prototype (skill_id, grade, intensity, probability, recycl_return, upgrade_need)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 20)
SELECT s.skill_id, g.n, IF(s.skill_type = 1, 50 + 10 * g.n, 5 + g.n), IF(s.skill_type = 1, 30 + g.n, 100),
       10 * g.n * s.color, 20 * g.n * s.color
FROM t_skill_prototype s CROSS JOIN g;

INSERT INTO t_skill_power_value_prototype (skill_level, white, green, blue, purple)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 20)
SELECT n, 10 * n, 15 * n, 20 * n, 30 * n FROM g;

INSERT INTO t_skill_shakedice_prototype (flag, num1, num2, num3, sum) VALUES
('big', 6, 5, 4, 15),
('big', 6, 6, 5, 17),
('big', 5, 5, 6, 16),
('small', 1, 2, 3, 6),
('small', 2, 1, 1, 4),
('small', 3, 2, 1, 6);

INSERT INTO t_skill_debris_prototype (id, skill_id, `order`, name, des, image) VALUES
(100601, 1006, 1, '突刺残页一', '突刺第一页', 'debris_1006_1'),
(100602, 1006, 2, '突刺残页二', '突刺第二页', 'debris_1006_2'),
(100603, 1006, 3, '突刺残页三', '突刺第三页', 'debris_1006_3'),
(100701, 1007, 1, '霸王斩残页一', '霸王斩第一页', 'debris_1007_1'),
(100702, 1007, 2, '霸王斩残页二', '霸王斩第二页', 'debris_1007_2'),
(100703, 1007, 3, '霸王斩残页三', '霸王斩第三页', 'debris_1007_3'),
(100704, 1007, 4, '霸王斩残页四', '霸王斩第四页', 'debris_1007_4');

-- white and green heroes for low recruits, blue for middle, purple (recruit_flag 1 and 2) for high; each hero is its own exp curve
INSERT INTO t_hero_prototype (id, name, des, icon, model_id, color, hp, ap, dp, wl, hp_addtion, ap_addtion, dp_addtion, wl_addtion, default_skill_id, exp_id, country, potential_addtion, weight, recruit_flag) VALUES
(34, '赵云', '常山赵子龙', 'hero_34', 34, 1, 300, 60, 20, 30, 30, 6, 2, 3, 1001, 34, 1, 1, 100, 0),
(35, '周仓', '关公护卫', 'hero_35', 35, 1, 320, 55, 22, 28, 30, 5, 2, 3, 1002, 35, 1, 1, 100, 0),
(36, '廖化', '蜀汉先锋', 'hero_36', 36, 2, 360, 70, 24, 36, 36, 7, 2.4, 3.6, 1003, 36, 1, 2, 100, 0),
(37, '徐盛', '东吴大将', 'hero_37', 37, 2, 380, 66, 26, 34, 38, 6.6, 2.6, 3.4, 1004, 37, 2, 2, 100, 0),
(38, '张辽', '威震逍遥津', 'hero_38', 38, 3, 450, 90, 30, 45, 45, 9, 3, 4.5, 1005, 38, 3, 3, 100, 0),
(39, '甘宁', '锦帆游侠', 'hero_39', 39, 3, 440, 92, 28, 46, 44, 9.2, 2.8, 4.6, 1006, 39, 2, 3, 100, 0),
(40, '吕布', '人中吕布', 'hero_40', 40, 4, 600, 120, 40, 60, 60, 12, 4, 6, 1007, 40, 4, 4, 100, 1),
(41, '貂蝉', '闭月', 'hero_41', 41, 4, 560, 110, 38, 70, 56, 11, 3.8, 7, 1008, 41, 4, 4, 100, 2);

INSERT INTO t_experience_prototype (id, level, experience)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 60)
SELECT h.exp_id, g.n, 20 * g.n + 5 * g.n * (h.color - 1) FROM t_hero_prototype h CROSS JOIN g;

INSERT INTO t_hero_relation_prototype (id, hero_id, name, des, type, `condition`, attr_str) VALUES
(1, 34, '青釭剑', '装备铁剑时攻击提升', 0, 'e_2001', '[5,0,0,0]'),
(2, 34, '五虎', '与张辽同时上阵', 2, 'h_34-38', '[0,5,5,0]'),
(3, 38, '武魂', '学会武魂时武力提升', 1, 's_1005', '[0,0,0,10]'),
(4, 40, '群雄', '群雄同阵', 3, 'c_4', '[10,10,10,10]');

INSERT INTO t_hero_soul_prototype (hero_id, name, des)
SELECT id, CONCAT(name, '将灵'), CONCAT('可合成', name) FROM t_hero_prototype;

INSERT INTO t_hero_break_prototype (break_id, color, break_count, need_soul, potential)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 11)
SELECT c.color * 100 + g.n, c.color, g.n, 2 * g.n * c.color, 5 * g.n * c.color
FROM (SELECT 1 AS color UNION ALL SELECT 2 UNION ALL SELECT 3 UNION ALL SELECT 4) c CROSS JOIN g;

INSERT INTO t_recruit_credits_prototype (recruit_count, need_credits)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 30)
SELECT n, 20 + 5 * n FROM g;

INSERT INTO t_equip_prototype (equip_id, name, des, icon, type, value, color, addtion, silver, refine_addtion) VALUES
(2001, '铁剑', '普通兵器', 'equip_2001', 0, 10, 1, 2, 100, 1),
(2002, '皮甲', '普通护甲', 'equip_2002', 1, 8, 1, 2, 100, 1),
(2003, '快马', '普通坐骑', 'equip_2003', 2, 30, 2, 5, 200, 2),
(2004, '青龙刀', '精良兵器', 'equip_2004', 0, 30, 3, 6, 500, 3),
(2005, '明光铠', '传说护甲', 'equip_2005', 1, 40, 4, 8, 1000, 4),
(2006, '赤兔马', '传说坐骑', 'equip_2006', 2, 120, 4, 20, 1000, 4);

-- silver per equipment grade and slot type, by colour
INSERT INTO t_equip_upgrade_cosume_prototype (lvl, typ, white, green, blue, purple)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 200)
SELECT g.n, t.typ, 10 * g.n, 15 * g.n, 20 * g.n, 30 * g.n
FROM (SELECT 0 AS typ UNION ALL SELECT 1 UNION ALL SELECT 2) t CROSS JOIN g;

INSERT INTO t_equip_refine_upgrade_prototype (level, blue, purple)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 10)
SELECT n, 25 * n * (n + 1), 40 * n * (n + 1) FROM g;

-- one material per equipment slot type; the consumables 30001-30003 carry these ids as their value
INSERT INTO t_refine_material_prototype (id, _level, _type, name, des, value) VALUES
(3001, 1, 0, '兵器精炼石', '精炼兵器', 50),
(3002, 1, 1, '护甲精炼石', '精炼护甲', 50),
(3003, 1, 2, '坐骑精炼石', '精炼坐骑', 50);

-- 5001 exp pill and 5002 advanced exp pill (5012 mode 0 and other modes; type 8, a type 8004 does not use), 7001 toast wine (12021 mode 1; type 7, likewise), keys 10001-10004 and chests 20001-20004 (TreasureService), refine 3000x,
-- cards 4000x (5 junling, 6 tili, 12 jungong, 10 arena challenge), gift bags 50001/50002 (value = gift bag 1/2)
INSERT INTO t_cosume_item_prototype (id, name, des, icon, type, value) VALUES
(5001, '传功丹', '武将传功', 'item_5001', 8, 0),
(5002, '高级传功丹', '武将全额传功', 'item_5002', 8, 0),
(7001, '祝酒', '青梅煮酒时饮用', 'item_7001', 7, 0),
(10001, '金钥匙', '开启金宝箱', 'item_10001', 1, 0),
(10002, '银钥匙', '开启银宝箱', 'item_10002', 1, 0),
(10003, '铜钥匙', '开启铜宝箱', 'item_10003', 1, 0),
(10004, '木钥匙', '开启木宝箱', 'item_10004', 1, 0),
(20001, '金宝箱', '需要金钥匙', 'item_20001', 2, 0),
(20002, '银宝箱', '需要银钥匙', 'item_20002', 2, 0),
(20003, '铜宝箱', '需要铜钥匙', 'item_20003', 2, 0),
(20004, '木宝箱', '需要木钥匙', 'item_20004', 2, 0),
(30001, '兵器精炼石', '精炼兵器', 'item_30001', 4, 3001),
(30002, '护甲精炼石', '精炼护甲', 'item_30002', 4, 3002),
(30003, '坐骑精炼石', '精炼坐骑', 'item_30003', 4, 3003),
(40001, '军令卡', '军令+10', 'item_40001', 5, 10),
(40002, '体力卡', '体力+5', 'item_40002', 6, 5),
(40003, '军功卡', '军功+500', 'item_40003', 12, 500),
(40004, '挑战卡', '擂台挑战+1', 'item_40004', 10, 1),
(50001, '新手礼包', '内含多种道具', 'item_50001', 3, 1),
(50002, '补给礼包', '军令、体力、军功和残页', 'item_50002', 3, 2);

INSERT INTO t_item_prototype (item_id, type, prototype_id, level, name, icon) VALUES
(1000001, 1, 0, 0, '银两', 'silver'),
(1000002, 1, 0, 0, '元宝', 'gold'),
(1000003, 1, 0, 0, '军令', 'junling'),
(1000004, 1, 0, 0, '体力', 'tili'),
(1000005, 1, 0, 0, '军功', 'jungong'),
(4001002, 4, 1002, 1, '铁壁秘籍', 'skill_1002'),
(4001006, 4, 1006, 1, '突刺秘籍', 'skill_1006'),
(4001007, 4, 1007, 1, '霸王斩秘籍', 'skill_1007'),
(5100601, 5, 100601, 0, '突刺残页一', 'debris_1006_1'),
(5100602, 5, 100602, 0, '突刺残页二', 'debris_1006_2'),
(5100603, 5, 100603, 0, '突刺残页三', 'debris_1006_3'),
(6002001, 6, 2001, 0, '铁剑', 'equip_2001'),
(6002002, 6, 2002, 0, '皮甲', 'equip_2002'),
(6002003, 6, 2003, 0, '快马', 'equip_2003'),
(6002004, 6, 2004, 0, '青龙刀', 'equip_2004'),
(6002005, 6, 2005, 0, '明光铠', 'equip_2005'),
(6002006, 6, 2006, 0, '赤兔马', 'equip_2006'),
(7000035, 7, 35, 0, '周仓', 'hero_35'),
(7000038, 7, 38, 0, '张辽', 'hero_38'),
(7000040, 7, 40, 0, '吕布', 'hero_40'),
(8000035, 8, 35, 0, '周仓将灵', 'hero_35'),
(8000036, 8, 36, 0, '廖化将灵', 'hero_36'),
(8000040, 8, 40, 0, '吕布将灵', 'hero_40');

INSERT INTO t_item_prototype (item_id, type, prototype_id, level, name, icon)
SELECT 9000000 + id, 9, id, 0, name, icon FROM t_cosume_item_prototype;

-- drop packages: 1/3/6 first-clear drops of stages 101/102/201, 2/4 their stage drops, 5 the level drop
INSERT INTO t_drop_prototype (id, item_id, count, weight) VALUES
(1, 6002001, 1, 100),
(2, 1000001, 100, 60),
(2, 9030001, 1, 20),
(2, 9040001, 1, 20),
(3, 4001006, 1, 100),
(4, 5100601, 1, 30),
(4, 9005001, 1, 30),
(4, 1000001, 200, 40),
(5, 1000001, 50, 100),
(6, 6002005, 1, 100);

-- prestige leaves levels 1..19 at 50 * level; first debris pages at levels 3 and 6
INSERT INTO t_prestige_prototype (level, prestige, drop_id, reward_prestige, debris_reward_exp, debris_reward_silver, wine_probability, wine_reward_exp, wine_reward_count, levelup_reward_gold, levelup_reward_silver, caravan_reward_silver, signin_reward_silver, skill_debris_ids_str)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 20)
SELECT n, IF(n < 20, 50 * n, 1000), 5, 25, 10 * n, 20 * n, 30, 50 * n, 3, 10, 100 * n, 50 * n, 100 * n,
       CASE n WHEN 3 THEN '[1006]' WHEN 6 THEN '[1007]' ELSE '[]' END
FROM g;

INSERT INTO t_vip_prototype (_level, pay_gold, morale_per, challenge_count, recover_challenge_count)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 13)
SELECT n, 100 * (n - 1) * (n - 1), n - 1, 9 + n, 5 FROM g;

-- levels 0 (the p_jiang_hun default) .. 100
INSERT INTO t_jiang_hun (level, need_exp, hp_addtion, ap_addtion, dp_addtion, wl_addtion)
WITH RECURSIVE g (n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM g WHERE n < 100)
SELECT n, 50 * (n + 1) * (n + 2), 10 * n, 2 * n, n, n FROM g;

INSERT INTO t_game_tip_prototype (tip_id, tip_content, min_level, max_level) VALUES
(1, '挑战关卡可获得银两和装备。', 1, 20),
(2, '5级开放擂台和将魂。', 1, 5),
(3, '11级开放过关斩将。', 5, 20);

-- open_type 0: open_cond is the player level
INSERT INTO t_function_open_prototype (func_id, error_info, open_type, open_cond) VALUES
(203, '1级开放招募', 0, 1),
(501, '5级开放将魂', 0, 5),
(909, '5级开放擂台', 0, 5),
(911, '11级开放过关斩将', 0, 11);

INSERT INTO t_warbook_prototype (id, type, name, des, color) VALUES
(1, 0, '孙子兵法', '提升攻击', 3),
(2, 1, '孟德新书', '提升防御', 4);

INSERT INTO t_warbook_value_prototype (warbook_id, level, value) VALUES
(1, 1, 5), (1, 2, 10), (1, 3, 15),
(2, 1, 5), (2, 2, 10), (2, 3, 15);

INSERT INTO t_sign_in_reward (reward_id, reward_item1_id, reward_item1_count, reward_item2_id, reward_item2_count, reward_item3_id, reward_item3_count, show_item4_id, show_item4_count, show_item5_id, show_item5_count, show_item6_id, show_item6_count, show_item7_id, show_item7_count, show_item8_id, show_item8_count, show_item9_id, show_item9_count) VALUES
(1, 1000001, 1, 9040001, 1, 9010004, 1, 9020004, 1, 9040002, 1, 9005001, 1, 1000002, 10, 9030001, 1, 9040003, 1),
(2, 1000001, 1, 9040002, 1, 9020004, 1, 9010004, 1, 9040001, 1, 9030002, 1, 1000002, 10, 9030003, 1, 9040004, 1);

-- silver (1000001) counts come from the prestige level
INSERT INTO t_caravan_reward_prototype (item_id, item_count, weight) VALUES
(1000001, 1, 60),
(9040001, 1, 20),
(9005001, 1, 20);

INSERT INTO t_emperor_round_prototype (round, need_count, item_ids_str) VALUES
(1, 1, '[9040001,9040002]'),
(2, 2, '[9010004,9020004]'),
(3, 3, '[6002004,7000038]');

INSERT INTO t_know_world_prototype (topic_id, question, option1, option2, option3, option4, answer) VALUES
(1, '桃园结义的是哪三人？', '刘关张', '曹孙刘', '袁曹孙', '董吕貂', 1),
(2, '“温酒斩华雄”的是谁？', '张飞', '关羽', '赵云', '吕布', 2),
(3, '赤壁之战中火攻曹军的是哪一方？', '曹操', '袁绍', '孙刘联军', '董卓', 3),
(4, '“三顾茅庐”请的是谁？', '庞统', '司马懿', '周瑜', '诸葛亮', 4),
(5, '吕布的坐骑是？', '赤兔', '的卢', '绝影', '爪黄飞电', 1),
(6, '长坂坡单骑救主的是？', '张飞', '赵云', '黄忠', '马超', 2),
(7, '“既生瑜，何生亮”中的瑜是？', '鲁肃', '吕蒙', '周瑜', '陆逊', 3),
(8, '威震逍遥津的是？', '许褚', '典韦', '徐晃', '张辽', 4),
(9, '官渡之战曹操的对手是？', '袁绍', '袁术', '刘表', '吕布', 1),
(10, '刘备的字是？', '云长', '玄德', '翼德', '子龙', 2),
(11, '锦帆贼出身的东吴将领是？', '太史慈', '黄盖', '甘宁', '程普', 3),
(12, '“闭月”指的是哪位美人？', '西施', '王昭君', '杨玉环', '貂蝉', 4);

-- waves 1..100 for 5-8 persons; the stats grow with the wave through the hero prototypes' growth
INSERT INTO t_emigrated_prototype (emigrated_id, person_count, emigrated_num, elite_attr_level, normal_attr_level)
WITH RECURSIVE g (n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM g WHERE n < 100)
SELECT p.c * 1000 + g.n, p.c, g.n, 3 * g.n, 2 * g.n
FROM (SELECT 5 AS c UNION ALL SELECT 6 UNION ALL SELECT 7 UNION ALL SELECT 8) p CROSS JOIN g;

INSERT INTO t_emigrated_npc (npc_id, npc_name, npc_level, icon, monster_id, ap_ratio, dp_ratio, hp_ratio, wl_ratio) VALUES
(1, '流寇', 10, 'npc_1', 1, 0.3, 0.3, 0.3, 0.3),
(2, '精锐叛军', 15, 'npc_2', 2, 0.6, 0.6, 0.6, 0.6);

INSERT INTO t_emigrated_monster (monster_id, hero_id, monster_level, monster_name, npc_skills_str) VALUES
(1, 34, 10, '流寇甲', '[]'),
(1, 35, 10, '流寇乙', '[]'),
(1, 36, 10, '流寇丙', '[]'),
(1, 37, 10, '流寇丁', '[]'),
(1, 38, 10, '流寇头目', '[{"skillId":1001,"intensity":60,"probability":20}]'),
(2, 38, 15, '叛军校尉', '[]'),
(2, 39, 15, '叛军都尉', '[]'),
(2, 36, 15, '叛军甲', '[]'),
(2, 37, 15, '叛军乙', '[]'),
(2, 40, 15, '叛军首领', '[{"skillId":1007,"intensity":80,"probability":30}]');

INSERT INTO t_emigrated_group (person_count, attr_mode, npc_id, weight)
SELECT p.c, m.m, m.m + 1, 100
FROM (SELECT 5 AS c UNION ALL SELECT 6 UNION ALL SELECT 7 UNION ALL SELECT 8) p
CROSS JOIN (SELECT 0 AS m UNION ALL SELECT 1) m;

-- a reward every 5 waves; keys show from wave 15, chests from 30, gold from 45 (EmigratedInfo)
INSERT INTO t_emigrated_wave_reward_prototype (reward_id, person_count, pass_wave, base_silver, key_item_id, key_count, treasure_item_id, treasure_count, gold)
WITH RECURSIVE g (n) AS (SELECT 5 UNION ALL SELECT n + 5 FROM g WHERE n < 100)
SELECT p.c * 1000 + g.n, p.c, g.n, 10 * p.c, 9010002, 1, 9020002, 1, 10 * p.c
FROM (SELECT 5 AS c UNION ALL SELECT 6 UNION ALL SELECT 7 UNION ALL SELECT 8) p CROSS JOIN g;

INSERT INTO t_emigrated_ranking_reward_prototype (reward_id, min_ranking, max_ranking, five_person_silver, five_person_gold, six_person_silver, six_person_gold, seven_person_silver, seven_person_gold, eight_person_silver, eight_person_gold) VALUES
(1, 1, 1, 5000, 50, 6000, 60, 7000, 70, 8000, 80),
(2, 2, 3, 3000, 30, 3600, 36, 4200, 42, 4800, 48),
(3, 4, 10, 2000, 20, 2400, 24, 2800, 28, 3200, 32),
(4, 11, 20, 1000, 10, 1200, 12, 1400, 14, 1600, 16);

INSERT INTO t_achievement_prototype (ach_id, next_ach_id, kind_id, level, `condition`, duration_type, reward_type, reward_morale) VALUES
(101, 102, 1, 1, '2', 0, 0, 1),
(102, 103, 1, 2, '5', 0, 0, 2),
(103, 0, 1, 3, '10', 0, 0, 3),
(201, 0, 2, 1, '1', 0, 1, 10),
(301, 0, 3, 1, '1', 0, 0, 1),
(401, 402, 4, 1, '100', 1, 0, 1),
(402, 0, 4, 2, '10', 1, 0, 3),
(601, 0, 6, 1, '1', 0, 0, 1),
(701, 0, 7, 1, '1', 0, 0, 1);

-- wide sale window so that the goods are on sale whenever tests run
INSERT INTO t_shop_merchandise (merchandise_id, merchandise_name, merchandise_type, item_id, item_count, original_price, current_price, flag, start_time, end_time) VALUES
(1, '军令卡', 0, 9040001, 1, 20, 20, 0, '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
(2, '体力卡', 0, 9040002, 1, 20, 15, 1, '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
(3, '金钥匙', 0, 9010001, 1, 50, 50, 0, '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
(4, '金宝箱', 0, 9020001, 1, 50, 40, 1, '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
(5, '兵器精炼石', 0, 9030001, 5, 30, 30, 0, '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
(6, '新手礼包', 1, 9050001, 1, 100, 60, 1, '2020-01-01 00:00:00', '2099-12-31 23:59:59');

INSERT INTO t_shop_merchandise_trade_restrict (restrict_id, merchandise_id, restrict_type, restrict_start_time, restrict_end_time, restrict_count) VALUES
(1, 6, 1, '2020-01-01 00:00:00', '2099-12-31 23:59:59', 10);

INSERT INTO t_gift_bag (gift_bag_id, gift_bag_type, gift_bag_name, gift_bag_des, gift_bag_vip_level) VALUES
(1, 1, '新手礼包', '军令卡两张、木钥匙、木宝箱和皮甲', 1),
(2, 1, '补给礼包', '军令5、体力3、军功100和突刺残页二3张', 1);

INSERT INTO t_gift_bag_item (gift_bag_id, item_id, item_count) VALUES
(1, 9040001, 2),
(1, 9010004, 1),
(1, 9020004, 1),
(1, 6002002, 1),
(2, 1000003, 5),
(2, 1000004, 3),
(2, 1000005, 100),
(2, 5100602, 3);

-- the gold chest can roll A (need score 12 at open count 0) and B (3), the silver chest B (9); the rows at count 1 weight
-- the item flags of that first pick and, with need_score 0, close the trait; C and D are always possible
INSERT INTO t_treasure_item_prototype (id, trait, item_id, count, flag, weight) VALUES
(1, 'A', 7000040, 1, 0, 10),
(2, 'A', 6002005, 1, 1, 10),
(3, 'B', 6002004, 1, 0, 10),
(4, 'B', 8000040, 5, 1, 10),
(5, 'C', 9030001, 3, 0, 50),
(6, 'C', 4001006, 1, 0, 50),
(7, 'D', 1000001, 500, 0, 60),
(8, 'D', 9040001, 1, 0, 40);

INSERT INTO t_treasure_open_prototype (treasure_trait, open_count, item_trait, need_score, flag_weight_str) VALUES
(1, 0, 'A', 12, '[50,50]'),
(1, 1, 'A', 0, '[50,50]'),
(1, 0, 'B', 3, '[50,50]'),
(1, 1, 'B', 0, '[50,50]'),
(2, 0, 'B', 9, '[50,50]'),
(2, 1, 'B', 0, '[50,50]');

INSERT INTO g_game_manage (username, password) VALUES ('gm', 'gm123');
