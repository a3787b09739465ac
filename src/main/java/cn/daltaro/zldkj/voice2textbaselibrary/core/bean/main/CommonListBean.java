/*
 * Holds one configuration record as public fields with matching getters and setters. The fields
 * are a platform and package name, one key/value pair kept as strings, an integer is_del flag and
 * two long timestamps. The class only stores and prints values, so what each is_del value or time
 * unit means is decided by the code that reads it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import java.io.Serializable;

/**
 * Java serialization covers the whole object because every field is a String or a primitive;
 * adding a field of a non-serializable type would make writing an instance fail.
 */
public class CommonListBean implements Serializable {

    public String id;
    public String platform;
    public String package_name;
    /**
     * config_key and config_value are raw text, so a caller that needs a number or flag must parse
     * config_value itself.
     */
    public String config_key;
    public String config_value;
    public int is_del;
    public long update_time;
    public long create_time;

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }

    public int getIs_del() {
        return is_del;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so an unset id prints as
        // id='null'.
        return "CommonListBean{" +
                "id='" + id + '\'' +
                ", platform='" + platform + '\'' +
                ", package_name='" + package_name + '\'' +
                ", config_key='" + config_key + '\'' +
                ", config_value='" + config_value + '\'' +
                ", is_del=" + is_del +
                ", update_time=" + update_time +
                ", create_time=" + create_time +
                '}';
    }
}
