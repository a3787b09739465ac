/*
 * Holds a service reply made of an int status, an error text and a nested DataBean that carries
 * one token string. The fields are public and also have plain getters and setters, so it can be
 * filled either way.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

public class TxServiceBean {

    public DataBean data;
    public int status;
    public String err_info;

    public DataBean getData() {
        return data;
    }

    public String getErr_info() {
        return err_info;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "token='" + token + '\'' +
                    '}';
        }

        public String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
