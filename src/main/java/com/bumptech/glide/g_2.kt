/*
 * Provides static helpers for Compose screens, Coil image painters, text ranges, SMS code
 * retrieval, serialization descriptors and null checks, all callable from Java and Kotlin.
 * rememberAsyncImagePainter checks each request with validateRequest, which rejects data types
 * through throwUnsupportedType, and then updates one remembered painter. clampTextRange repacks
 * through packTextRange, so both share one layout with start in the high half and end in the low
 * half. securedDeviceScreen shows errorScreen once loading ends, and errorScreen builds its
 * buttons with primaryButton. The overloads that take a composer forward to the matching
 * composables, and setViewTreeSavedStateRegistryOwner writes the view tag that
 * findViewTreeSavedStateRegistryOwner reads.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.bumptech.glide

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.o_2
import androidx.savedstate.R as SavedStateR
import androidx.savedstate.SavedStateRegistryOwner
import coil3.compose.AsyncImagePainter
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.internal.AsyncImageState
import coil3.compose.internal.requestOf
import coil3.request.ImageRequest
import coil3.request.lifecycle
import com.raldelix.designsystem.themes.BodyTextColor
import com.raldelix.designsystem.themes.DisabledButtonColor
import com.raldelix.designsystem.themes.PrimaryButtonColor
import com.raldelix.designsystem.themes.PrimaryFontFamily
import com.raldelix.designsystem.themes.SecondaryFontFamily
import com.raldelix.miclaro.BuildConfig
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.entities.SmsContentParser
import com.raldelix.miclaro.presentation.viewmodels.ErrorDialogUiState
import com.raldelix.miclaro.presentation.viewmodels.SecureDeviceDialogState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel
import com.raldelix.miclaro.ui.dialog.secureDeviceDialogContent
import com.raldelix.miclaro.ui.theme.CardTitleColor
import com.raldelix.miclaro.ui.theme.SectionHeaderColor
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailability
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.time.DurationUnit
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import smsretriever.SmsRetrieverCallback
import smsretrievertask.SmsRetrieverTaskListener

/** A merged bag of the shrunk build: helpers of Glide, Coil, Compose and the app, called from Java and Kotlin. */
object g_2 {

@JvmStatic
fun A(info: EditorInfo, connection: InputConnection?, view: TextView) {
    if (connection != null) {
        val hintText = info.hintText
        if (hintText == null) {
            // Walks up the view parents; nothing is taken from them.
            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }
}

@Composable
@JvmStatic
fun rememberAsyncImagePainter(
    state: AsyncImageState,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
    filterQuality: FilterQuality
): AsyncImagePainter {
    // The trace section is closed in finally, so it still ends when validateRequest throws on a bad request.
    Trace.beginSection("rememberAsyncImagePainter")
    // remember has no keys, so the painter is created once for this call site. Every recomposition
    // then rewrites its scope, callbacks, scale, filter quality and _input, so a new model reaches
    // the existing painter instead of creating another one.
    return endSectionAfter {
        val request = requestOf(state.model)
        // Validation runs before remember, so a rejected request throws before any painter is
        // created or updated.
        validateRequest(request)
        val input = AsyncImagePainter.Input(state.imageLoader, request, state.modelEqualityDelegate)
        val painter = remember { AsyncImagePainter(input) }
        painter.scope = rememberCoroutineScope()
        painter.transform = transform
        painter.onState = onState
        painter.contentScale = contentScale
        painter.filterQuality = filterQuality
        // A preview handler is set only in inspection mode; at runtime the property is reset to
        // null on each recomposition.
        painter.previewHandler = if (LocalInspectionMode.current) {
            LocalAsyncImagePreviewHandler.current
        } else {
            null
        }
        painter._input = input
        painter
    }
}

/** Runs the block and then closes the trace section opened before it, also when it throws. */
private inline fun <T> endSectionAfter(block: () -> T): T {
    try {
        return block()
    } finally {
        Trace.endSection()
    }
}

@JvmStatic
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // A null owner clears the tag, and findViewTreeSavedStateRegistryOwner then passes over this view.
    setTag(SavedStateR.id.view_tree_saved_state_registry_owner, owner)
}

// Applies the block to the current node only when the value has changed.
@JvmStatic
fun applyIfChanged(composer: Composer, value: Any?, block: Any?.(Any?) -> Unit) {
    // While inserting, the node is new, so the block always runs. Otherwise the value is compared
    // with the remembered one using ==. For example, if 3 is remembered and 3 is passed again, the
    // function returns without applying.
    if (!composer.inserting && composer.rememberedValue() == value) {
        return
    }
    // The value is stored before the block runs, so the next call compares against this value.
    composer.updateRememberedValue(value)
    composer.apply(value, block)
}

@JvmStatic
fun startSmsRetriever(activity: Activity, callback: SmsRetrieverCallback) {
    // Exceptions thrown while getting the client or starting the retriever are reported once
    // through onSmsRetrieverFailed. The task's own success or failure goes to a separate
    // SmsRetrieverTaskListener for each outcome, both wrapping the same callback.
    try {
        SmsRetriever.getClient(activity).startSmsRetriever()
            .addOnSuccessListener(SmsRetrieverTaskListener(callback))
            .addOnFailureListener(SmsRetrieverTaskListener(callback))
    } catch (exception: Exception) {
        callback.onSmsRetrieverFailed()
    }
}

@JvmStatic
fun throwUnsupportedType(type: String): Nothing {
    // For "Painter", the message reads: Unsupported type: Painter. If you wish to display this
    // Painter, use androidx.compose.foundation.Image.
    val message = buildString {
        append("Unsupported type: ")
        append(type)
        append(". If you wish to display this ")
        append(type)
        append(", use androidx.compose.foundation.Image.")
    }
    throw IllegalArgumentException(message)
}

/**
 * The Builder check comes first so it gives its own hint. ImageBitmap, ImageVector and Painter
 * data are rejected through throwUnsupportedType. A request with a target or lifecycle also throws. Anything else
 * passes.
 */
@JvmStatic
fun validateRequest(request: ImageRequest) {
    val data = request.data
    if (data is ImageRequest.Builder) {
        throw IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
    }
    if (data is ImageBitmap) {
        throwUnsupportedType("ImageBitmap")
    }
    if (data is ImageVector) {
        throwUnsupportedType("ImageVector")
    }
    if (data is Painter) {
        throwUnsupportedType("Painter")
    }
    // The data checks come first, so a request that fails a data check and also has a target
    // reports the data type.
    if (request.target != null) {
        throw IllegalArgumentException("request.target must be null.")
    }
    if (request.lifecycle != null) {
        throw IllegalArgumentException("request.lifecycle must be null.")
    }
}

@Composable
@JvmStatic
fun manageServicesCard(
    onManageServices: () -> Unit,
    modifier: Modifier = Modifier,
    iconUrl: String,
    title: String,
    header: String
) {
    // The header sits outside the clickable box, so tapping it does not call onManageServices.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = header,
            modifier = Modifier.padding(start = 14.dp, bottom = 8.dp),
            color = SectionHeaderColor,
            fontSize = 14.sp,
            fontFamily = PrimaryFontFamily,
            maxLines = 1
        )
        // The click handler is on the full 108dp box, so taps in the padding around the rounded
        // surface also count.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(108.dp)
                .clickable { onManageServices() }
        ) {
            // The background is applied after the padding, so the surface is inset from the box.
            // The weights 0.2 and 0.75 split the row width in that ratio, so the icon gets about
            // 21 percent and the title column about 79 percent.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp)
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                coil3.network.m_2.f(
                    Modifier.weight(0.2f),
                    iconUrl,
                    R.drawable.ic_home_service_empy,
                    "Icono de agregar servicios"
                )
                Column(
                    modifier = Modifier.weight(0.75f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = TextStyle(
                            color = CardTitleColor,
                            fontSize = 16.sp,
                            fontFamily = PrimaryFontFamily
                        )
                    )
                }
            }
        }
    }
}

