package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 支付成功
 *
 */
public class PaySuccessEvent {
}
