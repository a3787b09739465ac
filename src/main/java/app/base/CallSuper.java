package app.base;

/**
 * BaseHelper's parent; no caller uses a member of it.
 */
public class CallSuper {
}
