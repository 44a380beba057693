/*
 * Defines integer command codes as public static final int fields, each valued at the number in
 * its own name, e.g. CMD_4003 is 4003. The codes sit in blocks by thousands, from 1000 through
 * 15000, and 11000 has no block. The class has no methods and no state. Being compile-time
 * constants, the values are inlined into any class that uses them, so changing one means
 * recompiling those classes too.
 */
package com.wellenix.constants;

/**
 * CmdConstants
 * 
 */
public class CmdConstants {

	/**
	 * This is the only code in the 1000 block; 1000 itself is not defined.
	 */
	public static final int CMD_1001 = 1001;

	public static final int CMD_2000 = 2000;
	public static final int CMD_2001 = 2001;
	public static final int CMD_2002 = 2002;
	public static final int CMD_2003 = 2003;

	/**
	 * Codes 2900 to 2902 sit apart from the 2000 to 2003 run, so the values between them are
	 * unassigned here.
	 */
	public static final int CMD_2900 = 2900;// ping消息
	public static final int CMD_2901 = 2901;// 服务器发送的ping响应消息
	public static final int CMD_2902 = 2902;// 测试客户端发送的消息响应消息,用于压力测试

	/**
	 * 3000 and 3001 are followed by 3010 and then 3030 and 3031, so this block is sparse.
	 */
	public static final int CMD_3000 = 3000;
	public static final int CMD_3001 = 3001;
	public static final int CMD_3010 = 3010;// 获取物品
	public static final int CMD_3030 = 3030;
	public static final int CMD_3031 = 3031;

	/**
	 * This block runs from 4000 to 4018 with no gaps, though only some entries carry a
	 * description.
	 */
	public static final int CMD_4000 = 4000; // 选择对手     <选择对手>
	public static final int CMD_4001 = 4001; // 挑战结果
	public static final int CMD_4002 = 4002; // 选择阵型
	public static final int CMD_4003 = 4003; // 更换武将   <更换武将>
	public static final int CMD_4004 = 4004; // 使用伙伴   <使用伙伴>
	public static final int CMD_4005 = 4005;
	public static final int CMD_4006 = 4006; // 更改到下阵   <更改到下阵>
	public static final int CMD_4007 = 4007; // 结束战斗
	public static final int CMD_4008 = 4008;
	public static final int CMD_4009 = 4009; // 请求刷新挑战数据
	public static final int CMD_4010 = 4010;
	public static final int CMD_4011 = 4011;
	public static final int CMD_4012 = 4012;
	public static final int CMD_4013 = 4013;
	public static final int CMD_4014 = 4014;
	public static final int CMD_4015 = 4015;
	public static final int CMD_4016 = 4016;
	public static final int CMD_4017 = 4017;
	public static final int CMD_4018 = 4018;

	/**
	 * Codes 5000 to 5014 run with no gaps. Then 5090 and 5091 jump ahead, leaving 5015 to 5089
	 * unassigned.
	 */
	public static final int CMD_5000 = 5000; // 请求装备信息
	public static final int CMD_5001 = 5001; // 请求升级装备
	public static final int CMD_5002 = 5002; // 加工装备
	public static final int CMD_5003 = 5003; // 卖出装备
	public static final int CMD_5004 = 5004; // 请求某件装备的信息 (查看装备)
	public static final int CMD_5005 = 5005; // 请求提炼装备
	public static final int CMD_5006 = 5006;
	public static final int CMD_5007 = 5007; // 装备合成
	public static final int CMD_5008 = 5008; // 武将装备
	public static final int CMD_5009 = 5009; // 卸下装备
	public static final int CMD_5010 = 5010; // 获取所有的合成图
	public static final int CMD_5011 = 5011;
	public static final int CMD_5012 = 5012;
	public static final int CMD_5013 = 5013;
	public static final int CMD_5014 = 5014; // 精炼
	public static final int CMD_5090 = 5090; // 出售所有蓝装
	public static final int CMD_5091 = 5091; // 出售所有蓝装和紫装

