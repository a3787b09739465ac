/*
 * Pairs a long record id with a String server file id, each held in a public mutable field with a
 * plain getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

public class UploadFileSucEvent {

    /**
     * The -1 default is always replaced, since the only constructor assigns this field.
     */
    public long reocrdId = -1;
    public String serverFileId;

    public UploadFileSucEvent(long reocrdId, String serverFileId) {
        this.reocrdId = reocrdId;
        this.serverFileId = serverFileId;
    }


    public long getReocrdId() {
        return reocrdId;
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public void setReocrdId(long reocrdId) {
        this.reocrdId = reocrdId;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }
}
