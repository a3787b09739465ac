/*
 * Holds a text string paired with an integer index, exposed as public mutable fields and getters.
 */
package app.text.glyph;

public class TextToken {

    public String text;
    public int index;

    public TextToken(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

}
