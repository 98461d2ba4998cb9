// Stand-in for AndEngine's ITexture: only passed around (no GL).
package org.andengine.opengl.texture;

public interface ITexture {
}
