// Stand-in for AndEngine's IEntity: the entity-tree members the game calls through the interface.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachSelf();

	boolean isDisposed();

	void dispose();

	int getZIndex();

	void setZIndex(int pZIndex);

	void attachChild(IEntity pEntity);

	void detachChildren();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	boolean isIgnoreUpdate();

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
}
