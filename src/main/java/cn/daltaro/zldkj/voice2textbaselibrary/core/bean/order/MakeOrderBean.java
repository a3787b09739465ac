/*
 * Holds seven string fields for an order request. Each field can be used directly as a public
 * field or through its getter and setter, and both routes read and write the same state. The class
 * declares no constructor, so every field starts as null until it is set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.io.Serializable;

/**
 * Serializable lets an instance be written out and restored whole, and every field is a String,
 * which is itself serializable.
 */
public class MakeOrderBean implements Serializable {
    public String appid ;
    public String order_sn ;
    public String token ;
    public String pkg_name ;
    public String referer ;
    public String url ;
    public String form ;


    public String getAppid() {
        return appid;
    }

    public String getForm() {
        return form;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getReferer() {
        return referer;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
