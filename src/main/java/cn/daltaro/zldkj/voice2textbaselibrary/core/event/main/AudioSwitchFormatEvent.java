/*
 * Bundles a source path, an output path, a title and an int origin code in public mutable fields,
 * each with a plain getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 音频格式转换
 *
 */
public class AudioSwitchFormatEvent {

    public String srcPath;
    public String outPath;
    public String title;
    public int fromType;

    /**
     * Stores all four arguments as given, with no null or path checks, so any check on srcPath and
     * outPath falls to whoever reads the event.
     */
    public AudioSwitchFormatEvent(String srcPath, String outPath, String title, int fromType) {
        this.srcPath = srcPath;
        this.outPath = outPath;
        this.title = title;
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public String getOutPath() {
        return outPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getTitle() {
        return title;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
