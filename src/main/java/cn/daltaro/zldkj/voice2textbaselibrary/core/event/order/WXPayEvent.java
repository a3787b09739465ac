/*
 * Holds one int result code in a public mutable field, with two named constants for the values 0
 * and -1.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 微信支付
 *
 */
public class WXPayEvent {
    public static final int WXPAY_SUCCESS = 0;
    public static final int WXPAY_ERROR = -1;

    /**
     * Any int is accepted here, not only the two constants.
     */
    public int backResult;

    public WXPayEvent(int backResult){
        this.backResult = backResult;
    }

    public int getBackResult() {
        return backResult;
    }

    public void setBackResult(int backResult) {
        this.backResult = backResult;
    }
}
