/*
 * Groups three independent blocks, refund, appeal and account_password_login, all of the nested
 * ChildBean shape. Each field is null until it is set, so callers must null-check a block before
 * reading its fields.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class AttachmentBean {

    public ChildBean refund;
    public ChildBean appeal;
    public ChildBean account_password_login;

    public ChildBean getAccount_password_login() {
        return account_password_login;
    }

    public ChildBean getAppeal() {
        return appeal;
    }

    public ChildBean getRefund() {
        return refund;
    }

    public void setAccount_password_login(ChildBean account_password_login) {
        this.account_password_login = account_password_login;
    }

    public void setAppeal(ChildBean appeal) {
        this.appeal = appeal;
    }

    public void setRefund(ChildBean refund) {
        this.refund = refund;
    }

    /**
     * Static, so it can be instantiated on its own without an enclosing AttachmentBean. It carries
     * a title and description pair, a url, an int status, and channel, time and version strings.
     */
    public static class ChildBean {

        public String hit_title;
        public String hit_des;
        public String url;
        public int status;
        public String on_channel;
        public String effect_channel;
        /**
         * on_time and effect_time are unparsed strings; any date comparison needs parsing in a
         * format agreed with the data source.
         */
        public String on_time;
        public String effect_time;
        /**
         * effect_version is also a string, so ordering versions by plain string comparison can
         * misrank them, e.g. "10" sorts before "9".
         */
        public String effect_version;

        public String getEffect_channel() {
            return effect_channel;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getEffect_version() {
            return effect_version;
        }

        public String getHit_des() {
            return hit_des;
        }

        public String getHit_title() {
            return hit_title;
        }

        public String getOn_channel() {
            return on_channel;
        }

        public String getOn_time() {
            return on_time;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setEffect_channel(String effect_channel) {
            this.effect_channel = effect_channel;
        }

        public void setEffect_time(String effect_time) {
            this.effect_time = effect_time;
        }

        public void setEffect_version(String effect_version) {
            this.effect_version = effect_version;
        }

        public void setHit_des(String hit_des) {
            this.hit_des = hit_des;
        }

        public void setHit_title(String hit_title) {
            this.hit_title = hit_title;
        }

        public void setOn_channel(String on_channel) {
            this.on_channel = on_channel;
        }

        public void setOn_time(String on_time) {
            this.on_time = on_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
