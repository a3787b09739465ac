/*
 * Single-field holder for the review text. content is null until it is assigned.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * Answer of api/common/getCommentRandom: a sample review the user may copy when rating the app.
 */
public class GetCommentRandomBean {
    public String content;

    public String getContent() {
        return content;
    }
}
