/*
 * Bundles a voice id with a folder name and a file name for one item of a batch update.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class BatchUpdataParameter {
    public String voice_file_name ;//录音名称
    public String voice_folder_name ;//录音文件夹名称
    public String voice_id ;//录音ID

    /**
     * The arguments run voice_id, folder name, file name, which is the reverse of the field order.
     * All three are String, so passing them in field order compiles but swaps the id and the file
     * name.
     */
    public BatchUpdataParameter(String voice_id, String voice_folder_name, String voice_file_name){
        this.voice_id=voice_id;
        this.voice_folder_name=voice_folder_name;
        this.voice_file_name=voice_file_name;
    }
    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
