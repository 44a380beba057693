/*
 * Marker base for battle handlers; adds nothing to AbstractUserHandler.
 */
package com.wellenix.handler.battle;

import com.wellenix.handler.user.AbstractUserHandler;

public abstract class AbstractBattleHandler extends AbstractUserHandler {

}
