/*
 * Maps an arena ranking to an up scope and a down scope through fixed ranking bands; larger
 * rankings give larger values.
 */
package com.wellenix.util;

public class ArenaUtils {

	/**
	 * 向上，寻找scope值
	 * 
	 * @param arenaRanking
	 * @return
	 */
	public static final int UpScope(int arenaRanking) {
		// Up to 30 the ranking itself is returned, so ranking 12 gives 12. Ranking 150 falls in
		// the 101–200 band and gives 50.
		if (arenaRanking <= 30) {
			return arenaRanking;
		} else if (arenaRanking <= 100) {
			return 30;
		} else if (arenaRanking <= 200) {
			return 50;
		} else if (arenaRanking <= 400) {
			return 100;
		} else if (arenaRanking <= 1000) {
			return 200;
		} else if (arenaRanking <= 2000) {
			return 300;
		} else if (arenaRanking <= 4000) {
			return 400;
		} else if (arenaRanking <= 8000) {
			return 500;
		} else {
			return 600;
		}
	}

	/**
	 * 向下，寻找scope值
	 * 
	 * @param arenaRanking
	 * @return
	 */
	public static final int DownScope(int arenaRanking) {
		// The first two bands both give 20; ranking 150 gives 30 here, against 50 from UpScope.
		if (arenaRanking <= 30) {
			return 20;
		} else if (arenaRanking <= 100) {
			return 20;
		} else if (arenaRanking <= 200) {
			return 30;
		} else if (arenaRanking <= 400) {
			return 50;
		} else if (arenaRanking <= 1000) {
			return 100;
		} else if (arenaRanking <= 2000) {
			return 150;
		} else if (arenaRanking <= 4000) {
			return 200;
		} else if (arenaRanking <= 8000) {
			return 250;
		} else {
			return 300;
		}
	}

}
