// Stand-in for AndEngine's ShaderProgram: no GL, only passed around.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
