/*
 * Holds an int pay_status and a long pay_time; both read 0 until set, so an unset bean cannot be
 * told apart from one whose status really is 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class CallbackGetOrderDetailBean {
    public int pay_status;
    public long pay_time;

    public int getPay_status() {
        return pay_status;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }
}
