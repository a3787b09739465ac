/*
 * A clickable span with two color schemes, chosen by the checked flag whenever updateDrawState
 * styles the paint. The same call also applies the underline flag. Clicks are filtered by
 * ClickGuard before reaching the subclass's onSpanClick. setChecked only stores the flag, and the
 * new colors show the next time the paint state is updated.
 */
package app.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.text.rich.state.CheckableSpan;
import androidx.annotation.ColorInt;
import support.util.view.ClickGuard;

public abstract class ColorToggleSpan extends ClickableSpan implements CheckableSpan {

    public @ColorInt
    int normalTextColor;
    public @ColorInt
    int checkedTextColor;
    public @ColorInt
    int normalBgColor;
    public @ColorInt
    int checkedBgColor;

    public boolean checked;
    /**
     * Off by default; it is applied as given on every draw-state update.
     */
    public boolean underlined = false;

    public ColorToggleSpan(@ColorInt int normalTextColor, @ColorInt int checkedTextColor, @ColorInt int normalBgColor, @ColorInt int checkedBgColor) {
        this.normalTextColor = normalTextColor;
        this.checkedTextColor = checkedTextColor;
        this.normalBgColor = normalBgColor;
        this.checkedBgColor = checkedBgColor;
    }

    @Override
    public final void onClick(View widget) {
        // onClick is final, so every click passes this check first, and a rejected click is
        // dropped without calling onSpanClick.
        if (ClickGuard.isClickAllowed(widget))
            onSpanClick(widget);
    }

    /**
     * do click action
     */
    public abstract void onSpanClick(View v);

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.checked ? checkedTextColor : normalTextColor);
        // bgColor is reassigned on every update, so the background follows the checked state as
        // well as the text color.
        ds.bgColor = this.checked ? checkedBgColor : normalBgColor;
        ds.setUnderlineText(underlined);
    }

    public int getCheckedTextColor() {
        return checkedTextColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getNormalBgColor() {
        return normalBgColor;
    }

    public int getCheckedBgColor() {
        return checkedBgColor;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
