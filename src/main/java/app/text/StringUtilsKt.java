/*
 * Final subclass of the Kotlin text extension class, adding no members of its own.
 */
package app.text;

import kotlin.text.StringsKt___StringsKt;

public final class StringUtilsKt extends StringsKt___StringsKt
{}
