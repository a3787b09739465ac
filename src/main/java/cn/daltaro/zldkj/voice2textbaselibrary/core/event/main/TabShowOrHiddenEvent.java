/*
 * Carries one flag telling receivers whether the tab bar should be hidden or shown.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

public class TabShowOrHiddenEvent {
    public boolean hidden;

    public TabShowOrHiddenEvent(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
