@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.text.style

/*
 * TextAlign and TextOverflow under the shrunk build's names. TextAlign's getters give the int
 * value that the compiled TextStyle takes; v_2(value) boxes it for Text's nullable parameter.
 */

typealias v_2 = TextAlign

fun v_2(value: Number): TextAlign = TextAlign(value.toInt())

fun TextAlign.Companion.a(): Int = Center.value

fun TextAlign.Companion.f(): Int = Start.value

typealias o0 = TextOverflow

fun TextOverflow.Companion.b(): TextOverflow = Ellipsis

/** TextAlign.Companion, as the compiled code names it through the shrunk alias. */
@Suppress("ObjectPropertyName")
val TextAlign.Companion.Companion: TextAlign.Companion
    get() = this
