/*
 * Groups a user's counters: three int counts, an int time use and time total, a long end time, and
 * a long cloud size use and size total. Each field is public with a plain getter and setter, and
 * none of them adds checks or derived values.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class AddUserAppNumBean {
    public int cloud_count ;
    public int share_count ;
    public int export_count ;
    public int voicetext_time_use ; //已使用时长
    public int  voicetext_time_count ; //时长数量
    /**
     * vip_end_time is a long with no unit or epoch stated here, and it defaults to 0 when not set.
     */
    public long vip_end_time ;   //会员到期时间
    /**
     * The cloud size pair is long and the time pair is int, the same types VoiceCloudAddBean and
     * VoiceTextOrderAddBean use for their matching fields.
     */
    public long cloud_size_use ;
    public long cloud_size_count ;

    public int getCloud_count() {
        return cloud_count;
    }

    public int getExport_count() {
        return export_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public void setExport_count(int export_count) {
        this.export_count = export_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }
}
