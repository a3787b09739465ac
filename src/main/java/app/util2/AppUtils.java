/*
 * Final subclass of BaseUtils that declares no members of its own.
 */
package app.util2;

public final class AppUtils extends BaseUtils
{

}
