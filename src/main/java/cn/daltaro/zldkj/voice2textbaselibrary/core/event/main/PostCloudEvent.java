/*
 * Groups a long record id with three String values for a voice item (its id, folder name and file
 * name); all four are public mutable fields with plain accessors.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

public class PostCloudEvent {
    public String voice_id;
    public String voice_folder_name;
    public String voice_file_name;

    public long recordId;

    /**
     * The argument order puts recordId first, then voice_id, folder name and file name, while the
     * field declarations list recordId last; swapping two of the Strings still compiles, because
     * all three share a type.
     */
    public PostCloudEvent(long recordId, String voice_id, String voice_folder_name, String voice_file_name) {
        this.recordId = recordId;
        this.voice_id = voice_id;
        this.voice_folder_name = voice_folder_name;
        this.voice_file_name = voice_file_name;
    }

    public long getRecordId() {
        return recordId;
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

    public void setRecordId(long recordId) {
        this.recordId = recordId;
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
