/*
 * Holds no state; its nested Callback receives five events, and each passes the connection it
 * concerns.
 */
package app.callback;

/**
 * A connection whose life-cycle events are reported to a {@link Callback}.
 */
public class transport {

    public interface Callback {
        void onOpen(transport conn);

        void onClose(transport conn);

        void onError(transport conn);

        void onData(transport conn);

        void onReady(transport conn);
    }
}
