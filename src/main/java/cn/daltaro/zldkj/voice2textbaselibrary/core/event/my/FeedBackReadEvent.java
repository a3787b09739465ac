package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 反馈已读
 *
 */
public class FeedBackReadEvent {
}
