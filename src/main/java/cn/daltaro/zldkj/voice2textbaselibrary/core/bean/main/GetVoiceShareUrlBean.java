/*
 * Plain holder of the share link and its message. Both fields stay null until something assigns
 * them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * Answer of api/voicecloudshare/getVoiceShareUrl: the link to a shared cloud file and the text sent
 * with it.
 */
public class GetVoiceShareUrlBean {
    public String share_url;
    public String share_content;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_content() {
        return share_content;
    }
}