@JvmStatic
fun bitmapPainter(resource: ImageBitmap, alpha: FilterQuality): BitmapPainter {
    // The source rectangle starts at the origin and covers the whole bitmap. The filter quality is
    // set after construction.
    val painter = BitmapPainter(resource, IntOffset.Zero, IntSize(resource.width, resource.height))
    painter.filterQuality = alpha
    return painter
}

@Composable
@JvmStatic
fun horizontalDivider(
    drawScope: Modifier = Modifier,
    isPressed: Dp = DividerDefaults.Thickness,
    backgroundColor: Color = DividerDefaults.color
) {
    // The canvas is exactly as tall as the stroke, and the line runs through its vertical middle,
    // so the stroke fills the canvas. For example, at 1.dp and density 2, the canvas is 2px tall
    // and the line is at y = 1 with width 2px.
    Canvas(drawScope.fillMaxWidth().height(isPressed)) {
        drawLine(
            color = backgroundColor,
            strokeWidth = isPressed.toPx(),
            start = Offset(0f, isPressed.toPx() / 2),
            end = Offset(size.width, isPressed.toPx() / 2)
        )
    }
}

/** The lowered form callers with a composer use: composes [horizontalDivider], the thickness given in dp. */
@JvmStatic
@JvmName("horizontalDividerWithComposer")
fun horizontalDivider(drawScope: Modifier, isPressed: Float, backgroundColor: Color, composer: Composer?, changed: Int, default: Int) {
    // changed and default are not read. The Float is taken as dp, so 1f becomes 1.dp.
    ComposeHelpers.invokeComposable(composer) { horizontalDivider(drawScope, isPressed.dp, backgroundColor) }
}

