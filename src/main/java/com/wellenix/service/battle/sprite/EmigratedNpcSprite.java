package com.wellenix.service.battle.sprite;

/**
 * A sprite with no members of its own, built from emigrated monster data.
 */
public class EmigratedNpcSprite extends AbstractSprite{

}
