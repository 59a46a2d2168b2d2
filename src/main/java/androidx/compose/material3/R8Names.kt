/*
 * Forwards material3 calls that carry packed colour and text-unit values, a composer and a default
 * mask to the real material3 composables. The private helpers given, color, unit and content
 * decode the mask bits and the packed values for every wrapper. Each wrapper puts the library or
 * theme default in place of any parameter whose bit is set or whose value is null.
 * TextFieldDefaults.colors is the exception: it treats a zero or null colour as omitted. b_2
 * groups unrelated helpers: node set-up that remembers a value before applying it,
 * MeasureScope.layout without alignment lines, starting a fragment transaction, and string joins.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.ComposeHelpers

/*
 * The material3 calls of the shrunk build, by the library's own names. The composables take their
 * compiled arguments: colours and text units as packed longs, the composer, the changed flags and
 * the default mask whose bit i marks parameter i as left at its default. Each one runs the real
 * composable with the caller's composer. b_2 is a merged bag that Java code still calls.
 */

private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

/**
 * When the bit is set, the value is ignored even if it is non-null. The default argument is
 * evaluated at every call, so a theme colour passed as the default is read whether or not it ends
 * up being used.
 */
private fun color(mask: Int, bit: Int, value: Any?, default: Color = Color.Unspecified) =
    if (given(mask, bit)) ComposeHelpers.colorOf(value) else default

/**
 * An omitted unit becomes TextUnit.Unspecified, which makes Text take that value from the style
 * instead.
 */
private fun unit(mask: Int, bit: Int, value: Any?) = if (given(mask, bit)) ComposeHelpers.textUnitOf(value) else TextUnit.Unspecified

/**
 * This cast is unchecked: the target type is inferred from the parameter that receives the value,
 * and a lambda of the wrong shape fails only when it is invoked.
 */
private fun <T> content(lambda: Any?): T = lambda as T

