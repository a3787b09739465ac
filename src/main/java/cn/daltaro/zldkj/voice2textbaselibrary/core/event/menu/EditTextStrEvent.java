/*
 * Passes one string from an edit box to its receiver; the field is public and mutable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu;

/**
 * 编辑框文字: the text an edit box posts.
 */
public class EditTextStrEvent {

    public String str;

    public EditTextStrEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
