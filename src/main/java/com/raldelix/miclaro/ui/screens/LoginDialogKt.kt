/*
 * Renders a modal login prompt with Jetpack Compose. LoginScreen reads the view model's state and
 * passes the credentials, field errors, message and loading flag into ImageConfirmDialog, whose
 * content slot holds CredentialsForm. Each edit runs onClearError, then the matching change
 * callback, on the view model. The next state emission recomposes the form with the new values.
 * The confirm and cancel buttons call the view model directly, and while isLoading is true both
 * buttons are replaced by a spinner.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import com.raldelix.miclaro.presentation.viewmodels.onClearError
import com.raldelix.miclaro.presentation.viewmodels.onDismissRequest
import com.raldelix.miclaro.presentation.viewmodels.onLoginClicked
import com.raldelix.miclaro.presentation.viewmodels.onPasswordChange
import com.raldelix.miclaro.presentation.viewmodels.onUsernameChange
import com.raldelix.miclaro.presentation.viewmodels.uiMessage
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography

/**
 * Used for both dialog buttons and for the spinner box that replaces them, so the button row keeps
 * a 48.dp height when loading turns on or off.
 */
val ButtonHeight = 48.dp
val ButtonSpacing = 12.dp
private val ContentTopPadding = 28.dp
/**
 * Aliases ContentTopPadding, so both are 28.dp. Changing the form's top padding also changes the
 * gap between the form title and the username field.
 */
private val ContentSpacing = ContentTopPadding
/**
 * Aliases ButtonSpacing (12.dp). It is the gap between the two inputs only when the username has
 * no error.
 */
private val ContentSpacingInputs = ButtonSpacing
private val IconOuterCircleSize = 108.dp
/**
 * Half of the 108.dp circle size, so 54.dp. The dialog uses it as the height of its top spacer.
 */
val IconCircleOffset = IconOuterCircleSize / 2

/**
 * Shared by the dialog's message text and the form title, so a change here restyles both. The
 * AppColors and AppTypography calls run once, when this top-level value is first initialized.
 */
private val DialogTitleStyle = TextStyle(
    color = AppColors.dialogTitleColor(),
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = AppTypography.bodyFontFamily(),
    letterSpacing = 0.sp,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp
)

/**
 * Has no color, so Text falls back to the local content color, which each Button supplies.
 */
val ButtonTextStyle = TextStyle(
    fontFamily = AppTypography.buttonFontFamily(),
    fontWeight = FontWeight.W600,
    fontSize = 16.sp,
    textAlign = TextAlign.Center,
)

/**
 * Shows a modal card with a caller-supplied content slot, an optional message and up to two
 * buttons. A null confirmText or cancelText hides that button. If both are null and isLoading is
 * false, the row is empty but keeps its padding.
 */