/** The lowered Text call, by its own name. */
fun Text(
    text: String,
    modifier: Modifier?,
    color: Any?,
    fontSize: Any?,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: Any?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // The real Text is a composable, so it can only run through the caller's composer.
    ComposeHelpers.invokeComposable(composer) {
        // fontStyle, fontWeight, fontFamily, textDecoration, textAlign and onTextLayout are passed
        // as given, whatever their bits, so a null one means no value. For example, with bit 16
        // set the style becomes LocalTextStyle.current even when a style was passed, and with bit
        // 11 set the overflow is Clip.
        Text(
            text = text,
            modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
            color = color(default, 2, color),
            fontSize = unit(default, 3, fontSize),
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = unit(default, 7, letterSpacing),
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = unit(default, 10, lineHeight),
            overflow = if (given(default, 11)) TextOverflow(overflow) else TextOverflow.Clip,
            softWrap = if (given(default, 12)) softWrap else true,
            maxLines = if (given(default, 13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(default, 14)) minLines else 1,
            onTextLayout = onTextLayout,
            style = if (given(default, 16) && style != null) style else LocalTextStyle.current,
        )
    }
}

/** The lowered Scaffold call, by its own name. */
fun Scaffold(
    modifier: Modifier?,
    topBar: Any?,
    bottomBar: Any?,
    snackbarHost: Any?,
    floatingActionButton: Any?,
    floatingActionButtonPosition: Int,
    containerColor: Any?,
    contentColor: Any?,
    contentWindowInsets: WindowInsets?,
    content: Any,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    // The colour scheme and contentColorFor are composable reads, so the defaults are worked out
    // inside the composition.
    ComposeHelpers.invokeComposable(composer) {
        // The container colour is resolved first because the default content colour is derived
        // from it.
        val container = color(default, 6, containerColor, MaterialTheme.colorScheme.background)
        Scaffold(
            modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
            topBar = if (given(default, 1) && topBar != null) content(topBar) else ({}),
            bottomBar = if (given(default, 2) && bottomBar != null) content(bottomBar) else ({}),
            snackbarHost = if (given(default, 3) && snackbarHost != null) content(snackbarHost) else ({}),
            floatingActionButton = if (given(default, 4) && floatingActionButton != null) {
                // Each slot lambda is cast to the composable type the parameter expects; an
                // omitted slot is an empty composable.
                content(floatingActionButton)
            } else {
                {}
            },
            floatingActionButtonPosition = if (given(default, 5)) {
                // The position arrives as the raw Int of FabPosition and is wrapped back into the
                // value class.
                FabPosition(floatingActionButtonPosition)
            } else {
                FabPosition.End
            },
            containerColor = container,
            contentColor = color(default, 7, contentColor, contentColorFor(container)),
            contentWindowInsets = if (given(default, 8) && contentWindowInsets != null) {
                contentWindowInsets
            } else {
                // An omitted or null insets value takes the Scaffold's standard content insets.
                ScaffoldDefaults.contentWindowInsets
            },
            content = content(content),
        )
    }
}

/** The lowered ButtonDefaults.buttonColors call, by its own name. */
fun ButtonDefaults.buttonColors(
    containerColor: Any?,
    contentColor: Any?,
    disabledContainerColor: Any?,
    disabledContentColor: Any?,
    composer: Composer?,
    default: Int,
): ButtonColors = ComposeHelpers.invokeComposable(composer) {
    // The theme's button colours are read once, so an omitted colour keeps the theme value instead
    // of becoming Unspecified.
    val defaults = ButtonDefaults.buttonColors()
    // Bits 0 to 3 follow the order of the four colour parameters; for example, with default = 2
    // the content colour stays the theme's.
    ButtonDefaults.buttonColors(
        containerColor = color(default, 0, containerColor, defaults.containerColor),
        contentColor = color(default, 1, contentColor, defaults.contentColor),
        disabledContainerColor = color(default, 2, disabledContainerColor, defaults.disabledContainerColor),
        disabledContentColor = color(default, 3, disabledContentColor, defaults.disabledContentColor),
    )
}

/** The lowered MaterialTheme.colorScheme read, by its own name. */
fun MaterialTheme.colorScheme(composer: Composer?): ColorScheme =
    ComposeHelpers.invokeComposable(composer) { MaterialTheme.colorScheme }

/** The lowered MaterialTheme call, by its own name. */
fun MaterialTheme(
    colorScheme: ColorScheme?,
    shapes: Shapes?,
    typography: Typography?,
    content: Any,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    ComposeHelpers.invokeComposable(composer) {
        // An omitted or null colour scheme, shape set or typography falls back to the value of the
        // enclosing theme.
        MaterialTheme(
            colorScheme = if (given(default, 0) && colorScheme != null) colorScheme else MaterialTheme.colorScheme,
            shapes = if (given(default, 1) && shapes != null) shapes else MaterialTheme.shapes,
            typography = if (given(default, 2) && typography != null) typography else MaterialTheme.typography,
            content = content(content),
        )
    }
}

/** The lowered Icon(painter) call, by its own name. */
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    tint: Any?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    ComposeHelpers.invokeComposable(composer) {
        // With bit 3 set, the tint falls back to LocalContentColor.current.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
            tint = color(default, 3, tint, LocalContentColor.current),
        )
    }
}

/**
 * The lowered lightColorScheme call, by its own name, with the colours the app sets: primary,
 * primaryContainer, secondary, background and surface (mask bits 0, 2, 5, 13 and 15 of the full
 * parameter list).
 */
fun lightColorScheme(primary: Any?, primaryContainer: Any?, secondary: Any?, background: Any?, surface: Any?, mask: Int): ColorScheme {
    // The library's light scheme supplies every colour the app does not set, and also the fallback
    // for any set bit.
    val defaults = lightColorScheme()
    // The bit numbers are the positions in the library's full parameter list, not in this
    // function's list. For example, with mask = 1 shl 13 the background keeps the default and the
    // other four colours are used.
    return lightColorScheme(
        primary = color(mask, 0, primary, defaults.primary),
        primaryContainer = color(mask, 2, primaryContainer, defaults.primaryContainer),
        secondary = color(mask, 5, secondary, defaults.secondary),
        background = color(mask, 13, background, defaults.background),
        surface = color(mask, 15, surface, defaults.surface),
    )
}

/**
 * The lowered TextFieldDefaults.colors call, by its own name, with the colours the app sets, in
 * parameter order; 0 keeps a colour at its default.
 */
