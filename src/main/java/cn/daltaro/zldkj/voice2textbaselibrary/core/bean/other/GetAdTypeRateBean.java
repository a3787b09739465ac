/*
 * Holds three nested rate groups, splash, video and insert. Each group is a static class with the
 * same three int rate fields but different starting values. The outer fields start as null, so a
 * group's starting values apply only once an instance of that group exists.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class GetAdTypeRateBean {

    /**
     * The three nested types share field names but are separate classes, so a value of one type
     * cannot be assigned to a field of another.
     */
    public SplashBean splash;
    public VideoBean video;
    public InsertBean insert;

    public InsertBean getInsert() {
        return insert;
    }

    public SplashBean getSplash() {
        return splash;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setInsert(InsertBean insert) {
        this.insert = insert;
    }

    public void setSplash(SplashBean splash) {
        this.splash = splash;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * SplashBean starts all three rates at 0, so a new instance sums to 0.
     */
    public static class SplashBean {

        public int chuanshanjia_rate=0;
        public int youlianghui_rate=0;
        public int tuia_rate=0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }

    /**
     * VideoBean starts at 70, 30 and 0, which add up to 100. The setters accept any int, so after
     * changes the three rates need not still sum to 100.
     */
    public static class VideoBean {

        public int chuanshanjia_rate=70;
        public int youlianghui_rate=30;
        public int tuia_rate=0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }

    /**
     * InsertBean starts at 50, 50 and 0, which also add up to 100, and tuia_rate starts at 0 in
     * all three groups.
     */
    public static class InsertBean {

        public int chuanshanjia_rate=50;
        public int youlianghui_rate=50;
        public int tuia_rate=0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }


}
