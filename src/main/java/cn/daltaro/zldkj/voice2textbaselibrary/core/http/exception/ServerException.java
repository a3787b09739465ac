/*
 * Checked exception whose code holds the status the server gave; the one-argument constructor
 * stores -1, which marks that no status code was known.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

/**
 * The server answered with a status other than 1 (or a call could not be made sense of); the
 * message is the one to show the user.
 */
public class ServerException extends Exception {

    public final int code;

    public ServerException(String message) {
        this(message, -1);
    }

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
