/*
 * Pairs an ad location number with an Activity. The constructor sets both fields, so the -1
 * default of ad_location never survives construction. getContext and setContext read and write the
 * activity field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

import android.app.Activity;

public class InitScanResultAdEvent {
    public int ad_location = -1;
    public Activity activity;

    public InitScanResultAdEvent(int ad_location, Activity activity) {
        this.ad_location = ad_location;
        this.activity = activity;
    }

    public int getAdLocation() {
        return ad_location;
    }

    public Activity getContext() {
        return activity;
    }

    public void setAdLocation(int ad_location) {
        this.ad_location = ad_location;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

}
