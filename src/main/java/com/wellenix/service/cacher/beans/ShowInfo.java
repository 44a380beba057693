/*
 * Plain bean pairing a player id with its display-info string, the two columns ShowInfoCacher
 * reads and writes.
 */
package com.wellenix.service.cacher.beans;

/*
 * 展示信息
 */
public class ShowInfo {
	private long playerId;
	private String showInfo;

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public String getShowInfo() {
		return showInfo;
	}

	public void setShowInfo(String _showInfo) {
		this.showInfo = _showInfo;
	}

}
