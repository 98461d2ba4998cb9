// Stand-in for AndEngine's SpriteBackground: a sprite, stored only.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		mSprite = pSprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}
}