@Composable
fun ImageConfirmDialog(
    content: @Composable () -> Unit,
    title: String?,
    onConfirm: () -> Unit,
    confirmText: String?,
    onCancel: () -> Unit,
    cancelText: String?,
    isLoading: Boolean = false
) {
    // With usePlatformDefaultWidth off, the card can fill the window width minus the Column's own
    // 24.dp horizontal padding, instead of the platform's default dialog width.
    Dialog(
        // The dialog is only closed through its buttons.
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Order matters: padding comes first, so the white card is inset 24.dp from the window
        // edges. Clip comes before background, so the white fill has rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // spacedBy(24.dp) also applies after this spacer, so content starts 54 + 24 = 78.dp
            // below the card's top edge.
            Spacer(Modifier.height(IconCircleOffset))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                content()
            }
            // A null title emits no child, and spacedBy adds gaps only between emitted children,
            // so no extra 24.dp gap appears.
            title?.let {
                Text(
                    text = it,
                    style = DialogTitleStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp, start = 24.dp, end = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ButtonSpacing)
            ) {
                // While loading, neither button is composed, so confirm and cancel can't be tapped
                // again. The spinner box takes the same weight and height as a button.
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(ButtonHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // Each shown button has weight 1f. When both are present they split the row
                    // width equally. When only one is present it takes the full width.
                    confirmText?.let {
                        Button(
                            modifier = Modifier
                                .weight(1f)
                                .height(ButtonHeight),
                            onClick = onConfirm,
                        ) {
                            Text(text = confirmText, style = ButtonTextStyle)
                        }
                    }
                    // Cancel is placed after confirm, so it sits to the right of confirm in the
                    // row.
                    cancelText?.let {
                        OutlinedButton(
                            modifier = Modifier
                                .weight(1f)
                                .height(ButtonHeight),
                            onClick = onCancel,
                        ) {
                            Text(text = cancelText, style = ButtonTextStyle)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Collects uiState with collectAsStateWithLifecycle, so collection pauses while the lifecycle is
 * below STARTED. Confirm calls onLoginClicked, cancel calls onDismissRequest. The message under
 * the form shows only while uiMessage is non-null.
 */
@Composable
fun LoginScreen(viewModel: LoginRequiredViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Both uiState and this local are read below. The local is read once per composition, while
    // each uiState access goes through the delegate.
    val uiStateData = uiState

    // Both button labels come from string resources and are never null here, so both buttons show
    // whenever isLoading is false.
    ImageConfirmDialog(
        content = {
            CredentialsForm(
                title = stringResource(R.string.login_required),
                username = uiState.username,
                password = uiState.password,
                usernameError = uiState.usernameError,
                passwordError = uiState.passwordError,
                onUsernameChange = viewModel::onUsernameChange,
                onPasswordChange = viewModel::onPasswordChange,
                onClearError = viewModel::onClearError,
            )
        },
        title = uiStateData.uiMessage,
        onConfirm = viewModel::onLoginClicked,
        confirmText = stringResource(R.string.login),
        onCancel = viewModel::onDismissRequest,
        cancelText = stringResource(R.string.ignore),
        isLoading = uiStateData.isLoading,
    )
}

/**
 * Stateless form: the displayed text and errors come only from parameters, and edits are only
 * reported through callbacks. The caller must pass each new value back in, or the fields will not
 * visibly change.
 */
@Composable
fun CredentialsForm(
    modifier: Modifier = Modifier,
    title: String,
    username: String,
    password: String,
    usernameError: String?,
    passwordError: String?,
    onUsernameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onClearError: () -> Unit,
) {
    // This 28.dp top padding is added on top of the dialog's own 78.dp offset above the content
    // slot.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = ContentTopPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = DialogTitleStyle
        )

        Spacer(Modifier.height(ContentSpacing))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Any non-null error turns the border to the error color, even an empty string. No
            // error text is then visible, but the error row with its icon is still shown.
            val usernameBorderColor =
                if (usernameError != null) {
                    AppColors.errorColor()
                } else {
                    AppColors.inputBorderColor()
                }
            // remember keeps one interaction source across recompositions. This lets
            // collectIsFocusedAsState follow this field's focus and recolor the leading icon.
            val usernameInteractionSource = remember {
                MutableInteractionSource()
            }
            val usernameFocused by usernameInteractionSource.collectIsFocusedAsState()
            // onClearError runs before the new value is reported, so every keystroke first clears
            // the error and then updates the text. All indicator colors are transparent, so the
            // border modifier draws the only outline.
            TextField(
                value = username,
                onValueChange = { value ->
                    onClearError()
                    onUsernameChange(value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, usernameBorderColor, RoundedCornerShape(8.dp))
                    .background(AppColors.inputBackgroundColor()),
                textStyle = TextStyle(
                    color = AppColors.inputTextColor(),
                    fontSize = 16.sp,
                    fontFamily = AppTypography.bodyFontFamily()
                ),
                placeholder = {},
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Person,
                        contentDescription = null,
                        tint = if (usernameFocused) {
                            AppColors.inputTextColor()
                        } else {
                            AppColors.placeholderColor()
                        },
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.inputTextColor(),
                    unfocusedTextColor = AppColors.inputTextColor(),
                    focusedContainerColor = AppColors.inputBackgroundColor(),
                    unfocusedContainerColor = AppColors.inputBackgroundColor(),
                    disabledContainerColor = AppColors.inputBackgroundColor(),
                    errorContainerColor = AppColors.inputBackgroundColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = AppColors.placeholderColor(),
                    unfocusedPlaceholderColor = AppColors.placeholderColor(),
                ),
                interactionSource = usernameInteractionSource
            )

            // The error row has 8.dp above and 16.dp below it. Without an error, a plain 12.dp
            // spacer is used instead, so the password field moves down when a username error
            // appears.
            if (usernameError != null) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed English contentDescription is read by accessibility services. It
                    // is not taken from string resources like the other texts.
                    Icon(
                        painter = painterResource(R.drawable.ic_information_outline),
                        contentDescription = "Information Icon",
                        modifier = Modifier.size(18.dp),
                        tint = AppColors.errorColor(),
                    )
                    Spacer(Modifier.width(4.dp))
                    // The 3.dp top padding shifts the message slightly down next to the 18.dp icon
                    // in a row that is centered vertically.
                    Text(
                        text = usernameError,
                        modifier = Modifier.padding(top = 3.dp),
                        style = TextStyle(
                            color = AppColors.errorColor(),
                            fontSize = 14.sp,
                            fontFamily = AppTypography.bodyFontFamily(),
                        ),
                    )
                }
            } else {
                Spacer(Modifier.height(ContentSpacingInputs))
            }

            // Same rule as the username: any non-null passwordError switches the border to the
            // error color.
            val passWordBorderColor =
                if (passwordError != null) {
                    AppColors.errorColor()
                } else {
                    AppColors.inputBorderColor()
                }
            val passwordInteractionSource = remember {
                MutableInteractionSource()
            }
            val passwordFocused by passwordInteractionSource.collectIsFocusedAsState()
            // PasswordVisualTransformation only masks what is displayed. The value given to
            // onPasswordChange is the real typed text. KeyboardType.Password asks the keyboard for
            // its password mode.
            TextField(
                value = password,
                onValueChange = { value ->
                    onClearError()
                    onPasswordChange(value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, passWordBorderColor, RoundedCornerShape(8.dp))
                    .background(AppColors.inputBackgroundColor()),
                textStyle = TextStyle(
                    color = AppColors.inputTextColor(),
                    fontSize = 16.sp,
                    fontFamily = AppTypography.bodyFontFamily()
                ),
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = null,
                        tint = if (passwordFocused) {
                            AppColors.inputTextColor()
                        } else {
                            AppColors.placeholderColor()
                        },
                    )
                },
                placeholder = {},
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.inputTextColor(),
                    unfocusedTextColor = AppColors.inputTextColor(),
                    focusedContainerColor = AppColors.inputBackgroundColor(),
                    unfocusedContainerColor = AppColors.inputBackgroundColor(),
                    disabledContainerColor = AppColors.inputBackgroundColor(),
                    errorContainerColor = AppColors.inputBackgroundColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = AppColors.placeholderColor(),
                    unfocusedPlaceholderColor = AppColors.placeholderColor(),
                ),
                interactionSource = passwordInteractionSource
            )

            // Unlike the username case, there is no fallback spacer here. Nothing follows the
            // password field inside this column, so spacing below it comes from the dialog's
            // spacedBy.
            if (passwordError != null) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_information_outline),
                        contentDescription = "Information Icon",
                        modifier = Modifier.size(18.dp),
                        tint = AppColors.errorColor(),
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = passwordError,
                        modifier = Modifier.padding(top = 3.dp),
                        style = TextStyle(
                            color = AppColors.errorColor(),
                            fontSize = 14.sp,
                            fontFamily = AppTypography.bodyFontFamily(),
                        ),
                    )
                }
            }
        }
    }
}
