// Stand-in for AndEngine's Entity (no GL): an anchor-centred node with children, update handlers and modifiers.
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * Update handlers run before entity modifiers in this stub, while AndEngine's Entity updates its
 * modifiers first, so here a handler sees the values from before this frame's modifier step.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mScaleX = 1, mScaleY = 1, mRotation;
	protected Color mColor = Color.WHITE;
	protected boolean mVisible = true, mIgnoreUpdate, mDisposed;
	protected int mZIndex;
	protected IEntity mParent;
	// Copy-on-write lists: each update walks a snapshot, so callbacks may change them (from any thread).
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public void setAnchorCenterX(float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	public void setAnchorCenterY(float pAnchorCenterY) {
		mAnchorCenterY = pAnchorCenterY;
	}

	public void setColor(Color pColor) {
		// Keeps the caller's Color object itself, so later changes to that object show up here,
		// while AndEngine copies the values into the entity's own colour.
		mColor = pColor;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}

	public void setAlpha(float pAlpha) {
		setColor(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = mParent;
		if (parent == null) {
			return false;
		}
		((Entity) parent).mChildren.remove(this);
		mParent = null;
		return true;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

	@Override
	public void dispose() {
		mDisposed = true;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Stable sort of the children by z-index. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (IEntity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Local space has its origin at the bottom-left corner; rotation is ignored. */
	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		final float x = mX + (pX - mAnchorCenterX * mWidth) * mScaleX;
		final float y = mY + (pY - mAnchorCenterY * mHeight) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}
}
