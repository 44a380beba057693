/*
 * Builds response 8005 for a gained consumable item. It sends its pkid and count, plus name,
 * description, type and icon taken from its prototype.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;

public class Response8005_GainCosumeItem extends GameSocketResponse {

	public Response8005_GainCosumeItem(CosumeItem _cosumeItem, int _count) {
		super(8005, true);
		put("pkid", _cosumeItem.getPkid());
		put("getCount", _count);
		CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(_cosumeItem.getCosumeItemId());
		// When no prototype is found, the item id becomes the name, the type becomes -1, and
		// placeholder text fills the description and icon.
		if(cosumeItemPro == null) {
			put("name", String.valueOf(_cosumeItem.getCosumeItemId()));
			put("des", "data is null");
			put("type", -1);
			put("icon", "?");
		}
		else {
			put("name", cosumeItemPro.getName());
			put("des", cosumeItemPro.getDes());
			put("type", cosumeItemPro.getType());
			// Only type 4 items also send proId, taken from the prototype's value.
			if(cosumeItemPro.getType() == 4) {
				put("proId", cosumeItemPro.getValue());
			}
			put("icon", cosumeItemPro.getIcon());
		}
	}

}
