/*
 * Holds two process-wide flags in one eagerly created instance that callers reach through
 * getInstance(). Nothing here synchronizes access to them.
 */
package com.talsavo.myengine.services;

/**
 * Whether the player is signed in, and whether a leaderboard post waits for the sign-in.
 */
public class LeaderboardManager {

    private static final LeaderboardManager INSTANCE = new LeaderboardManager();
    private boolean mIsSigned = false;
    /**
     * Set while a score submission waits for sign-in; nothing in this class clears it by itself.
     */
    private boolean mIsDelayPosted = false;

    public static LeaderboardManager getInstance() {
        return INSTANCE;
    }

    public boolean isSigned() {
        return mIsSigned;
    }

    public void setSigned(boolean pIsSigned) {
        mIsSigned = pIsSigned;
    }

    public boolean isDelayPosted() {
        return mIsDelayPosted;
    }

    public void setIsDelayPosted(boolean pIsDelayPosted) {
        mIsDelayPosted = pIsDelayPosted;
    }
}
