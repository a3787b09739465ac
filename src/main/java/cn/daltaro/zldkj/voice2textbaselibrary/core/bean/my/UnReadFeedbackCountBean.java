/*
 * Wraps one int count of unread feedback; an instance whose count was never set reads 0, the same
 * as a real count of zero.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class UnReadFeedbackCountBean {
    public int user_unread_feedback_count;

    public int getUser_unread_feedback_count() {
        return user_unread_feedback_count;
    }

    public void setUser_unread_feedback_count(int user_unread_feedback_count) {
        this.user_unread_feedback_count = user_unread_feedback_count;
    }
}
