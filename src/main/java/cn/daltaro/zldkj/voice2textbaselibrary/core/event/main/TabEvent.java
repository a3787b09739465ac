/*
 * Carries the int that picks which home tab to switch to.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 切换首页tab
 */
public class TabEvent {

    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
