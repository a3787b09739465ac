/*
 * Checked exception for a failure on the device; code is final, so it keeps the value it was built
 * with, and getMessage gives the text for the user.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

/**
 * A step on the phone failed (file conversion, nothing to sync, ...); the message is the one to
 * show the user and the code says which step.
 */
public class LocalDisposeException extends Exception {

    public final int code;

    public LocalDisposeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
