/*
 * Picks one random drop entry for a drop id, using weights that DropUtil builds from
 * DropProcessor's list for that id. The stage, fixed-stage and prestige-level methods only pass
 * their prototype's drop id to drop. activityDrop tries each activity's drop id in the map's
 * iteration order and returns the first result whose item ItemProcessor knows, or null if none
 * qualifies.
 */
package com.wellenix.service.drop;

import com.wellenix.process.chapter.beans.StagePrototype;
import com.wellenix.process.drop.DropProcessor;
import com.wellenix.process.drop.beans.DropActivityPrototype;
import com.wellenix.process.drop.beans.DropPrototype;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.util.DropUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.List;
import java.util.Map;

/**
 * 
 * 掉落服务类
 */
public class DropService {

	private static final DropService dropService = new DropService();

	private DropService() {
	}

	public static final DropService getInstance() {
		return dropService;
	}

	/** 固定关卡掉落 */
	public DropPrototype stageFixDrop(StagePrototype stagePro) {
		return drop(stagePro.getFixDropId());
	}

	/** 关卡掉落 */
	public DropPrototype stageDrop(StagePrototype stagePro) {
		return drop(stagePro.getDropId());
	}

	/**
	 * 声望等级掉落
	 */
	public DropPrototype levelDrop(PrestigePrototype prestigePro) {
		return drop(prestigePro.getDropId());
	}

	/**
	 * 活动掉落
	 */
	public DropPrototype activityDrop() {
		DropPrototype dropPro = null;

		Map<Integer, DropActivityPrototype> activitys = DropProcessor
				.getInstance().getDropActivitys();
		// 先随机掉落 后校验物品是否存在

		for (DropActivityPrototype pro : activitys.values()) {
			dropPro = drop(pro.getDropId());
			// A null roll or a drop whose item id is unknown is skipped and the next activity is
			// tried.
			if (dropPro != null
					&& ItemProcessor.getInstance().getItem(dropPro.getItemId()) != null) {
				return dropPro;
			}
		}

		return null;
	}

	
	/** 获得掉落物品 */
	public ItemPrototype getDropItem(DropPrototype dropPro) {
		return ItemProcessor.getInstance().getItem(dropPro.getItemId());
	}

	/** 掉落 */
	public DropPrototype drop(int dropId) {
		List<DropPrototype> dropPros = DropProcessor.getInstance().getDrops(
				dropId);
		// No configured entries for the id means no drop, returned as null.
		if (dropPros == null || dropPros.isEmpty()) {
			return null;
		}

		Probability<DropPrototype> tool = DropUtil.StageDropTool(dropPros);
		tool.compute();

		// The roll is drawn over tool.getWeightSum() after compute() has been called on the tool,
		// and Probability.ObjectValue turns that roll into one entry.
		return Probability.ObjectValue(tool,
				MathUtil.randomInt(tool.getWeightSum()));
	}
}
