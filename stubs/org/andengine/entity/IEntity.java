// Stand-in for AndEngine's IEntity: the entity-tree members the game calls through the interface.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	void setScale(float pScale);

	boolean isVisible();

	boolean hasParent();

	void setParent(IEntity pParent);

	boolean detachSelf();

	boolean isDisposed();

	void dispose();

	int getZIndex();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
}
