// Stand-in for AndEngine's TextureManager: no GL, only passed around.
package org.andengine.opengl.texture;

public class TextureManager {
}
