/*
 * Holds an ad location number plus an optional Activity and file type string. All four
 * constructors set adLocation. The activity and fileType fields stay null unless a constructor
 * passes them or a setter writes them. The String overload of setAdLocation writes fileType and
 * leaves adLocation unchanged.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

import android.app.Activity;

public class ShowAdEvent {
    public int adLocation = -1;

    public static final int AD_TYPE_SP = 1;
    public static final int AD_TYPE_F_INTER = 2;

    public Activity getActivity() {
        return activity;
    }

    public Activity activity;

    public String getFileType() {
        return fileType;
    }

    public String fileType;


    public ShowAdEvent(int location) {
        this.adLocation = location;
    }

    public ShowAdEvent(int location, Activity activity) {
        this.adLocation = location;
        this.activity=activity;
    }

    public ShowAdEvent(int location,String fileType) {
        this.adLocation = location;
        this.fileType=fileType;
    }
    public ShowAdEvent(int location,Activity activity,String fileType) {
        this.adLocation = location;
        this.activity=activity;
        this.fileType=fileType;
    }
    public void setAdLocation(int loaction) {
        this.adLocation = loaction;
    }

    public void setAdLocation(String fileType) {
        this.fileType = fileType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getAdLocation() {
        return adLocation;
    }
}
