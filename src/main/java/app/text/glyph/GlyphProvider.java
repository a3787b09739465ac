/*
 * Declares glyph-source queries: character and code-point support and width, line height, range
 * and text widths, and a drawable rendering text.
 */
package app.text.glyph;

import android.graphics.drawable.Drawable;

public interface GlyphProvider {

    boolean hasChar(char c);

    boolean hasCodePoint(int c);

    int getCharWidth(char c);

    int getCodePointWidth(int c);

    int getLineHeight();

    Drawable getGlyphImage(CharSequence text);

    int getRangeWidth(int start, int end);

    int measureText(CharSequence text);

}
