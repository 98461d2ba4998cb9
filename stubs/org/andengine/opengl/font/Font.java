// Stand-in for AndEngine's Font: a Paint with the typeface, size and antialias (no glyph texture).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColorARGBPackedInt) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColorARGBPackedInt);
	}

	/**
	 * Empty here; AndEngine's Font has its FontManager load it.
	 */
	public void load() {
	}

	public Paint getPaint() {
		return mPaint;
	}
}
