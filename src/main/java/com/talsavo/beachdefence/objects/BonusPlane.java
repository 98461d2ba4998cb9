/*
 * Support plane that crosses the screen on a repeating timer and, on each pass, drops a BLOOD
 * bonus and one second later a ROCKET bonus at its position. The period is 90 seconds divided by
 * the level's bonus plane count. The timer stops once the game's count timer reads zero. Shooting
 * it plays the explosion sound, leaves a pooled bomb, resets the slide and sets dieable back to
 * true so it can be hit on a later pass.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.LevelManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.myengine.modifiedEntity.SlideXEntity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class BonusPlane extends Enemy {
    private final SlideXEntity slideAcrossScreen;

    public BonusPlane(final float pX, final float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        setScale(0.8f);
        // An 8-second slide from half a width left of x = 0 to half a width past x = 800; its end
        // resets the slide so the next pass can start it again.
        slideAcrossScreen = new SlideXEntity(8, -getWidth() / 2, getWidth() / 2 + 800, this, true) {
            @Override
            protected void onSlideOutFinished() {
                super.onSlideOutFinished();
                resetForSlideOut();
            }
        };
        // With getBonusPlaneNumber() = 3 a pass starts every 30 seconds.
        registerUpdateHandler(new TimerHandler(90f / LevelManager.getInstance().getBonusPlaneNumber(), true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                startSupporting();
                // Checked after startSupporting, so the pass that finds zero seconds left still
                // runs.
                if(GameManager.getInstance().getGameScene().getCountTimer().getNumberSecond()==0){
                    unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
    }

    public void startSupporting() {
        slideAcrossScreen.slideOut();
        // The blood bonus drops at a random moment 1 to 5 seconds into the pass.
        registerUpdateHandler(new TimerHandler(MathUtils.random(1f, 5f), new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                Bonus bonusBlood = new Bonus(getX(), getY(), ResourcesManager.getInstance().region_bonus, ResourcesManager.getVBOM(), Bonus.BonusType.BLOOD);
                GameManager.getInstance().getGameScene().attachChild(bonusBlood);
                registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        unregisterUpdateHandler(pTimerHandler);
                        Bonus bonusRocket = new Bonus(getX(), getY(), ResourcesManager.getInstance().region_bonus, ResourcesManager.getVBOM(), Bonus.BonusType.ROCKET);
                        GameManager.getInstance().getGameScene().attachChild(bonusRocket);
                    }
                }));
            }
        }));
    }

    @Override
    public void die() {
        // The explosion sound is not restarted while it is still playing.
        if(!SFXManager.getInstance().music_bum.isPlaying()){
            SFXManager.getInstance().music_bum.play();
        }
        Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(getX(), getY());
        if (!bomb.hasParent()) {
            GameManager.getInstance().getGameScene().attachChild(bomb);
        }
        bomb.setScale(0.6f);
        bomb.run();

        slideAcrossScreen.resetForSlideOut();
        // increaseBulletHit cleared dieable before calling die; setting it again lets the plane be
        // shot on its next pass.
        setDieable(true);
    }
}
