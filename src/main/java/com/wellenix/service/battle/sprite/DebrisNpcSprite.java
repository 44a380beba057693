package com.wellenix.service.battle.sprite;

/**
 * A sprite with no members of its own, built from debris monster data.
 */
public class DebrisNpcSprite extends AbstractSprite {

}