/** [horizontalDivider] with the colour as the packed value the theme's colour constants hold (AppColors). */
@JvmStatic
@JvmName("horizontalDividerWithPackedColor")
fun horizontalDivider(drawScope: Modifier, isPressed: Float, backgroundColor: Long, composer: Composer?, changed: Int, default: Int) {
    // The Long's bits are reused unchanged as the ULong that Color wraps, so the value must
    // already be in Color's packed form.
    ComposeHelpers.invokeComposable(composer) { horizontalDivider(drawScope, isPressed.dp, Color(backgroundColor.toULong())) }
}

@Composable
@JvmStatic
fun primaryButton(
    drawScope: Modifier = Modifier,
    onClick: () -> Unit,
    label: String,
    isPressed: Boolean = false
) {
    // The controller can be null, and then the keyboard-hiding step is skipped through the safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The keyboard is hidden before onClick runs, so any screen change the callback triggers
    // starts with the keyboard closed.
    Button(
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = drawScope.fillMaxWidth().height(56.dp),
        enabled = isPressed,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = PrimaryButtonColor,
            disabledContainerColor = DisabledButtonColor
        )
    ) {
        Text(label)
    }
}

@Composable
@JvmStatic
fun secureDeviceDialog(state: SecureDeviceDialogState, onDismissRequest: () -> Unit, onRegisterDevice: () -> Unit) {
    // Back presses and outside taps are both turned off, so the dialog can only close through the
    // callbacks passed to its content.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        secureDeviceDialogContent(state, onRegisterDevice, onDismissRequest)
    }
}

// Packs start into the high and end into the low 32 bits.
@JvmStatic
fun packTextRange(start: Int, end: Int): Long {
    // Both ends must be non-negative, so the start stays positive in the high half and the mask
    // loses no bits of end.
    if (start < 0) {
        throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
    }
    if (end < 0) {
        throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
    }
    // Masking the low half keeps end from sign-extending into the start bits. For example, packTextRange(3, 7)
    // gives 3 shl 32 or 7 = 12884901895.
    return (start.toLong() shl 32) or (end.toLong() and 4294967295L)
}

/**
 * The lowered form the secured-device NavHost destinations call: composes [securedDeviceScreen] with the caller's
 * composer. A null view model takes the default one, as bit 0 of default says; a null text becomes
 * empty.
 */
