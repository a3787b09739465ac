/*
 * Represents one feedback entry: the user's content and contact, a reply, status, an int read
 * flag, platform, package, channel, version and two long timestamps. It also holds two booleans,
 * isExpansionQ and isExpansionA, that start false on each new instance, so their values are lost
 * whenever entries are re-created instead of reused.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class UserFeedbackListBean {

    public String id;
    /**
     * An int rather than a boolean, so any read check depends on the specific values the caller
     * compares against.
     */
    public int user_is_read;
    public String user_id;
    public String platform;
    public String package_name;
    public String contact;
    public String content;
    public int status;
    public String channel;
    public String version;
    public long create_time;
    /**
     * reply stays null until set, so code that displays it must handle null as well as an empty
     * string.
     */
    public String reply;
    public long update_time;
    /**
     * The accessors isExpansionA() and setExpansionA form a bean property named expansionA, while
     * the field is named isExpansionA; a field-based mapper sees the longer name and an
     * introspection-based one sees the shorter.
     */
    public boolean isExpansionA = false;
    public boolean isExpansionQ = false;

    public String getChannel() {
        return channel;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_is_read() {
        return user_is_read;
    }

    public String getVersion() {
        return version;
    }

    public boolean isExpansionA() {
        return isExpansionA;
    }

    public boolean isExpansionQ() {
        return isExpansionQ;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExpansionA(boolean expansionA) {
        isExpansionA = expansionA;
    }

    public void setExpansionQ(boolean expansionQ) {
        isExpansionQ = expansionQ;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_is_read(int user_is_read) {
        this.user_is_read = user_is_read;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
