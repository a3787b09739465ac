/*
 * One method per log level, each taking a message and varargs arguments. error also takes the
 * Throwable, and isEnabled lets callers check before logging.
 */
package libs.net.core.client.log;

/**
 * Receives the network layer's log messages.
 */
public interface ILogger {
    void debug(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void info(String message, Object... args);

    boolean isEnabled();

    void warn(String message, Object... args);
}
