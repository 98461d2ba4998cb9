/*
 * Sprite drawn at one fifth of its texture region's size; the constructor fixes that 0.2 scale and
 * adds nothing else.
 */
package com.talsavo.beachdefence.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bullet extends Sprite{

    public Bullet(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
        setScale(0.2f);
    }

}
