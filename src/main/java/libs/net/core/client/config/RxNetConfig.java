/*
 * Immutable logging settings copied once from the nested builder FeedbackListView. Each builder
 * setter stores one value and returns the builder for chaining. build passes the builder to the
 * package-private constructor, which copies every field. Values never set keep Java defaults: a
 * null logger and zero ints. Later changes to the builder leave a built config as it is.
 */
package libs.net.core.client.config;

import android.content.Context;

import libs.net.core.client.log.ILogger;

/**
 * Logging settings of the network layer, made by its builder.
 */
public class RxNetConfig {
    public final Context context;
    public final ILogger logger;
    public final int methodCount;
    public final int methodOffset;
    public final int logLevel;
    public final int bufferSize;

    /**
     * Package-private, so code outside this package gets configs only through the builder.
     */
    RxNetConfig(FeedbackListView builder) {
        context = builder.context;
        logger = builder.logger;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        logLevel = builder.logLevel;
        bufferSize = builder.bufferSize;
    }

    /**
     * Builder of {@link RxNetConfig}.
     */
    public static class FeedbackListView {
        private final Context context;
        private ILogger logger;
        private int methodCount;
        private int methodOffset;
        private int logLevel;
        private int bufferSize;

        /**
         * The context is required up front and is the one builder value that cannot be changed
         * afterwards.
         */
        public FeedbackListView(Context context) {
            this.context = context;
        }

        public FeedbackListView init(ILogger logger) {
            this.logger = logger;
            return this;
        }

        public FeedbackListView methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public FeedbackListView methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public FeedbackListView logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public FeedbackListView bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can build several configs with different
         * later settings.
         */
        public RxNetConfig build() {
            return new RxNetConfig(this);
        }
    }
}
