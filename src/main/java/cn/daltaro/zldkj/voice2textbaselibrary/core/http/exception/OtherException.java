/*
 * A checked exception with no fields or message of its own.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

public class OtherException extends Exception {
}
