/*
 * Declares an empty final class with no members or behaviour.
 */
package app.evbebex;

public final class BaseMvpActivity2 {}
