/*
 * Plain holder for the login answer. The fields are public with getters only, so any code may set
 * them directly.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

/**
 * Answer of api/login/login: the token that signs the user's later calls, and the user's id.
 */
public class LoginBean {
    public String token;
    public String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
