/*
 * Holds one voice file record with snake_case fields and converts it to and from VoiceCloudBean.
 * setData copies thirteen fields in from a VoiceCloudBean, and file2VoiceCloudBean copies the same
 * thirteen back out into a new one. folder_name, filetype and list are in neither copy, so they
 * keep whatever was set on this bean. filetype is reported as the adapter item type, and list lets
 * one instance hold child entries of its own type.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CloudFileBean implements Serializable, MultiItemEntity {

    public long voice_size;
    public String voice_format;
    public String id;
    public String user_id;
    public String voice_file_name;
    public String voice_rate;
    public String voice_url_true;
    public int is_voicetext;
    public String voice_text_order_id;
    public int voice_time;
    public String voice_folder_name;
    public String folder_name;//文件夹名称
    /**
     * Defaults to 1, and neither conversion touches it, so a bean filled by setData keeps 1 unless
     * setFiletype changes it.
     */
    public int filetype = 1;//列表项类型
    public long update_time;//修改时间
    public long create_time;//创建时间
    /**
     * Child entries of the same type, null until setList is called and copied by neither
     * conversion; serializing the bean also writes this list and its elements, so the list
     * implementation must itself be serializable.
     */
    public List<CloudFileBean> list;

    public long getCreate_time() {
        return create_time;
    }

    public int getFiletype() {
        return filetype;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_voicetext() {
        return is_voicetext;
    }

    @Override
    public int getItemType() {
        return filetype;
    }

    public List<CloudFileBean> getList() {
        return list;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public String getVoice_format() {
        return voice_format;
    }

    public String getVoice_rate() {
        return voice_rate;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getVoice_url_true() {
        return voice_url_true;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Overwrites the thirteen shared fields from the given bean and leaves folder_name, filetype
     * and list unchanged; a null argument throws NullPointerException at the first getter call.
     */
    public void setData(VoiceCloudBean voiceCloudBean) {
        this.id = voiceCloudBean.getId();
        this.user_id = voiceCloudBean.getUser_id();
        this.voice_folder_name = voiceCloudBean.getVoice_folder_name();
        this.voice_file_name = voiceCloudBean.getVoice_file_name();
        this.voice_size = voiceCloudBean.getVoice_size();
        this.voice_time = voiceCloudBean.getVoice_time();
        this.voice_format = voiceCloudBean.getVoice_format();
        this.voice_rate = voiceCloudBean.getVoice_rate();
        this.voice_url_true = voiceCloudBean.getVoice_url_true();
        this.is_voicetext = voiceCloudBean.getIs_voicetext();
        this.voice_text_order_id = voiceCloudBean.getVoice_text_order_id();
        this.update_time = voiceCloudBean.getUpdate_time();
        this.create_time = voiceCloudBean.getCreate_time();
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_voicetext(int is_voicetext) {
        this.is_voicetext = is_voicetext;
    }

    public void setList(List<CloudFileBean> list) {
        this.list = list;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    public void setVoice_rate(String voice_rate) {
        this.voice_rate = voice_rate;
    }

    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_url_true(String voice_url_true) {
        this.voice_url_true = voice_url_true;
    }

    /**
     * Creates a new VoiceCloudBean on each call and fills the thirteen fields that setData reads,
     * only in a different order; folder_name, filetype and list are not carried over.
     */
    public VoiceCloudBean file2VoiceCloudBean() {
        VoiceCloudBean voiceCloudBean = new VoiceCloudBean();
        voiceCloudBean.setId(id);
        voiceCloudBean.setUser_id(user_id);
        voiceCloudBean.setVoice_folder_name(voice_folder_name);
        voiceCloudBean.setVoice_file_name(voice_file_name);
        voiceCloudBean.setVoice_size(voice_size);
        voiceCloudBean.setVoice_format(voice_format);
        voiceCloudBean.setVoice_rate(voice_rate);
        voiceCloudBean.setVoice_url_true(voice_url_true);
        voiceCloudBean.setIs_voicetext(is_voicetext);
        voiceCloudBean.setVoice_text_order_id(voice_text_order_id);
        voiceCloudBean.setUpdate_time(update_time);
        voiceCloudBean.setCreate_time(create_time);
        voiceCloudBean.setVoice_time(voice_time);
        return voiceCloudBean;
    }
}
