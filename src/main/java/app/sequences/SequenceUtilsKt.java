/*
 * Final subclass of the Kotlin sequences extension class, adding no members of its own.
 */
package app.sequences;

import kotlin.sequences.SequencesKt___SequencesKt;

public final class SequenceUtilsKt extends SequencesKt___SequencesKt
{
}
