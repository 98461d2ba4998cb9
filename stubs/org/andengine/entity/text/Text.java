// Stand-in for AndEngine's Text (no GL): a shape sized by measuring its text with the font's Paint.
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored; AndEngine's Text throws OutOfCharactersException for longer
	 * text.
	 */
	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		if (mFont != null) {
			final Paint paint = mFont.getPaint();
			final Paint.FontMetrics metrics = paint.getFontMetrics();
			setSize(paint.measureText(pText.toString()), metrics.descent - metrics.ascent);
		}
	}
}
