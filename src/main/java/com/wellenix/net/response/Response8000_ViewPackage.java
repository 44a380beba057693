/*
 * Builds response 8000, sending the player's package contents as produced by
 * PlayerPackage.getPackageData.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;

public class Response8000_ViewPackage extends GameSocketResponse {

	public Response8000_ViewPackage(PlayerPackage playerPackage) {
		super(8000, true);
		put("packageData", PlayerPackage.getPackageData(playerPackage));
	}

}
