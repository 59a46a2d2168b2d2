/*
 * Keeps references to every view of a login layout. These are the username and password fields
 * with their containers, an eye icon, full and lite login buttons, a biometrics button and icon,
 * forgot-password and other-apps texts, and register, separator, form and main containers inside a
 * scroll view. The constructor only stores the seventeen child views and the root as given, with
 * no lookups or checks. getRootView and getRoot return the same ConstraintLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

public final class LoginBinding {

    /**
     * A LinearLayout rather than a Button, so click handling attaches to the layout itself.
     */
    public final LinearLayout biometricsButton;
    public final ImageView biometricsIcon;
    public final ImageView eyeIcon;
    public final CustomAmxFontTextView forgotPasswordView;
    public final ConstraintLayout formContainer;
    public final Button fullLoginButton;
    public final FrameLayout lineSeparatorContainer;
    public final Button liteLoginButton;
    public final ConstraintLayout mainContainerView;
    public final LinearLayout otherAppsContainer;
    public final CustomAmxFontTextView otherAppsView;
    public final LinearLayout passwordContainer;
    /**
     * Both text inputs are AppCompatEditText. Their current text is read from these views, because
     * the binding holds no text of its own.
     */
    public final AppCompatEditText passwordView;
    public final LinearLayout registerContainer;
    public final ScrollView scrollView;
    public final LinearLayout userNameContainer;
    public final AppCompatEditText usernameView;
    private final ConstraintLayout rootView;

    /**
     * After rootView, the parameters follow the alphabetical order of the fields. Many share a
     * type, for example five LinearLayouts and two AppCompatEditTexts, so a swapped argument
     * compiles but binds the wrong view.
     */
    public LoginBinding(ConstraintLayout rootView, LinearLayout biometricsButton, ImageView biometricsIcon, ImageView eyeIcon,
                        CustomAmxFontTextView forgotPasswordView, ConstraintLayout formContainer, Button fullLoginButton,
                        FrameLayout lineSeparatorContainer, Button liteLoginButton, ConstraintLayout mainContainerView,
                        LinearLayout otherAppsContainer, CustomAmxFontTextView otherAppsView, LinearLayout passwordContainer,
                        AppCompatEditText passwordView, LinearLayout registerContainer, ScrollView scrollView,
                        LinearLayout userNameContainer, AppCompatEditText usernameView) {
        this.rootView = rootView;
        this.biometricsButton = biometricsButton;
        this.biometricsIcon = biometricsIcon;
        this.eyeIcon = eyeIcon;
        this.forgotPasswordView = forgotPasswordView;
        this.formContainer = formContainer;
        this.fullLoginButton = fullLoginButton;
        this.lineSeparatorContainer = lineSeparatorContainer;
        this.liteLoginButton = liteLoginButton;
        this.mainContainerView = mainContainerView;
        this.otherAppsContainer = otherAppsContainer;
        this.otherAppsView = otherAppsView;
        this.passwordContainer = passwordContainer;
        this.passwordView = passwordView;
        this.registerContainer = registerContainer;
        this.scrollView = scrollView;
        this.userNameContainer = userNameContainer;
        this.usernameView = usernameView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Same view as getRootView; Kotlin callers read it as binding.root.
     */
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

}
