/*
 * Bundles string values for an endpoint, a bucket name and a file directory, an access key, a key
 * secret and a security token, and an expiration string, plus an int status and two
 * remaining-quota numbers. All fields are public and mutable, and nothing here ties the expiration
 * to the other values, so a caller holding an instance must decide itself when it is too old to
 * use.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class GetStsAccountBean {

    public long cloud_size_surplus;
    public int status;
    public String endpoint;
    public String file_dir;
    /**
     * The two remaining amounts differ in type: cloud_size_surplus is a long and
     * voicetext_time_surplus an int, so arithmetic mixing them widens the int to long.
     */
    public int voicetext_time_surplus;
    public String bucketname;
    public String accesskey;
    public String accesskeysecret;
    public String securitytoken;
    /**
     * expiration is kept as text; comparing it with the current time means parsing it in whatever
     * format the source sends.
     */
    public String expiration;

    public String getAccesskey() {
        return accesskey;
    }

    public String getAccesskeysecret() {
        return accesskeysecret;
    }

    public String getBucketname() {
        return bucketname;
    }

    public long getCloud_size_surplus() {
        return cloud_size_surplus;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFile_dir() {
        return file_dir;
    }

    public String getSecuritytoken() {
        return securitytoken;
    }

    public int getStatus() {
        return status;
    }

    public int getVoicetext_time_surplus() {
        return voicetext_time_surplus;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public void setAccesskeysecret(String accesskeysecret) {
        this.accesskeysecret = accesskeysecret;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public void setCloud_size_surplus(long cloud_size_surplus) {
        this.cloud_size_surplus = cloud_size_surplus;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFile_dir(String file_dir) {
        this.file_dir = file_dir;
    }

    public void setSecuritytoken(String securitytoken) {
        this.securitytoken = securitytoken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoicetext_time_surplus(int voicetext_time_surplus) {
        this.voicetext_time_surplus = voicetext_time_surplus;
    }
}
