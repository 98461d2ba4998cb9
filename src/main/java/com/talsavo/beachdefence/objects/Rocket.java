/*
 * Plain sprite for Gun's rocket; Gun rotates it, moves it and recycles it through the rocket pool.
 */
package com.talsavo.beachdefence.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rocket extends Sprite {

    public Rocket(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
    }

}
