/*
 * Attacking plane that starts at y = 327 anchored at its bottom edge, grows from 0.2 to 0.45 scale
 * over 5 seconds, then slides in y for 2 seconds to just past 480 while still growing. From 0.4
 * seconds into the slide it fires six shots 0.1 seconds apart; each is a sprite that flies to a
 * random x at y = 0 and takes 5 player blood on arrival. run() starts the sequence. The plane
 * returns to its pool when the slide ends or when it dies, which scores 150 and leaves a bomb
 * matching its size.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.myengine.modifiedEntity.ScaleEntity;
import com.talsavo.myengine.modifiedEntity.SlideYEntity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class EnemyPlane extends Enemy {

    /**
     * The plane grows from 0.2 to 0.45 over 5 s before its attack run.
     */
    public static final float START_SCALE_RATIO = 0.2f;
    public static final float BEFORE_RUNNING_SCALE_RATIO = 0.45f;
    public static final float RUNNING_TIME = 2f;

    public EnemyPlane(float pX, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, 327, pTiledTextureRegion, vbom);
        // With anchor y at 0, getY is the plane's bottom edge; die relies on this to place the
        // bomb at the plane's middle.
        setAnchorCenterY(0f);
    }

    public void run() {
        // The slide is built only when scaling finishes, so it starts from the y the plane has at
        // that moment.
        ScaleEntity scalePlane = new ScaleEntity(5, START_SCALE_RATIO, BEFORE_RUNNING_SCALE_RATIO, this, false) {
            @Override
            protected void onScaleFinish() {
                super.onScaleFinish();
                // Target y is 480 plus half the unscaled height plus 6; with height 100 that is
                // 536.
                SlideYEntity slidePlane = new SlideYEntity(RUNNING_TIME, EnemyPlane.this.getY(), 480 + EnemyPlane.this.getHeight() / 2 + 6, EnemyPlane.this, true) {
                    @Override
                    protected void onSlideOutStarted() {
                        super.onSlideOutStarted();
                        // The first shot comes 0.5 seconds into the slide (0.4 delay plus one 0.1
                        // tick) and the sixth at 1.0 seconds.
                        EnemyPlane.this.registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                EnemyPlane.this.unregisterUpdateHandler(pTimerHandler);
                                EnemyPlane.this.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
                                    // The counter belongs to this callback object, so every run of
                                    // the plane starts again from zero.
                                    int count = 0;
                                    @Override
                                    public void onTimePassed(TimerHandler pTimer) {
                                        count++;
                                        final Sprite sprBullet = new Sprite(EnemyPlane.this.getX(), EnemyPlane.this.getY() + 5, ResourcesManager.getInstance().region_gun_fire, ResourcesManager.getVBOM());
                                        sprBullet.setScale(0.1f);
                                        GameManager.getInstance().getGameScene().attachChild(sprBullet);
                                        // Each shot flies for 0.27 seconds to a random x from 0 to
                                        // 800 at y = 0, while the scale modifier below grows it
                                        // from 0.12 to 0.16.
                                        MoveModifier moveModifier = new MoveModifier(0.27f, sprBullet.getX(), sprBullet.getY(), MathUtils.random(0, 800), 0) {
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                // Cleanup runs on the update thread; each arriving
                                                // shot costs 5 blood, so all six together cost 30.
                                                ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        sprBullet.detachSelf();
                                                        sprBullet.clearUpdateHandlers();
                                                        sprBullet.clearEntityModifiers();
                                                        GameManager.getInstance().getGameScene().decreasePlayerBlood(5);
                                                    }
                                                });
                                            }
                                        };
                                        sprBullet.registerEntityModifier(moveModifier);
                                        ScaleModifier scaleModifier = new ScaleModifier(0.27f, 0.12f, 0.16f);
                                        sprBullet.registerEntityModifier(scaleModifier);
                                        // The repeating timer removes itself after the sixth shot.
                                        if (count>=6) {
                                            EnemyPlane.this.unregisterUpdateHandler(pTimer);
                                        }
                                    }
                                }));
                            }
                        }));
                    }

                    @Override
                    protected void onSlidingOut() {
                        super.onSlidingOut();
                        // The increase is added on every update call, so the final size depends on
                        // how many updates the slide takes, not only on its 2 seconds.
                        EnemyPlane.this.setScale(EnemyPlane.this.getScaleX() + 0.0045833336f);
                    }

                    @Override
                    protected void onSlideOutFinished() {
                        super.onSlideOutFinished();
                        ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                // At the end of the slide the plane goes back to the enemy plane
                                // pool on the update thread.
                                PoolManager.getInstance().getEnemyPlanePool().recyclePoolItem(EnemyPlane.this);
                            }
                        });
                    }
                };
                slidePlane.slideOut();
            }
        };
        scalePlane.startScale();
    }


    @Override
    public void die(){
        if(!SFXManager.getInstance().music_bum.isPlaying()){
            SFXManager.getInstance().music_bum.play();
        }
        GameManager.getInstance().getGameScene().increaseScore(150);
        PoolManager.getInstance().getEnemyPlanePool().recyclePoolItem(this);
        // The bomb sits half the scaled height above the bottom-anchored y; at scale 0.45 and
        // height 100 that is 22.5 above.
        Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(getX(), getY() + getHeight() * getScaleY() / 2);
        if (!bomb.hasParent()) {
            GameManager.getInstance().getGameScene().attachChild(bomb);
        }
        // The bomb takes the plane's current x scale, so a plane shot late in its run explodes
        // larger.
        bomb.setScale(getScaleX());
        bomb.run();
    }
}
