/*
 * Final class extending CallSuper that declares no members of its own.
 */
package app.base;

public final class BaseHelper extends CallSuper
{
}
