/*
 * Declares an empty class with no fields or methods.
 */
package app.base.library.common.util;

public class BaseContract {
}
