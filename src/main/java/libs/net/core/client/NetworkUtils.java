/*
 * Keeps the RxNetConfig given at construction in a final field, so it cannot be swapped later.
 */
package libs.net.core.client;

import libs.net.core.client.config.RxNetConfig;

/**
 * Holds the network layer's settings.
 */
public class NetworkUtils {
    private final RxNetConfig config;

    public NetworkUtils(RxNetConfig config) {
        this.config = config;
    }
}
