/*
 * Beyond variant the object holds no state, so its seven interface methods are independent and
 * need no call order. The corner, length-counter and inset methods behave the same for every
 * variant, while extract, both then overloads and the transformer apply branch on variant. Each
 * variant must be paired with the interface it is used through, because the casts in then and
 * apply throw ClassCastException on an input of another type.
 */
package com.raldelix.miclaro.ui.activities

import android.content.Context
import android.text.Editable
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import android.os.Build
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

// One callback object serving several interfaces; variant selects the delegated behaviour
class MultiModeCallback(val variant: Int) : OnApplyWindowInsetsListener, ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>, Transformer<Any, Any>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Absolute corner sizes are wrapped so that they are clamped; relative or other sizes pass
     * through unchanged, whatever the variant.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        return if (cornerSize is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(cornerSize) else cornerSize
    }

    override fun countLength(editable: Editable?): Int {
        // The default counter of TextInputLayout: a null text counts as empty.
        return editable?.length ?: 0
    }

    /**
     * Variants 4, 5 and 6 pick specific extractors of FirebaseCommonRegistrar. Every other value
     * uses its first one.
     */
    override fun extract(context: Context): String {
        // Each branch returns "" instead of null when the value is unavailable, because the
        // interface returns a non-null String; a null applicationInfo in the default case also
        // gives "".
        when (variant) {
            4 -> return deviceFormFactor(context)
            // ApplicationInfo has minSdkVersion only from API 24, so older devices report an empty
            // string.
            5 -> return context.applicationInfo?.let { if (Build.VERSION.SDK_INT >= 24) it.minSdkVersion.toString() else null } ?: ""
            // Spaces and slashes become underscores, so an installer name "a b/c" yields "a_b_c";
            // an unknown installer gives "".
            6 -> return context.packageManager.getInstallerPackageName(context.packageName)?.replace(' ', '_')?.replace('/', '_') ?: ""
            else -> return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
        }
    }

    /**
     * Pads the top of the view by one inset type and the bottom by the larger of two others,
     * resets left and right padding to 0, then consumes the insets. Every variant does the same.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (variant) {
            0 -> {
                val barInsets = insets.getInsets(7)
                val max = Math.max(insets.getInsets(8).bottom, insets.getInsets(2).bottom)
                view.setPadding(0, barInsets.top, 0, max)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                view.setPadding(0, insets.getInsets(7).top, 0, Math.max(insets.getInsets(8).bottom, insets.getInsets(2).bottom))
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        when (variant) {
            // Variant 13 expects a ConfigContainer, while 14 and every other variant expect a
            // FetchResponse; a mismatched result throws ClassCastException before c, e or f is
            // called.
            13 -> return FirebaseRemoteConfig.c(result as ConfigContainer) as Task<Any?>
            14 -> return FirebaseRemoteConfig.e(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
            else -> return FirebaseRemoteConfig.f(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
        }
    }

    override fun apply(value: Any): Any {
        when (variant) {
            // Crash reports are serialised to JSON text and encoded as UTF-8 bytes, while the
            // other two types produce their own byte form with toByteArray.
            8 -> return CrashlyticsReportJsonTransform().reportToJson(value as CrashlyticsReport).toByteArray(Charsets.UTF_8)
            11 -> return (value as MessagingClientEventExtension).toByteArray()
            else -> return (value as PerfMetric).toByteArray()
        }
    }

    /**
     * Variant 9 uses the bind-to-service continuation of FcmBroadcastProcessor. All others use its
     * start-service one.
     */
    override fun then(task: Task<Any?>): Any? {
        when (variant) {
            // The incoming task is never read, so the result depends on variant alone.
            9 -> return -1
            else -> return 403
        }
    }

    /**
     * FirebaseCommonRegistrar's device-name extractor: the form factor the package manager reports
     * (tv, watch, auto, embedded), or "" for a phone or tablet.
     */
    private fun deviceFormFactor(context: Context): String {
        val packageManager = context.packageManager
        // Features are checked in order and the first match wins, so a device that reports both
        // television and watch gives "tv"; embedded is checked only from API 26.
        return when {
            packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }
}