@JvmStatic
@JvmName("securedDeviceScreenWithComposer")
fun securedDeviceScreen(viewModel: SecuredDeviceViewModel?, isPressed: String?, backIconUrl: String?, navController: NavController,
      composer: Composer?, changed: Int, default: Int) {
    ComposeHelpers.invokeComposable(composer) {
        if (viewModel == null || default and 1 != 0) {
            securedDeviceScreen(isPressed = isPressed ?: "", backIconUrl = backIconUrl, navController = navController)
        } else {
            securedDeviceScreen(viewModel, isPressed ?: "", backIconUrl, navController)
        }
    }
}

/** The lowered form restart lambdas call: composes [errorScreen] with the caller's composer. */
@JvmStatic
@JvmName("errorScreenWithComposer")
fun errorScreen(paddingValues: ErrorDialogUiState, title: String, navController: NavController, onSuccess: () -> Unit,
      composer: Composer?, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { errorScreen(paddingValues, title, navController, onSuccess) }
}

@Composable
@JvmStatic
fun securedDeviceScreen(
    viewModel: SecuredDeviceViewModel = viewModel(),
    isPressed: String,
    backIconUrl: String?,
    navController: NavController
) {
    // The cast throws ClassCastException if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    val uiState = viewModel.uiState.collectAsState()
    viewModel.loadData(backIconUrl)
    // The overlay and AnimatedVisibility read the same isLoading flag, so only one of the two is
    // visible at a time.
    if (uiState.value.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            h_2.loadingOverlay()
        }
    }
    AnimatedVisibility(
        visible = !uiState.value.isLoading,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it }
    ) {
        // isPressed is passed on as title, and errorScreen's primary button uses it as the
        // navigation route.
        errorScreen(uiState.value, isPressed, navController) {
            viewModel.handleSecondaryAction(activity)
        }
    }
}

@Composable
@JvmStatic
fun errorScreen(
    paddingValues: ErrorDialogUiState,
    title: String,
    navController: NavController,
    onSuccess: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // weight(1f) gives this column all the height the buttons leave, which pushes the button
        // column to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.error_icon_circle),
                contentDescription = stringResource(R.string.error_in_transaction),
                modifier = Modifier.size(120.dp)
            )
            Spacer(modifier = Modifier.height(48.dp))
            // When message is null, only the icon and the spacer are shown.
            val message = paddingValues.message
            if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = TextStyle(
                        color = BodyTextColor,
                        fontSize = 16.sp,
                        fontFamily = SecondaryFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
            }
        }
        Column {
            val primaryButtonLabel = paddingValues.primaryButtonLabel
            if (primaryButtonLabel != null) {
                // This button is always enabled, and it navigates to the route held in title.
                primaryButton(
                    Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                    { navController.navigate(title) },
                    primaryButtonLabel,
                    true
                )
            }
            val secondaryButtonLabel = paddingValues.secondaryButtonLabel
            if (secondaryButtonLabel != null) {
                f_2.outlinedSecondaryButton(
                    Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 8.dp),
                    { onSuccess() },
                    secondaryButtonLabel
                )
            }
        }
    }
}

@JvmStatic
fun hasEmojiCompat(center: TextStyle): Boolean {
    // A missing platform style, paragraph style or match value yields null, which is not None, so
    // the result is true. Only an explicit EmojiSupportMatch.None gives false.
    val emojiSupportMatch = center.platformStyle?.paragraphStyle?.emojiSupportMatch
    return emojiSupportMatch != EmojiSupportMatch.None
}

@JvmStatic
fun firstChildOfKind(node: DelegatableNode, mask: Int): Modifier.Node? {
    // If the aggregate kind set of the first child shares no bit with mask, no node further down
    // can match, so the walk is skipped.
    var currentNode = (node as Modifier.Node).node.child
    if (currentNode == null || (currentNode.aggregateChildKindSet and mask) == 0) {
        return null
    }
    while (currentNode != null) {
        val kindSet = currentNode.kindSet
        // Stops at the next layout node.
        if ((kindSet and 2) != 0) {
            return null
        }
        // The layout check runs first, so a node with bit 2 set is never returned, even if it also
        // matches mask.
        if ((kindSet and mask) != 0) {
            return currentNode
        }
        currentNode = currentNode.child
    }
    return null
}

