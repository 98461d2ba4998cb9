// Stand-in for AndEngine's ITexture: a sized texture that is loaded or not (no GL).
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
