/*
 * Bundles an ad location number, a content string, a hint string and an Activity. The constructor
 * takes them in the order location, content, activity, hint and sets all four, so the -1 default
 * of ad_location never survives construction. getContext and setContext read and write the
 * activity field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

import android.app.Activity;

public class ShowScanResultAdEvent {
    public int ad_location = -1;
    public String content;
    public String hint;
    public Activity activity;

    public ShowScanResultAdEvent(int ad_location, String content, Activity activity, String hint) {
        this.ad_location = ad_location;
        this.activity = activity;
        this.content = content;
        this.hint = hint;
    }

    public int getAdLocation() {
        return ad_location;
    }

    public String getContent() {
        return content;
    }

    public Activity getContext() {
        return activity;
    }

    public String getHint() {
        return hint;
    }

    public void setAdLocation(int ad_location) {
        this.ad_location = ad_location;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
