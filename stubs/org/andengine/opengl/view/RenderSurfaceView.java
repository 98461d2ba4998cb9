// Stand-in for AndEngine's RenderSurfaceView: a plain View that turns MotionEvents into camera-space TouchEvents.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

/**
 * A plain View that draws nothing, while AndEngine's RenderSurfaceView is a GLSurfaceView that
 * renders the engine.
 */
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			action = TouchEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_CANCEL:
			action = TouchEvent.ACTION_CANCEL;
			break;
		default:
			return true;
		}
		int index = pEvent.getActionIndex();
		float cameraWidth = mEngine.getCamera().getWidth();
		float cameraHeight = mEngine.getCamera().getHeight();
		// View y grows downward; camera y grows upward.
		mEngine.onTouchEvent(new TouchEvent(action, pEvent.getX(index) * cameraWidth / getWidth(),
				cameraHeight - pEvent.getY(index) * cameraHeight / getHeight()));
		return true;
	}
}
