/*
 * Explosion sprite taken from the bomb pool. Gun.explode and Moto.die place, scale and attach it,
 * then call run(), which plays it once and returns it to that pool on the update thread.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bomb extends AnimatedSprite {

    public Bomb(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
    }

    public void run() {
        // Plays its 4 tiles once, then goes back to the pool between frames.
        animate(100, false, new IAnimationListener() {
            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolManager.getInstance().getBombPool().recyclePoolItem(Bomb.this);
                    }
                });
            }
        });
    }
}
