// Stand-in for AndEngine's IMenuItem: a touchable entity with an id that can be (un)selected.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends IEntity, ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();
}
