/*
 * An immutable bus event carrying one page of feedback entries and its page number, in showList's
 * parameter order.
 */
package app.audio.main.ui.event.main;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

/**
 * Bus event: a page of feedback entries, for FeedbackContract.View.showList.
 */
public class ShowListEvent {
    /**
     * Kept as passed in, not copied.
     */
    private final List<UserFeedbackListBean> items;
    private final int page;

    public ShowListEvent(List<UserFeedbackListBean> items, int page) {
        this.items = items;
        this.page = page;
    }

    public List<UserFeedbackListBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }
}
