/*
 * Base for shootable targets: hits add to a damage count, and once it reaches the blood threshold
 * dieable is cleared and the subclass's die() runs. Enemies order by y.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Enemy extends AnimatedSprite implements Comparable<Enemy>{

    private int nBulletHit = 0;
    private int nBlood = 0;
    private boolean dieable = true;

    public Enemy(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
    }

    /**
     * Damage counts only while dieable. With setBlood(3) and damage 1, the third hit calls die.
     * nBlood starts at 0, so without setBlood the first hit kills.
     */
    public void increaseBulletHit(int dam, boolean isBullet) {
        if (dieable) {
            if(isBullet){
                GameManager.getInstance().getGameScene().increaseBulletOnEnemy(1);
            }
            nBulletHit += dam;
            if(nBulletHit >= nBlood){
                setDieable(false);
                die();
            }
        }
    }

    public abstract void die();

    public int getBulletHit(){
        return nBulletHit;
    }

    public void setBlood(int pBlood) {
        nBlood = pBlood;
    }

    public boolean isDieable() {
        return dieable;
    }

    public void setDieable(boolean dieable) {
        this.dieable = dieable;
    }

    public void resetBlood(){
        nBulletHit = 0;
    }

    @Override
    public int compareTo(Enemy another) {
        // The y difference is cast to int, so enemies less than 1 apart compare equal; 10.6 and
        // 10.1 give 0.
        return (int) (this.getY() - another.getY());
    }
}
