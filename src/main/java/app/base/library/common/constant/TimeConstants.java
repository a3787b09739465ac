/*
 * Holds a shared delay of 2000 milliseconds, that is, two seconds.
 */
package app.base.library.common.constant;

public class TimeConstants {

    public static final long DELAY_MILLIS = 2000;
}