	/**
	 * Codes 6000 to 6008 run with no gaps.
	 */
	public static final int CMD_6000 = 6000;
	public static final int CMD_6001 = 6001;
	public static final int CMD_6002 = 6002;
	public static final int CMD_6003 = 6003;
	public static final int CMD_6004 = 6004; // 单挑玩家
	public static final int CMD_6005 = 6005;
	public static final int CMD_6006 = 6006; // 在行商  
	public static final int CMD_6007 = 6007; // 趁火打劫
	public static final int CMD_6008 = 6008; // 客户端刷新化劫数据

	/**
	 * Codes 7000 to 7011 run with no gaps, and only four carry a description.
	 */
	public static final int CMD_7000 = 7000; // 请求获取礼包信息
	public static final int CMD_7001 = 7001;
	public static final int CMD_7002 = 7002; // 请求在线奖励信息
	public static final int CMD_7003 = 7003; // 领取在线奖励
	public static final int CMD_7004 = 7004;
	public static final int CMD_7005 = 7005;
	public static final int CMD_7006 = 7006;
	public static final int CMD_7007 = 7007;
	public static final int CMD_7008 = 7008;
	public static final int CMD_7009 = 7009;
	public static final int CMD_7010 = 7010;
	public static final int CMD_7011 = 7011; // 领取充值奖励
	

	public static final int CMD_8000 = 8000;
	public static final int CMD_8001 = 8001;
	public static final int CMD_8002 = 8002;
	public static final int CMD_8003 = 8003;
	public static final int CMD_8004 = 8004;
	public static final int CMD_8005 = 8005;

	/**
	 * 9000 stands alone, and 9010 and 9011 follow after a gap.
	 */
	public static final int CMD_9000 = 9000; // 获取除自身意外所有实时在线玩家
	public static final int CMD_9010 = 9010; // 私聊消息
	public static final int CMD_9011 = 9011; // 离线私聊消息

	/**
	 * Codes 10000 to 10002 make up the only block in the 10000s.
	 */
	public static final int CMD_10000 = 10000;
	public static final int CMD_10001 = 10001;
	public static final int CMD_10002 = 10002;

	/**
	 * The tens digit splits this block into small groups: 12000–12001, 12010–12012, 12020–12021,
	 * 12030–12031, 12040–12041 and 12050–12052.
	 */
	public static final int CMD_12000 = 12000;
	public static final int CMD_12001 = 12001;
	public static final int CMD_12010 = 12010;
	public static final int CMD_12011 = 12011;
	public static final int CMD_12012 = 12012; // 蟠桃赏赐
	public static final int CMD_12020 = 12020; // 谜题消息
	public static final int CMD_12021 = 12021; // 谜题回复                  
	public static final int CMD_12030 = 12030; // 天赐豹子                天赐豹子
	public static final int CMD_12031 = 12031;
	public static final int CMD_12040 = 12040; // 抽取雁门关马数量
	public static final int CMD_12041 = 12041;
	public static final int CMD_12050 = 12050; // 新年礼炮
	public static final int CMD_12051 = 12051;
	public static final int CMD_12052 = 12052; // 获取新年礼炮次数

	/**
	 * Codes 13000 to 13006 run with no gaps; 13007 is skipped before 13008.
	 */
	public static final int CMD_13000 = 13000;
	public static final int CMD_13001 = 13001;
	public static final int CMD_13002 = 13002;
	public static final int CMD_13003 = 13003;
	public static final int CMD_13004 = 13004;
	public static final int CMD_13005 = 13005; // 招募
	public static final int CMD_13006 = 13006; // 钻石招
	public static final int CMD_13008 = 13008; // 元宝招募的消耗

	/**
	 * These values differ from the 5000 block even where their descriptions read the same, so the
	 * two blocks never collide numerically.
	 */
	public static final int CMD_14000 = 14000; // 请求装备信息
	public static final int CMD_14001 = 14001; // 请求升级武学秘籍
	public static final int CMD_14002 = 14002; // 加工装备
	public static final int CMD_14003 = 14003; // 卖出装备

	/**
	 * This is the last block, holding only 15000 and 15001.
	 */
	public static final int CMD_15000 = 15000;
	public static final int CMD_15001 = 15001;

}
