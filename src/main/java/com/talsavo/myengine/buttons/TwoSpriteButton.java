/*
 * Tiled-sprite toggle: the starting tile comes from pIsPressed, and every touch down swaps between
 * tiles 0 and 1, then calls onPressed or onReleased to match the new state.
 */
package com.talsavo.myengine.buttons;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Two-state toggle: tile 0 released, tile 1 pressed. Each touch down flips it.
 */
public abstract class TwoSpriteButton extends TiledSprite {

    public TwoSpriteButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pIsPressed,
                           VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        // Sets the tile without calling onPressed, so the initial state fires no callback.
        setCurrentTileIndex(pIsPressed ? 1 : 0);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            if (getCurrentTileIndex() == 0) {
                setCurrentTileIndex(1);
                onPressed();
            } else {
                setCurrentTileIndex(0);
                onReleased();
            }
            return true;
        }
        // Moves and lifts go to the sprite's default handling.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    public abstract void onPressed();

    public abstract void onReleased();
}
