@file:Suppress("ClassName")

package androidx.compose.ui

/*
 * The ui names of the shrunk build: Modifier, Alignment, and the bag of Alignment getters
 * (named in the alphabetical order of the getters they stand for).
 */

typealias s_2 = Modifier

/** Modifier.Companion, as the start of a modifier chain. */
typealias p_2 = Modifier

typealias e = Alignment

object b_2 {
    @JvmStatic
    fun d(): Alignment = Alignment.Center

    @JvmStatic
    fun f(): Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmStatic
    fun h(): Alignment.Vertical = Alignment.CenterVertically

    @JvmStatic
    fun i(): Alignment.Horizontal = Alignment.End

    @JvmStatic
    fun j(): Alignment.Horizontal = Alignment.Start

    @JvmStatic
    fun k(): Alignment.Vertical = Alignment.Top

    @JvmStatic
    fun l(): Alignment = Alignment.TopCenter

    @JvmStatic
    fun m(): Alignment = Alignment.TopEnd

    @JvmStatic
    fun n(): Alignment = Alignment.TopStart
}

/** Modifier.Companion, as the compiled code names it through the shrunk alias. */
@Suppress("ObjectPropertyName")
val Modifier.Companion.Companion: Modifier.Companion
    get() = this

/** Alignment.Companion, as the compiled code names it through the shrunk alias. */
@Suppress("ObjectPropertyName")
val Alignment.Companion.Companion: Alignment.Companion
    get() = this
