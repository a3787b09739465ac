/*
 * Groups recording records under one folder name, holding the folder name and a list of
 * VoiceCloudBean entries.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile;

import java.util.List;

/**
 *  描述：我的录音列表
 */
public class VoiceCloudListBean {

    /**
     * voice_folder_name : 测试目录
     */

    public String voice_folder_name;
    /**
     * Null until set; each entry also carries its own folder name, which nothing here checks
     * against this one.
     */
    public List<VoiceCloudBean> voice_folder_val;

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public List<VoiceCloudBean> getVoice_folder_val() {
        return voice_folder_val;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_folder_val(List<VoiceCloudBean> voice_folder_val) {
        this.voice_folder_val = voice_folder_val;
    }
}
