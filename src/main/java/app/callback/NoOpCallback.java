/*
 * Gives the five transport callback handlers empty bodies, so connection events reach this object
 * and stop here.
 */
package app.callback;

import androidx.annotation.NonNull;

/** Callback that ignores every event. */
public class NoOpCallback implements transport.Callback {
    @Override
    public void onOpen(@NonNull transport conn) {}

    @Override
    public void onClose(@NonNull transport conn) {}

    /**
     * Errors are dropped too, with nothing logged or rethrown.
     */
    @Override
    public void onError(@NonNull transport conn) {}

    @Override
    public void onData(@NonNull transport conn) {}

    @Override
    public void onReady(@NonNull transport conn) {}
}
