package com.wellenix.service.battle.sprite;

/**
 * A sprite with no members of its own, built from arena monster data.
 */
public class ArenaNpcSprite extends AbstractSprite {

}
