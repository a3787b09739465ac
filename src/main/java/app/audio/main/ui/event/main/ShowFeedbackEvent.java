/*
 * An immutable bus event carrying one page of feedback, the overall count and the page number, in
 * the same order as FeedbackContract.View.showFeedback's parameters.
 */
package app.audio.main.ui.event.main;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

/**
 * Bus event: a page of feedback entries with the total count, for FeedbackContract.View.
 */
public class ShowFeedbackEvent {
    /**
     * Kept as passed in, not copied, so changes the sender makes later show through.
     */
    private final List<UserFeedbackListBean> items;
    /**
     * The count across all pages, not items.size().
     */
    private final int total;
    private final int page;

    public ShowFeedbackEvent(List<UserFeedbackListBean> items, int total, int page) {
        this.items = items;
        this.total = total;
        this.page = page;
    }

    public List<UserFeedbackListBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }
}
