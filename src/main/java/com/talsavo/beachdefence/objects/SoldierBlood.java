/*
 * Flashes a blood sprite for a moment. It is built hidden, and each showAt call moves it to the
 * given point, shows it, then hides it again 0.05 seconds later using a one-shot timer that
 * unregisters itself.
 */
package com.talsavo.beachdefence.objects;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SoldierBlood extends Sprite {

    public SoldierBlood(float pX, float pY, ITextureRegion pTextureRegion,
                        VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
        setVisible(false);
        // The horizontal anchor sits at 0.29 of the width, so the point passed to showAt lines up
        // with that spot in the image rather than its centre.
        setAnchorCenterX(0.29f);
    }

    public void showAt(float pX, float pY) {
        setPosition(pX, pY);
        setVisible(true);
        registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                setVisible(false);

            }
        }));
    }

}
