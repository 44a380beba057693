package com.wellenix.service.battle.sprite;

/**
 * A sprite with no members of its own, built from stage monster data.
 */
public class StageNpcSprite extends AbstractSprite {

}
