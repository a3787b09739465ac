/*
 * Carries four strings as a mutable holder: the constructor sets all of them, each is reachable
 * through a public field as well as a getter and setter, and no method checks or transforms
 * values, so nulls pass through unchanged.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

////试听对话框---事件
public class AuditionDialogEvent {
    public String name;
    public String path;
    public String otherInfo;
    public String from;


    public AuditionDialogEvent(String name, String path, String otherInfo, String from) {
        this.name = name;
        this.path = path;
        this.otherInfo = otherInfo;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPath() {
        return path;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
