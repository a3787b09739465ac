/*
 * Wraps a single int is_praise result; what each value means is left to the caller.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class GetMarketingResultBean {
    public int is_praise;

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
