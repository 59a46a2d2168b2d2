package kotlin.collections;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.navigation.NavController;

import com.bumptech.glide.R0Composables;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel;
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState;
import com.raldelix.miclaro.utilities.AppUtils;

import kotlin.jvm.functions.Function0;

/**
 * Helpers of the screens: display density, the parent of a view, the payment day alert, and the
 * toolbar, badge and secured device screens that hand-lowered composables call with their composer
 * (those are drawn by R0Composables).
 */
public abstract class r0_2 {

    /**
     * The display density: 1.0 on an mdpi screen, 2.0 on xhdpi, so dp values multiplied by it give
     * pixels.
     */
    public static float x(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The view's parent, or null when the view is not attached to one. The parent is not always a
     * View (the root's parent is the view root).
     */
    public static ViewParent z(View view) {
        return view.getParent();
    }

    /**
     * Shows the payment day alert; the callback runs when the user accepts it.
     */
    public static void H(Activity activity, String message, DialogButtonCallback callback) {
        AppUtils.showDialogWithCallback(activity, R.string.empty_title, message, R.string.accept, callback);
    }

    /**
     * The string resource in the caller's composition, as stringResource gives it.
     */
    public static String J(Composer composer, int resId) {
        return R0Composables.stringResource(composer, resId);
    }

    /**
     * The screen toolbar: title, an optional back button with its icon, and the bar colour. The
     * bits of defaultFlags say which arguments were left out (bit 1 back action, bit 3 colour).
     */
    public static void a(String title, Function0 onBackClick, Painter backButtonIcon, long color,
                         Composer composer, int changed, int defaultFlags) {
        R0Composables.toolbar(title, (defaultFlags & 2) != 0 ? null : onBackClick, backButtonIcon,
                (defaultFlags & 8) != 0 ? com.raldelix.designsystem.themes.AppColors.getWhite() : color, composer);
    }

    /**
     * An icon with a round count badge in its top end corner; tapping runs onClick. The bits of
     * defaultFlags say which arguments were left out (bit 0 modifier, 3 badge size, 4 badge
     * colour, 6 description).
     */
    public static void e(Modifier modifier, int notificationCount, Function0 onClick, float badgeSize, long badgeColor,
                         int iconResourceId, String contentDescription, Composer composer, int changed, int defaultFlags) {
        R0Composables.notificationBadge(
                (defaultFlags & 1) != 0 || modifier == null ? Modifier.Companion : modifier,
                notificationCount, onClick,
                (defaultFlags & 8) != 0 ? 18.0f : badgeSize,
                (defaultFlags & 16) != 0 ? com.raldelix.designsystem.themes.AppColors.getRedPrimaryColor() : badgeColor,
                iconResourceId,
                (defaultFlags & 64) != 0 ? null : contentDescription,
                composer);
    }

    /**
     * The secured device service selection screen. Bit 0 of defaultFlags leaves the view model
     * to Hilt.
     */
    public static void f(SecuredDeviceServiceTypesViewModel viewModel, NavController navController,
                         Composer composer, int changed, int defaultFlags) {
        R0Composables.serviceSelectionScreen((defaultFlags & 1) != 0 ? null : viewModel, navController, composer);
    }

    /**
     * The body of the service selection screen for the given state; onDismissError closes the
     * error dialog.
     */
    public static void g(NavController navController, ValidationUiState state, Function0 onDismissError,
                         Composer composer, int changed) {
        R0Composables.serviceSelectionContent(navController, state, onDismissError, composer);
    }
}