fun TextFieldDefaults.colors(
    focusedTextColor: Any?,
    focusedContainerColor: Any?,
    unfocusedContainerColor: Any?,
    disabledContainerColor: Any?,
    errorContainerColor: Any?,
    errorCursorColor: Any?,
    cursorColor: Any?,
    focusedIndicatorColor: Any?,
    unfocusedIndicatorColor: Any?,
    disabledIndicatorColor: Any?,
    errorTextColor: Any?,
    errorIndicatorColor: Any?,
    errorLeadingIconColor: Any?,
    errorLabelColor: Any?,
    composer: Composer?,
    changed: Int,
): TextFieldColors = ComposeHelpers.invokeComposable(composer) {
    val d = TextFieldDefaults.colors()
    // This function has no mask: null or a Long zero means omitted. Any other value is converted
    // with colorOf; for example, passing 0L as cursorColor keeps d.cursorColor.
    fun c(value: Any?, default: Color) = if (value == 0L || value == null) default else ComposeHelpers.colorOf(value)
    // The arguments are named, so their order here need not match the parameter order above.
    TextFieldDefaults.colors(
        focusedTextColor = c(focusedTextColor, d.focusedTextColor),
        errorTextColor = c(errorTextColor, d.errorTextColor),
        focusedContainerColor = c(focusedContainerColor, d.focusedContainerColor),
        unfocusedContainerColor = c(unfocusedContainerColor, d.unfocusedContainerColor),
        disabledContainerColor = c(disabledContainerColor, d.disabledContainerColor),
        errorContainerColor = c(errorContainerColor, d.errorContainerColor),
        cursorColor = c(cursorColor, d.cursorColor),
        errorCursorColor = c(errorCursorColor, d.errorCursorColor),
        focusedIndicatorColor = c(focusedIndicatorColor, d.focusedIndicatorColor),
        unfocusedIndicatorColor = c(unfocusedIndicatorColor, d.unfocusedIndicatorColor),
        disabledIndicatorColor = c(disabledIndicatorColor, d.disabledIndicatorColor),
        errorIndicatorColor = c(errorIndicatorColor, d.errorIndicatorColor),
        errorLeadingIconColor = c(errorLeadingIconColor, d.errorLeadingIconColor),
        errorLabelColor = c(errorLabelColor, d.errorLabelColor),
    )
}

