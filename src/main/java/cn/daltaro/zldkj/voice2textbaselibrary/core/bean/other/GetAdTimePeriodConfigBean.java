/*
 * Holds an ad_name, an int ad_location, the onoff and ad_show_type strings, and a nested ExtraDTO
 * in extra, each with a plain getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class GetAdTimePeriodConfigBean {

    public String ad_name;
    public int ad_location;
    public String onoff;
    public String ad_show_type;
    /**
     * extra is null until set, so calling getExtra().getOnoff() without a null check throws
     * NullPointerException when the nested object is absent.
     */
    public ExtraDTO extra;




    public int getAd_location() {
        return ad_location;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_show_type() {
        return ad_show_type;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setAd_location(int ad_location) {
        this.ad_location = ad_location;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAd_show_type(String ad_show_type) {
        this.ad_show_type = ad_show_type;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

}
