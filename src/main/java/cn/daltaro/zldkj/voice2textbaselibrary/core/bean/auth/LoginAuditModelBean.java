/*
 * Pairs an integer id with an openid string, read and written through lowercase-named accessors
 * getid, getopenid, setid and setopenid.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

/**
 *  描述：审核定向登陆数据模型
 */
public class LoginAuditModelBean {
    public int id;
    public String openid;

    public int getid() {
        return this.id;
    }

    public String getopenid() {
        return this.openid;
    }

    public void setid(int id) {
        this.id = id;
    }

    public void setopenid(String openid) {
        this.openid = openid;
    }
}
