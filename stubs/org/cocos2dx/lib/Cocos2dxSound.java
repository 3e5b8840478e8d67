/*
 * Stand-in for the cocos2d-x engine's sound effect player: the engine is not rebuilt and no sound
 * plays. It keeps the limits of the effects that the game sets.
 */
package org.cocos2dx.lib;

public class Cocos2dxSound {
	private float[] sfxLimited;

	public void setSfxLimited(float[] sfxLimited) {
		this.sfxLimited = sfxLimited;
	}
}
