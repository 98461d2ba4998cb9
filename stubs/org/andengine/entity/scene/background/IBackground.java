// Stand-in for AndEngine's IBackground (nothing is drawn).
package org.andengine.entity.scene.background;

public interface IBackground {
}
