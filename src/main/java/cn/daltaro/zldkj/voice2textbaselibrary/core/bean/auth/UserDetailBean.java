/*
 * Flat account profile holding identity, contact and device fields, three sets of membership end
 * times and voice-to-text counters, cloud storage totals, activity counters and timestamps. Every
 * field is public and mirrored by a getter and setter that copy values without checks, so nothing
 * keeps counters, limits or end times consistent with one another.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

public class UserDetailBean {

    /**
     * area :
     * bvip_end_time : 0
     * bvipcurrentmonth_voicetext_time_max : 0
     * bvipcurrentmonth_voicetext_time_use : 0
     * bviptotal_voicetext_time_use : 0
     * channel : app
     * cloud_count : 0
     * cloud_size_count : 0
     * cloud_size_use : 0
     * create_time : 1551607262
     * export_count : 0
     * is_close_ad : 0
     * is_lock : 0
     * last_time : 1553740446
     * package_name : com.wx.wordvoice
     * platform : android
     * sex : m
     * share_count : 0
     * svip_end_time : 0
     * svipcurrentmonth_voicetext_time_max : 0
     * svipcurrentmonth_voicetext_time_use : 0
     * sviptotal_voicetext_time_use : 0
     * up_create_time : 1472957273
     * up_id : 1
     * update_time : 0
     * version : 1.1.1
     * vip_end_time : 3591791062
     * voicetext_time_count : 0
     * voicetext_time_use : 0
     */

    public String area;
    /**
     * Absent from the sample above, as are equipment_id, id, last_ip, mobile, nickname,
     * public_json and registration_id, so these stay null unless set.
     */
    public String avator;
    /**
     * The bvip, svip and unprefixed groups each pair an end time with time counters; the sample
     * shows 0 for the bvip and svip end times.
     */
    public long bvip_end_time;
    /**
     * Pairs with the next field as limit and consumed amount for the current month; both are 0 in
     * the sample.
     */
    public int bvipcurrentmonth_voicetext_time_max;
    public int bvipcurrentmonth_voicetext_time_use;
    /**
     * A running total held apart from the monthly pair above; nothing here derives one from the
     * other.
     */
    public int bviptotal_voicetext_time_use;
    public String channel;
    public int cloud_count;
    /**
     * A long, as in VoiceCloudDelBean, so totals above 2147483647 fit; the sample shows 0 for both
     * size fields.
     */
    public long cloud_size_count;
    public long cloud_size_use;
    /**
     * Same long type and ten-digit sample scale as the other time fields in this class.
     */
    public long create_time;
    public String equipment_id;
    /**
     * share_count and export_count are int counters, both 0 in the sample.
     */
    public int export_count;
    public String id;
    /**
     * Integer flags; is_close_ad and is_lock are both 0 in the sample, and nothing here limits
     * them to 0 or 1.
     */
    public int is_close_ad;
    public int is_lock;
    public String last_ip;
    /**
     * Sample last_time 1553740446 is later than create_time 1551607262; both share the ten-digit
     * scale of BaseResponse.server_time.
     */
    public long last_time;
    public String mobile;
    public String nickname;
    public String package_name;
    public String platform;
    /**
     * Raw JSON text kept as a String, so readers must parse it themselves.
     */
    public String public_json;
    public String registration_id;
    /**
     * Text code, shown as m in the sample, not an enum, so any string is accepted.
     */
    public String sex;
    public int share_count;
    public long svip_end_time;
    public int svipcurrentmonth_voicetext_time_max;
    public int svipcurrentmonth_voicetext_time_use;
    public int sviptotal_voicetext_time_use;
    public long up_create_time;
    /**
     * up_id and up_create_time come as a pair; the sample gives 1 and 1472957273.
     */
    public int up_id;
    /**
     * 0 is a possible value even when create_time is set, as in the sample, so callers cannot
     * assume update_time is at least create_time.
     */
    public long update_time;
    /**
     * Kept as dotted text, so compare it as a string, not a number.
     */
    public String version;
    /**
     * A long is required: the sample 3591791062 exceeds int's maximum 2147483647.
     */
    public long vip_end_time;
    /**
     * The unprefixed pair: a total count and a used amount, both 0 in the sample and stored as
     * int.
     */
    public int voicetext_time_count;
    public int voicetext_time_use;

    /**
     * Sample area is empty, so callers may see an empty string rather than null.
     */
    public String getArea() {
        return area;
    }

    public String getAvator() {
        return avator;
    }

    public long getBvip_end_time() {
        return bvip_end_time;
    }

    public int getBvipcurrentmonth_voicetext_time_max() {
        return bvipcurrentmonth_voicetext_time_max;
    }

    public int getBvipcurrentmonth_voicetext_time_use() {
        return bvipcurrentmonth_voicetext_time_use;
    }

    public int getBviptotal_voicetext_time_use() {
        return bviptotal_voicetext_time_use;
    }

    public String getChannel() {
        return channel;
    }

    public int getCloud_count() {
        return cloud_count;
    }

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public int getExport_count() {
        return export_count;
    }

    public String getId() {
        return id;
    }

    public int getIs_close_ad() {
        return is_close_ad;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public long getLast_time() {
        return last_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPublic_json() {
        return public_json;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public String getSex() {
        return sex;
    }

    public int getShare_count() {
        return share_count;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public int getSvipcurrentmonth_voicetext_time_max() {
        return svipcurrentmonth_voicetext_time_max;
    }

    public int getSvipcurrentmonth_voicetext_time_use() {
        return svipcurrentmonth_voicetext_time_use;
    }

    public int getSviptotal_voicetext_time_use() {
        return sviptotal_voicetext_time_use;
    }

    public long getUp_create_time() {
        return up_create_time;
    }

    public int getUp_id() {
        return up_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the raw stored value; no comparison with the current time happens here.
     */
    public long getVip_end_time() {
        return vip_end_time;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    /**
     * Setters assign without validation, so negative counters or end times are stored as given.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBvip_end_time(long bvip_end_time) {
        this.bvip_end_time = bvip_end_time;
    }

    public void setBvipcurrentmonth_voicetext_time_max(int bvipcurrentmonth_voicetext_time_max) {
        this.bvipcurrentmonth_voicetext_time_max = bvipcurrentmonth_voicetext_time_max;
    }

    public void setBvipcurrentmonth_voicetext_time_use(int bvipcurrentmonth_voicetext_time_use) {
        this.bvipcurrentmonth_voicetext_time_use = bvipcurrentmonth_voicetext_time_use;
    }

    public void setBviptotal_voicetext_time_use(int bviptotal_voicetext_time_use) {
        this.bviptotal_voicetext_time_use = bviptotal_voicetext_time_use;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public void setExport_count(int export_count) {
        this.export_count = export_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_close_ad(int is_close_ad) {
        this.is_close_ad = is_close_ad;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPublic_json(String public_json) {
        this.public_json = public_json;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public void setSvipcurrentmonth_voicetext_time_max(int svipcurrentmonth_voicetext_time_max) {
        this.svipcurrentmonth_voicetext_time_max = svipcurrentmonth_voicetext_time_max;
    }

    public void setSvipcurrentmonth_voicetext_time_use(int svipcurrentmonth_voicetext_time_use) {
        this.svipcurrentmonth_voicetext_time_use = svipcurrentmonth_voicetext_time_use;
    }

    public void setSviptotal_voicetext_time_use(int sviptotal_voicetext_time_use) {
        this.sviptotal_voicetext_time_use = sviptotal_voicetext_time_use;
    }

    public void setUp_create_time(long up_create_time) {
        this.up_create_time = up_create_time;
    }

    public void setUp_id(int up_id) {
        this.up_id = up_id;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Accepts any long; pairing it with svip_end_time or bvip_end_time is left to callers.
     */
    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    /**
     * Nothing updates voicetext_time_count when this changes, so the two stay independent.
     */
    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }
}