/** The lowered TextField(value: String) call, by its own name. */
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    label: Any?,
    placeholder: Any?,
    leadingIcon: Any?,
    trailingIcon: Any?,
    prefix: Any?,
    suffix: Any?,
    supportingText: Any?,
    isError: Boolean,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource?,
    shape: Shape?,
    colors: TextFieldColors?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    default: Int,
) {
    // An omitted slot is passed as null, which the library treats as no label, icon or text for
    // that slot.
    fun slot(bit: Int, lambda: Any?): (@Composable () -> Unit)? =
        if (given(default, bit) && lambda != null) content(lambda) else null
    ComposeHelpers.invokeComposable(composer) {
        // single is worked out first because an omitted maxLines depends on it: single gives 1,
        // otherwise Int.MAX_VALUE.
        val single = given(default, 17) && singleLine
        // Bits count from value at 0, so, for example, a set bit 22 replaces the colors with
        // TextFieldDefaults.colors().
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
            enabled = if (given(default, 3)) enabled else true,
            readOnly = given(default, 4) && readOnly,
            textStyle = if (given(default, 5) && textStyle != null) textStyle else LocalTextStyle.current,
            label = slot(6, label),
            placeholder = slot(7, placeholder),
            leadingIcon = slot(8, leadingIcon),
            trailingIcon = slot(9, trailingIcon),
            prefix = slot(10, prefix),
            suffix = slot(11, suffix),
            supportingText = slot(12, supportingText),
            isError = given(default, 13) && isError,
            visualTransformation = if (given(default, 14) && visualTransformation != null) {
                visualTransformation
            } else {
                VisualTransformation.None
            },
            keyboardOptions = if (given(default, 15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
            keyboardActions = if (given(default, 16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
            singleLine = single,
            maxLines = if (given(default, 18)) maxLines else if (single) 1 else Int.MAX_VALUE,
            minLines = if (given(default, 19)) minLines else 1,
            interactionSource = if (given(default, 20)) interactionSource else null,
            shape = if (given(default, 21) && shape != null) shape else TextFieldDefaults.shape,
            colors = if (given(default, 22) && colors != null) colors else TextFieldDefaults.colors(),
        )
    }
}

/**
 * The lowered Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation,
 * content) call, by its own name.
 */
fun Surface(
    modifier: Modifier?,
    shape: Shape?,
    color: Any?,
    contentColor: Any?,
    tonalElevation: Float,
    shadowElevation: Float,
    content: Any,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    ComposeHelpers.invokeComposable(composer) {
        // The surface colour is resolved first because the default content colour is derived from
        // it with contentColorFor.
        val surfaceColor = color(default, 2, color, MaterialTheme.colorScheme.surface)
        // The elevations arrive as plain floats and are turned into dp, so 2f becomes 2.dp; an
        // omitted elevation is 0.dp.
        Surface(
            modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
            shape = if (given(default, 1) && shape != null) shape else androidx.compose.ui.graphics.RectangleShape,
            color = surfaceColor,
            contentColor = color(default, 3, contentColor, contentColorFor(surfaceColor)),
            tonalElevation = if (given(default, 4)) tonalElevation.dp else 0.dp,
            shadowElevation = if (given(default, 5)) shadowElevation.dp else 0.dp,
            content = content(content),
        )
    }
}

/**
 * A merged bag of the shrunk build: the steps of a lowered layout node, MeasureScope.layout,
 * FragmentManager.beginTransaction, and the string concatenations that the compiler outlined.
 */
object b_2 {
    /**
     * Sets the measure policy and the composition locals on the node just created or reused, and
     * returns the setter of the node's key hash, which the caller applies when the hash changed.
     */
    @JvmStatic
    fun K(composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap): Any?.(Int) -> Unit {
        set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        set(composer2, locals, ComposeUiNode.SetResolvedCompositionLocals)
        // The library's key-hash setter is returned typed as an extension function so that the
        // caller can apply it to the node.
        return ComposeUiNode.SetCompositeKeyHash as Any?.(Int) -> Unit
    }

    /**
     * The block is applied to the node only when the node is new or the value differs from the one
     * remembered for it, so an unchanged value costs no node update.
     */
    private fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) {
        // While inserting, the slot holds no earlier value for the node, so the write always
        // happens.
        if (composer.inserting || composer.rememberedValue() != value) {
            // The value is remembered before it is applied, so the next recomposition compares
            // against it.
            composer.updateRememberedValue(value)
            // composer.apply queues the block to run on the current node with this value.
            composer.apply(value, block)
        }
    }

    /** MeasureScope.layout(width, height) with the given placement. */
    @JvmStatic
    fun w(scope: MeasureScope, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height, emptyMap(), placement)

    /**
     * Only the first manager is used; the second argument is ignored.
     */
    @JvmStatic
    fun z(fragmentManager: FragmentManager, unused: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()

    /**
     * This changes the caller's builder. A null string is appended as "null", so
     * H(StringBuilder("a"), "b", null) gives "abnull".
     */
    @JvmStatic
    fun H(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()

    /**
     * A null start gives a builder that already holds "null".
     */
    @JvmStatic
    fun I(start: String?): StringBuilder = StringBuilder().append(start)

    /**
     * For example, A(5, "x=", ";") gives "x=5;".
     */
    @JvmStatic
    fun A(value: Any?, prefix: String?, suffix: String?): String = StringBuilder().append(prefix).append(value).append(suffix).toString()

    /**
     * For example, C("a", "b") gives "ab", and a null argument adds "null".
     */
    @JvmStatic
    fun C(first: String?, second: String?): String = StringBuilder().append(first).append(second).toString()

    /**
     * Each part is appended with its toString, so D(1, ":", 2) gives "1:2".
     */
    @JvmStatic
    fun D(first: Any?, separator: String?, second: Any?): String =
        StringBuilder().append(first).append(separator).append(second).toString()

    /**
     * This also changes the caller's builder: a builder holding "n=" with F(builder, 3, "!") gives
     * "n=3!".
     */
    @JvmStatic
    fun F(builder: StringBuilder, value: Int, suffix: String?): String = builder.append(value).append(suffix).toString()
}
