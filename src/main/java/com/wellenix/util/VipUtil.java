/*
 * Answers VIP progression questions by reading the prototype of the level above the given one;
 * level 13 and above counts as the cap.
 */
package com.wellenix.util;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.VipPrototype;

public class VipUtil {
	
	public static final boolean IsUpgrade(int curLevel, int curPayGold){
		if (IsMaxVip(curLevel)) {
			return false;
		}
		// Example: at level 3 with 500 paid gold, an upgrade holds only if the level 4 payGold is
		// at most 500; a missing prototype blocks it.
		VipPrototype vipPro = PrototypeProcessor.getInstance().getVip(curLevel+1);
		if (vipPro == null) {
			return false;
		}
		if (vipPro.getPayGold() > curPayGold) {
			return false;
		}
		return true;
	}
	
	public static final int NeedPayGold(int level) {
		if (IsMaxVip(level)) {
			// Integer.MAX_VALUE serves as an unreachable threshold at the cap or when the next
			// level has no prototype.
			return Integer.MAX_VALUE;
		}
		VipPrototype vipPro = PrototypeProcessor.getInstance().getVip(level+1);
		if (vipPro == null) {
			return Integer.MAX_VALUE;
		}
		return vipPro.getPayGold();
	}
	
	public static final boolean IsMaxVip(int lvl) {
		//13为最高VIP等级
		if (13 <= lvl) {
			return true;
		}
		return false;
	}

}
