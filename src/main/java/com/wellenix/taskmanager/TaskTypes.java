package com.wellenix.taskmanager;

/**
 * 各定时器类型，name与常量需一一对应
 */
public enum TaskTypes {
	/** 不执行 */
	TYPE_NONE,

/** 按固定周期执行(毫秒)  delay---	, interval--- , none---*/
	TYPE_FIXED_SHEDULED,
}
