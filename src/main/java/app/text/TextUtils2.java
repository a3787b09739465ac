/*
 * Final subclass of BaseMvpActivity2 that declares no members of its own.
 */
package app.text;

public final class TextUtils2 extends BaseMvpActivity2
{


}