@JvmStatic
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    // Both require calls throw IllegalArgumentException: one for a blank name, one for
    // StructureKind.CLASS.
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) {
        "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
    }
    val classBuilder = ClassSerialDescriptorBuilder(serialName)
    builder(classBuilder)
    // The element count is read after the builder block has run, so it covers every element that
    // the block added.
    return SerialDescriptorImpl(serialName, kind, classBuilder.elementDescriptors.size, typeParameters.toList(), classBuilder)
}

@JvmStatic
fun checkBuilderRequirement(field: Any?, cls: Class<*>) {
    // canonicalName is null for anonymous and local classes, and the message then reads "null must
    // be set".
    if (field == null) {
        throw IllegalStateException("${cls.canonicalName} must be set")
    }
}

@JvmStatic
fun m(preview: Any?) {
    // Runs the same null check with the same message as checkNotNullFromProvides.
    if (preview == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

@JvmStatic
fun checkNotNullFromProvides(preview: Any?) {
    if (preview == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

// Clamps both ends of the packed range to [0, range].
@JvmStatic
fun clampTextRange(range: Int, packed: Long): Long {
    // For example, with range 5 and the value packed from (3, 7), start stays 3 and end is clamped
    // to 5, so (3, 5) is packed again.
    val start = (packed shr 32).toInt()
    // coerceIn throws IllegalArgumentException when range is negative, because the lower bound
    // would then exceed the upper bound.
    val clampedStart = start.coerceIn(0, range)
    val end = (packed and 4294967295L).toInt()
    val clampedEnd = end.coerceIn(0, range)
    // When neither end moves, the input is returned as it is and is not packed again.
    return if (clampedStart == start && clampedEnd == end) {
        packed
    } else {
        packTextRange(clampedStart, clampedEnd)
    }
}

@JvmStatic
fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates toward zero when converting to a coarser unit and saturates at
    // Long.MIN_VALUE or Long.MAX_VALUE on overflow. For example, 1500 milliseconds becomes 1
    // second.
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

@JvmStatic
fun q(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // Runs the same conversion as convertDurationUnit.
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

// Escapes the bytes as in a C-style string literal, using octal for non-printable bytes.
@JvmStatic
fun escapeBytes(input: androidx.datastore.preferences.protobuf.k_2): String {
    // The initial capacity is one character per byte; escaped bytes make the result longer.
    val builder = StringBuilder(input.size())
    var i = 0
    while (i < input.size()) {
        val byte = input.a(i)
        when {
            byte.toInt() == 34 -> builder.append("\\\"")
            byte.toInt() == 39 -> builder.append("\\'")
            byte.toInt() == 92 -> builder.append("\\\\")
            byte.toInt() == 7 -> builder.append("\\a")
            byte.toInt() == 8 -> builder.append("\\b")
            byte.toInt() == 9 -> builder.append("\\t")
            byte.toInt() == 10 -> builder.append("\\n")
            byte.toInt() == 11 -> builder.append("\\v")
            byte.toInt() == 12 -> builder.append("\\f")
            byte.toInt() == 13 -> builder.append("\\r")
            // Bytes in 32..126 are copied as the character itself.
            byte.toInt() in 32..126 -> builder.append(byte.toInt().toChar())
            else -> {
                // Other bytes are written as three octal digits. Because the byte is signed, 0x80
                // becomes -128; the shifts and masks then give the digits 2, 0 and 0, so the
                // output is \200. A byte of 1 gives \001.
                builder.append('\\')
                builder.append((((byte.toInt() ushr 6) and 3) + 48).toChar())
                builder.append((((byte.toInt() ushr 3) and 7) + 48).toChar())
                builder.append(((byte.toInt() and 7) + 48).toChar())
            }
        }
        i++
    }
    return builder.toString()
}

@JvmStatic
fun logRecurringPaymentDetail(activity: Activity, callback: GenericTaskCallback, request: String) {
    // The handler is bound to the main looper whatever thread calls this, and it is passed to the
    // runnable together with the callback.
    val handler = Handler(Looper.getMainLooper())
    val userId = o_2.getActivityUserId(activity)
    // The request runs on the shared thread pool, and this method returns at once without waiting
    // for it.
    AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
        NetworkRequestRunnable(
            activity,
            userId,
            request,
            handler,
            callback,
            5
        )
    )
}

@JvmStatic
fun extractSmsCode(activity: Activity, content: String?, pattern: String?): String? {
    var safeContent = content
    var safePattern = pattern
    // When content is null, the logged value is the text "null". Logging does not stop the method,
    // which carries on with the empty input.
    if (TextUtils.isEmpty(safeContent)) {
        val params = HashMap<String, String>()
        params["SmsContent"] = safeContent.toString()
        AnalyticsLogger.logEvent2(
            activity, AnalyticsManager.AnalyticsTool.ALL,
            "ErrorReadingSmsAutomatically", params
        )
    }
    if (TextUtils.isEmpty(safePattern)) {
        val params = HashMap<String, String>()
        params["Parser"] = safePattern.toString()
        AnalyticsLogger.logEvent2(
            activity, AnalyticsManager.AnalyticsTool.ALL,
            "ErrorReadingSmsAutomatically", params
        )
    }
    // The placeholder is removed only outside debug mode; there, null or empty content and
    // patterns become "".
    if (!BuildConfig.DEBUG_MODE) {
        val key = "APP_HASH_PLACEHOLDER"
        safeContent = if (TextUtils.isEmpty(safeContent)) "" else safeContent!!.replace(key, "")
        safePattern = if (TextUtils.isEmpty(safePattern)) "" else safePattern!!.replace(key, "")
    }
    // Only the first match counts. Pattern.compile throws PatternSyntaxException on an invalid
    // pattern, and group(1) requires the pattern to have at least one capture group.
    if (!TextUtils.isEmpty(safeContent) && !TextUtils.isEmpty(safePattern)) {
        val matcher = Pattern.compile(safePattern!!).matcher(safeContent!!)
        if (matcher.find()) {
            return matcher.group(1)
        }
    }
    return null
}

@JvmStatic
fun lineEndIndex(start: Int, text: String): Int {
    val length = text.length
    var index = start
    // Returns the index of the first newline at or after start, or the text length if there is
    // none. For example, "ab\ncd" with start 0 gives 2, and a start at or past the end gives the
    // length.
    while (index < length) {
        if (text[index] == '\n') {
            return index
        }
        index++
    }
    return text.length
}

@JvmStatic
fun lineStartIndex(start: Int, text: String): Int {
    var index = start
    // Returns the index just after the nearest newline before start, or 0 if there is none. For
    // example, "ab\ncd" with start 4 gives 3. A negative start gives 0, and a start past the
    // length throws.
    while (index > 0) {
        if (text[index - 1] == '\n') {
            return index
        }
        index--
    }
    return 0
}

@JvmStatic
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var current: View? = this
    while (current != null) {
        // A tag that is not a SavedStateRegistryOwner is ignored, and the search moves on to the
        // parent.
        val owner = current.getTag(SavedStateR.id.view_tree_saved_state_registry_owner)
        if (owner is SavedStateRegistryOwner) {
            return owner
        }
        val parent = kotlin.collections.r0_2.z(current)
        // The walk ends with null at the first parent that is not a View, such as the root of the
        // view hierarchy.
        current = parent as? View
    }
    return null
}

@JvmStatic
fun parseSmsParserMessage(json: String): String? {
    val parser = o_2.fromJson(SmsContentParser::class.java, json)
    // If parsing yields null, the result is null rather than an exception.
    return parser?.message
}

@JvmStatic
fun isGooglePlayServicesAvailable(context: Context?): Boolean {
    // A null context returns false without querying the service, and only a result of exactly 0
    // counts as available.
    return context != null &&
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == 0
}

@JvmStatic
fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    // Each call uses a new builder, so options set by one call never carry over to the next.
    val builder = NavOptionsBuilder()
    optionsBuilder(builder)
    return builder.build()
}
}
