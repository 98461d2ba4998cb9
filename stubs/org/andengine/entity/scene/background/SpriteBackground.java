// Stand-in for AndEngine's SpriteBackground: the sprite is ignored.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
	public SpriteBackground(Sprite pSprite) {
	}
}
