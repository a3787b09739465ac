/*
 * Holds five int settings and three string values, and it is nested as the extra field of
 * GetAdTimePeriodConfigBean. Each field is public with a plain getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class ExtraDTO {

    /**
     * The int fields default to 0 when the source leaves them out, so a zero count and a missing
     * count look the same.
     */
    public int open_app_num;
    public int stay_app_time;
    public int jump_page_num;
    public int max_watch_ad_num;
    public int one_watch_ad_free_export_num;

    /**
     * onoff, show_ad_icon and ad_show_type are strings, not booleans or enums, so they must be
     * compared as text, and a missing value stays null. onoff and ad_show_type share names with
     * fields on GetAdTimePeriodConfigBean but hold separate values.
     */
    public String onoff;
    public String show_ad_icon;
    public String ad_show_type;


    public String getAd_show_type() {
        return ad_show_type;
    }

    public int getJump_page_num() {
        return jump_page_num;
    }

    public int getMax_watch_ad_num() {
        return max_watch_ad_num;
    }

    public int getOne_watch_ad_free_export_num() {
        return one_watch_ad_free_export_num;
    }

    public int getOpen_app_num() {
        return open_app_num;
    }

    public int getStay_app_time() {
        return stay_app_time;
    }

    public String getOnoff() {
        return onoff;
    }

    public String getShow_ad_icon() {
        return show_ad_icon;
    }

    public void setAd_show_type(String ad_show_type) {
        this.ad_show_type = ad_show_type;
    }

    public void setJump_page_num(int jump_page_num) {
        this.jump_page_num = jump_page_num;
    }

    public void setMax_watch_ad_num(int max_watch_ad_num) {
        this.max_watch_ad_num = max_watch_ad_num;
    }

    public void setOne_watch_ad_free_export_num(int one_watch_ad_free_export_num) {
        this.one_watch_ad_free_export_num = one_watch_ad_free_export_num;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public void setOpen_app_num(int open_app_num) {
        this.open_app_num = open_app_num;
    }

    public void setShow_ad_icon(String show_ad_icon) {
        this.show_ad_icon = show_ad_icon;
    }

    public void setStay_app_time(int stay_app_time) {
        this.stay_app_time = stay_app_time;
    }
}
