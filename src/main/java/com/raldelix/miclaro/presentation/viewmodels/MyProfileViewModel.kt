/*
 * Backs the profile screen by collecting customer data, CMS texts, Claro TV subscriptions and a
 * cached profile image into one MyProfileUiState, published through uiState. The load order
 * matters: loadCustomerInfo fills email and isUserLite, and then loadCmsTexts calls buildUiState,
 * which reads those fields to build the info boxes and preference rows. Biometric switching drives
 * biometricDialogState through BiometricStep values along one of two paths. One checks the
 * password in applyBiometricState, the other takes the system prompt result in
 * onBiometricAuthResult, and both end by flipping the chosen preference row. Image changes go
 * through ProfileImageCache and are mirrored into ProfileImageState, and side effects come out as
 * ProfileEvent through profileEvents.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import cms.CmsKey
import com.raldelix.miclaro.R
import com.raldelix.miclaro.authentication.fingerprint.FingerprintPreferences
import com.raldelix.miclaro.data.remote.cms.MyProfileCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.GetClaroTvSubscriptionsListUseCase
import com.raldelix.miclaro.domain.GetCustomerInfoUseCase
import com.raldelix.miclaro.domain.SendBiometricStateLocalUseCase
import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.domain.ValidatePasswordUseCase
import com.raldelix.miclaro.entities.users.ClaroTvSubscription
import com.raldelix.miclaro.entities.users.Customer
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.cache.ProfileImageCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import com.raldelix.miclaro.ui.fragments.EditorTypeClr
import com.raldelix.miclaro.ui.fragments.ProfileEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * context supplies string resources, the content resolver and the argument for
 * SessionInvalidator.logout. The use cases and repositories are invoked only from the load, image
 * and biometric methods below.
 */
class MyProfileViewModel(
    internal val context: Context,
    private val cmsRepository: RepositoryContract,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val sendBiometricStateLocalUseCase: SendBiometricStateLocalUseCase,
    private val getCustomerInfoUseCase: GetCustomerInfoUseCase,
    private val getClaroTvSubscriptionsListUseCase: GetClaroTvSubscriptionsListUseCase,
    internal val imageCache: ProfileImageCache,
    private val profileImageRepository: ProfileImageState
) : ViewModel() {

    /**
     * Stays null until loadCmsTexts has read every required key. It is set just before
     * buildUiState runs.
     */
    internal var cachedCmsResponse: Map<CmsKey, String>? = null
    /**
     * Device-level availability stored by setBiometricEnable before it starts loading.
     * buildUiState copies it into the biometric row's isEnable, separate from the toggle position.
     */
    private var isBiometricEnable: Boolean = false

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    /**
     * Every write uses update, which applies copy to the current value atomically, so concurrent
     * coroutines do not lose each other's fields.
     */
    internal val _uiState = MutableStateFlow(MyProfileUiState())
    val uiState: StateFlow<MyProfileUiState> = _uiState.asStateFlow()

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableNavEvents get() = _navEvents
    /**
     * Holds only the latest NavDirections and starts at null. As a StateFlow it drops an
     * assignment equal to the current value.
     */
    private val _navEvents: MutableStateFlow<NavDirections?> = MutableStateFlow(null)
    val navEvents: StateFlow<NavDirections?> = _navEvents.asStateFlow()


    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableSideEffects get() = _sideEffects
    /**
     * A default MutableSharedFlow has no replay, so an action emitted while nothing collects is
     * lost.
     */
    internal val _sideEffects = MutableSharedFlow<ProfileAction>()
    val sideEffects = _sideEffects.asSharedFlow()

    /**
     * Replaced by buildUiState only when a fetch returns a non-empty list, so an empty or failed
     * fetch keeps the earlier list.
     */
    internal var cachedClaroTvSubscriptions: ArrayList<ClaroTvSubscription> = arrayListOf()


    /**
     * Both stay empty until loadCmsTexts succeeds.
     */
    internal var biometricActivationWarningText: String = ""
    internal var biometricDeActivationWarningText: String = ""
    private var biometricActivationSuccessMsg: String = ""
    private var biometricDeActivationSuccessMsg: String = ""


    /**
     * The password path of the biometric dialog: show loading, validate, then either show the
     * failure step or send the new state, flip the row and show success.
     */
    internal suspend fun applyBiometricState(
        isChecked: Boolean,
        password: String
    ) {
        // If biometricDialogState is null, the ?.copy keeps it null, and this and every later
        // update here leaves the dialog unchanged.
        _uiState.update { state ->
            state.copy(
                biometricDialogState = state.biometricDialogState?.copy(
                    title = "",
                    message = uiState.value.loadingLabel,
                    isLoading = true
                )
            )
        }

        val isValid =
            validatePasswordUseCase(password)

        // Read after validation. With no dialog or no selected box the method returns, and the
        // dialog stays as the first update left it.
        val selectedBiometricStateBox =
            uiState.value.biometricDialogState?.selectedPreferenceBoxes ?: return

        // A wrong password stops before anything is sent, so the stored biometric state and the
        // row toggle stay unchanged.
        if (!isValid) {
            _uiState.update {
                it.copy(
                    biometricDialogState = it.biometricDialogState?.copy(
                        title = context.getString(R.string.error_title),
                        subTitle = context.getString(R.string.empty_title),
                        message = uiState.value.passwordInvalidLabel,
                        isLoading = false,
                        confirmationStep = BiometricStep.PASSWORD_VALIDATION_FAILED
                    )
                )
            }
            return
        }

            // isChecked is passed through as given, together with the checked password.
            sendBiometricStateLocalUseCase(isChecked, password)


        // Flips isToggleEnabled on the row held in the dialog state, so the list matches the state
        // just sent.
        toggleClaroTvSubscription(selectedBiometricStateBox)
        // The step is ACTIVATE_SUCCESS whether isChecked was true or false. Clearing
        // actionButtonText leaves only the dismiss option, as far as this state goes.
        _uiState.update {
            it.copy(
                biometricDialogState = it.biometricDialogState?.copy(
                    title = context.getString(R.string.notice_title),
                    actionButtonText = null,
                    message = uiState.value.succesfulLabel,
                    isLoading = false,
                    confirmationStep = BiometricStep.ACTIVATE_SUCCESS
                )
            )
        }


    }


    /**
     * The final state of the prompt path. It does not touch isLoading, which that path never sets.
     */
    private fun showBiometricSaveSuccess() {
        _uiState.update {
            it.copy(
                biometricDialogState = it.biometricDialogState?.copy(
                    title = context.getString(R.string.notice_title),
                    message = context.getString(R.string.biometric_save_success_message),
                    confirmationStep = BiometricStep.BIOMETRIC_AUTH_SUCCESS
                )
            )
        }
    }


    /**
     * Moves the open dialog to the password step and clears any earlier message. With no open
     * dialog nothing changes.
     */
    internal fun showPasswordRequest() {
        _uiState.update { state ->
            state.copy(
                biometricDialogState = state.biometricDialogState?.copy(
                    title = uiState.value.passwordLabel,
                    subTitle = uiState.value.subPasswordLabel,
                    message = "",
                    confirmationStep = BiometricStep.PASSWORD_REQUESTED
                )
            )
        }
    }

    /**
     * The bitmap is shown before it is saved, so it stays on screen even if saving fails. Only a
     * successful save updates ProfileImageState.
     */
    internal suspend fun updateProfileImage(uri: Uri?, bitmap: Bitmap?) {
        // uri alone is not enough, because the image shown and saved is the bitmap.
        if (bitmap == null) {
            _uiState.update {
                it.copy(
                    showErrorDialog = true,
                    errorMessage = context.getString(R.string.uri_image_null_error)
                )
            }
            return
        }

        _uiState.update {
            it.copy(
                selectedImageUri = uri,
                profileImageBitmap = bitmap,
                isProfileImageLoading = false
            )
        }


        // Runs on the caller's coroutine. The Result returned carries any save error instead of
        // throwing it.
        val result = imageCache.scaleAndSaveProfileImage(bitmap)

        result.fold(
            onSuccess = { _ ->
                profileImageRepository.setProfileImage(bitmap)
            },
            onFailure = { error ->
                _uiState.update {
                    // error.message may be null, and the format argument then receives null.
                    it.copy(
                        showErrorDialog = true,
                        errorMessage = context.getString(
                            R.string.profile_image_save_error,
                            error.message
                        )
                    )
                }
            }
        )
    }

    /**
     * Restores the saved image on load. A missing image or a read failure goes through
     * removeProfileImage, which also clears the cache and ProfileImageState.
     */
    internal suspend fun loadCachedProfileImage() {
        val result = imageCache.getProfileImage()

        result.fold(
            onSuccess = { bitmap ->
                if (bitmap != null) {
                    _uiState.update { it.copy(profileImageBitmap = bitmap) }
                    profileImageRepository.setProfileImage(bitmap)
                } else {
                    removeProfileImage()
                }
            },
            onFailure = {
                removeProfileImage()
            }
        )
    }


    /**
     * Fetches every key this screen reads, including the ones buildUiState and buildClaroTvSection
     * use later, in one request.
     */
    internal suspend fun loadCmsTexts() {
        val requiredKeys =
            arrayOf(
                MyProfileCmsKeys.USER_PERSONAL_INFO,
                MyProfileCmsKeys.USER_IDENTIFIER,
                MyProfileCmsKeys.USER_PASSWORD_AND_EMAIL,
                MyProfileCmsKeys.USER_EMAIL,
                MyProfileCmsKeys.USER_PASSWORD,
                MyProfileCmsKeys.USER_MANAGE_SERVICE,
                MyProfileCmsKeys.USER_MANAGE_SERVICE_DISCLAIMER,
                MyProfileCmsKeys.USER_PREFERENCES,
                MyProfileCmsKeys.USER_NOTIFICATIONS,
                MyProfileCmsKeys.USER_FACE_ID,
                MyProfileCmsKeys.USER_BIOMETRIC,
                MyProfileCmsKeys.USER_USERNAME,
                MyProfileCmsKeys.CLARO_TV,
                MyProfileCmsKeys.DELETE_ACCOUNT_TEXT,
                MyProfileCmsKeys.USER_IDENTIFICATION_ICON_URL,
                MyProfileCmsKeys.USER_ICON_URL,
                MyProfileCmsKeys.EMAIL_ICON_URL,
                MyProfileCmsKeys.PASSWORD_ICON_URL,
                MyProfileCmsKeys.EDIT_ICON_URL,
                MyProfileCmsKeys.CLARO_TV_ICON_URL,
                MyProfileCmsKeys.BIOMETRIC_ICON_URL,
                MyProfileCmsKeys.NOTIFICATIONS_ICON_URL,
                MyProfileCmsKeys.TRASH_CAN_ICON_URL,
                MyProfileCmsKeys.NOTIFICATION_PROFILE_TEXT,
                MyProfileCmsKeys.NOTIFICATION_PROFILE_ICON,
                MyProfileCmsKeys.BIOMETRIC_AUTH_ACTIVATION_MESSAGE,
                MyProfileCmsKeys.BIOMETRIC_AUTH_DEACTIVATION_MESSAGE,
                MyProfileCmsKeys.BIOMETRIC_AUTH_ACTIVATION_SUCCESSFUL_MESSAGE,
                MyProfileCmsKeys.BIOMETRIC_AUTH_DEACTIVATION_SUCCESSFUL_MESSAGE,
                MyProfileCmsKeys.IMAGE_PICKER_TITLE,
                MyProfileCmsKeys.IMAGE_PICKER_TAKE_PHOTO_TITLE,
                MyProfileCmsKeys.IMAGE_PICKER_GALLERY_TEXT,
                MyProfileCmsKeys.IMAGE_PICKER_REMOVE_TEXT,
                MyProfileCmsKeys.IMAGE_PICKER_CANCEL_TEXT,
                MyProfileCmsKeys.OK_BUTTON_TEXT,
                MyProfileCmsKeys.CANCEL_BUTTON_TEXT,
                MyProfileCmsKeys.PASSWORD_LABEL,
                MyProfileCmsKeys.PASSWORD_INVALID_LABEL,
                MyProfileCmsKeys.LOADING_LABEL,
                MyProfileCmsKeys.SUCCESFUL_LABEL,
                MyProfileCmsKeys.SUB_PASSWORD_LABEL
            )
        // The cast ties this call to CmsRepositoryImpl, because fetchCmsContents is an extension
        // on that type. Any other RepositoryContract throws ClassCastException here.
        val response = (cmsRepository as CmsRepositoryImpl).fetchCmsContents(requiredKeys)

        // Each !! throws NullPointerException when a key is missing. The exception leaves this
        // method, so the state update, the cache and buildUiState are all skipped.
        biometricActivationWarningText =
            response[MyProfileCmsKeys.BIOMETRIC_AUTH_ACTIVATION_MESSAGE]!!
        biometricDeActivationWarningText =
            response[MyProfileCmsKeys.BIOMETRIC_AUTH_DEACTIVATION_MESSAGE]!!

        biometricDeActivationSuccessMsg =
            response[MyProfileCmsKeys.BIOMETRIC_AUTH_DEACTIVATION_SUCCESSFUL_MESSAGE]!!

        biometricActivationSuccessMsg =
            response[MyProfileCmsKeys.BIOMETRIC_AUTH_ACTIVATION_SUCCESSFUL_MESSAGE]!!

        // These labels fill the image picker sheet and the biometric confirmation dialog buttons
        // and messages.
        _uiState.update {
            it.copy(
                imagePickerTitle = response[MyProfileCmsKeys.IMAGE_PICKER_TITLE]!!,
                imagePickerTakePhotoText = response[MyProfileCmsKeys.IMAGE_PICKER_TAKE_PHOTO_TITLE]!!,
                imagePickerGalleryText = response[MyProfileCmsKeys.IMAGE_PICKER_GALLERY_TEXT]!!,
                imagePickerRemoveText = response[MyProfileCmsKeys.IMAGE_PICKER_REMOVE_TEXT]!!,
                imagePickerCancelText = response[MyProfileCmsKeys.IMAGE_PICKER_CANCEL_TEXT]!!,
                biometricConfirmationOkButtonText = response[MyProfileCmsKeys.OK_BUTTON_TEXT]!!,
                biometricConfirmationCancelButtonText = response[MyProfileCmsKeys.CANCEL_BUTTON_TEXT]!!,
                biometricConfirmationPasswordLabel = response[MyProfileCmsKeys.PASSWORD_LABEL]!!,
                biometricConfirmationPasswordSubLabel = response[MyProfileCmsKeys.SUB_PASSWORD_LABEL]!!,
                biometricConfirmationPasswordInvalidLabel = response[MyProfileCmsKeys.PASSWORD_INVALID_LABEL]!!,
                biometricConfirmationLoadingLabel = response[MyProfileCmsKeys.LOADING_LABEL]!!,
                biometricConfirmationSuccessfulLabel = response[MyProfileCmsKeys.SUCCESFUL_LABEL]!!
            )
        }

        // Set before buildUiState, so the cache holds the texts even if building the sections then
        // fails.
        cachedCmsResponse = response

        // Suspends while buildUiState fetches Claro TV subscriptions for non-lite users.
        buildUiState(response)
    }

    /**
     * On success, copies the profile fields into the UI state and turns each null into an empty
     * string. An error, or a customer without userProfile, ends the session and leaves the state
     * untouched.
     */
    internal suspend fun loadCustomerInfo() {
        when (val result = getCustomerInfoUseCase()) {
            is UseCaseResult.Success -> {
                val customer = result.data


                // The run block returns from loadCustomerInfo itself, not just from the elvis
                // expression.
                val profile = customer.userProfile
                    ?: run {
                        SessionInvalidator.logout(context)
                        return
                    }

                // Read from the UserData singleton rather than from the use case result.
                val loginGo =
                    UserData.getInstance(context).loginGo ?: ""


                _uiState.update {
                    it.copy(
                        customerName = profile.name ?: "",
                        customerIDDocument = profile.documentIdentifier ?: "",
                        customerUsername = customer.login ?: "",
                        loginGoUser = loginGo,
                        email = profile.email ?: "",
                        customerDocumentType = profile.documentType ?: "",
                        isUserLite = customer.isLiteUser
                    )
                }

                return
            }

            is UseCaseResult.Error -> {
                SessionInvalidator.logout(context)
                return
            }
        }

    }

    /**
     * Any UseCaseResult.Error becomes an empty list. The cast treats every other result as Success
     * carrying the list.
     */
    suspend fun fetchClaroTvSubscriptions(): ArrayList<ClaroTvSubscription> {
        val result = getClaroTvSubscriptionsListUseCase()

        if (result is UseCaseResult.Error) {
            return arrayListOf()
        }

        return (result as UseCaseResult.Success<ArrayList<ClaroTvSubscription>>).data
    }


    /**
     * Runs on Dispatchers.IO. Exceptions such as a missing file become Result.failure, while a
     * null descriptor or undecodable data gives Result.success(null).
     */
    internal suspend fun decodeImageUri(uri: Uri): Result<Bitmap?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // use closes the descriptor once decoding finishes, even if decoding throws.
                context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
                    BitmapFactory.decodeFileDescriptor(fd.fileDescriptor)
                }
            }
        }
    }


    /**
     * The system biometric prompt path. A failure marks the dialog as an error on the
     * BIOMETRIC_AUTH_FAILED step, and nothing is sent.
     */
    fun onBiometricAuthResult(isSuccess: Boolean) {
        if (!isSuccess) {
            _uiState.update {
                it.copy(
                    biometricDialogState = it.biometricDialogState?.copy(
                        isError = true,
                        title = context.getString(R.string.biometric_auth_error_title),
                        message = context.getString(R.string.biometric_auth_error_message),
                        confirmationStep = BiometricStep.BIOMETRIC_AUTH_FAILED
                    )
                )
            }
            return
        }

        // With no open dialog or no selected row, a successful prompt changes nothing.
        val selectedBiometricStateBox =
            uiState.value.biometricDialogState?.selectedPreferenceBoxes ?: return


        // Send, flip and success run in this order inside one coroutine, which is cancelled with
        // the ViewModel. For example, a row with isToggleEnabled true sends false, then shows the
        // row off and the success step.
        viewModelScope.launch {
            // The prompt confirms the switch-off (DEACTIVATE_INIT): the state is sent as the
            // password step sends a switch-on.
            sendBiometricStateLocalUseCase(!selectedBiometricStateBox.isToggleEnabled, "")
            toggleClaroTvSubscription(selectedBiometricStateBox)
            showBiometricSaveSuccess()
        }

    }


    /**
     * Reuses the general error dialog fields that updateProfileImage also sets.
     */
    fun showUnexpectedError() {
        _uiState.update {
            it.copy(
                showErrorDialog = true,
                errorMessage = ContextCompat.getString(context, R.string.unexpected_error_message)
            )
        }
    }

    /**
     * Resets only isProfileImageLoading. showErrorDialog and errorMessage keep their values.
     */
    fun clearError() {
        _uiState.update { it.copy(isProfileImageLoading = false) }
    }


    /**
     * The flag is stored before the coroutine starts so that buildUiState sees it. Customer info
     * loads before the CMS texts because buildUiState reads email and isUserLite from it.
     */
    fun setBiometricEnable(isEnable: Boolean) {
        isBiometricEnable = isEnable


        viewModelScope.launch {
            loadCustomerInfo()
            loadCmsTexts()
            loadCachedProfileImage()
        }
    }


    /**
     * The UI is cleared first, then the cache, then ProfileImageState. The last update resets
     * isProfileImageLoading again after the two suspend calls.
     */
    suspend fun removeProfileImage() {
        _uiState.update {
            it.copy(
                selectedImageUri = null,
                isProfileImageLoading = false,
                profileImageBitmap = null
            )
        }

        // Not wrapped in runCatching, so a failure here leaves the method before ProfileImageState
        // is cleared.
        imageCache.clearProfileImage()
        profileImageRepository.setProfileImage(null)
        _uiState.update {
            it.copy(
                isProfileImageLoading = false
            )
        }
    }


    /**
     * Works for any preference row, not only Claro TV. The list is always republished, even when
     * no row matched.
     */
    fun toggleClaroTvSubscription(preferenceBox: PreferenceBox) {
        val mutablePrefList =
            uiState.value.preferencesList.toMutableList()
        // Matching uses equals, so for a data class every field must match. For example, if the
        // list holds biometric (true) and the box passed has true, it flips to false; a box
        // captured before the list was rebuilt may not match and gives -1.
        val selectedPreferenceBoxIdx = mutablePrefList.indexOf(preferenceBox)

        if (selectedPreferenceBoxIdx != -1) {
            mutablePrefList[selectedPreferenceBoxIdx] =
                mutablePrefList[selectedPreferenceBoxIdx].copy(
                    isToggleEnabled = !mutablePrefList[selectedPreferenceBoxIdx].isToggleEnabled
                )
        }

        _uiState.update {
            it.copy(
               preferencesList= mutablePrefList
            )
        }
    }

    /**
     * Builds the Claro TV box. The edit action appears only with two or more subscriptions: a list
     * of 1 gives null, while 3 gives an InfoBoxAction wired to ClaroTvScreenUpdater with the full
     * list.
     */
    internal fun buildClaroTvSection(
        cms: Map<CmsKey, String>,
        claroTvSubscriptionsList: ArrayList<ClaroTvSubscription>
    ) {
        val claroTvSectionTitle = cms[MyProfileCmsKeys.CLARO_TV]!!
        // The only text here read without !!, so a missing disclaimer gives a null bottomText
        // instead of an exception.
        val claroTvManageServiceDisclaimer = cms[MyProfileCmsKeys.USER_MANAGE_SERVICE_DISCLAIMER]
        val claroTvIconUrl = cms[MyProfileCmsKeys.CLARO_TV_ICON_URL]!!
        // Formats whatever phoneNumber the UI state already holds; loadCustomerInfo does not set
        // it.
        val phoneNumber = StringFormatter.formatString(
            context,
            uiState.value.phoneNumber,
            StringFormatter.FormatType.PHONE_NUMBER
        )
        val actions = if (claroTvSubscriptionsList.size <= 1) {
            null
        } else {
            InfoBoxAction(
                drawableRes = R.drawable.edit_red_32dp,
                url = cms[MyProfileCmsKeys.EDIT_ICON_URL]!!,
                onAction = ClaroTvScreenUpdater(this, claroTvIconUrl, claroTvSubscriptionsList)
            )
        }
        val claroTvDefaultIcon = R.drawable.claro_tv_service_default_icon_48dp

        val claroTvResultBox = InfoBox(
            url = claroTvIconUrl,
            imageResId = claroTvDefaultIcon,
            title = claroTvSectionTitle,
            content = phoneNumber,
            bottomText = claroTvManageServiceDisclaimer,
            action = actions,
            isHighlighted = false
        )

        // The section heading comes from USER_MANAGE_SERVICE, while CLARO_TV titles the box
        // itself.
        _uiState.update { state ->
            state.copy(
                claroTvSectionTitle = cms[MyProfileCmsKeys.USER_MANAGE_SERVICE]!!,
                claroTvInfoBox = claroTvResultBox

            )
        }
    }


    /**
     * Builds, in order, the personal information boxes, the email and password boxes, the Claro TV
     * section for non-lite users, and the preference rows. Each is published as soon as it is
     * ready, so the UI can show partial sections while the subscription fetch suspends.
     */
    suspend fun buildUiState(cms: Map<CmsKey, String>) {

        val identifierUrl = cms[MyProfileCmsKeys.USER_IDENTIFICATION_ICON_URL]!!
        val identifierImg = R.drawable.ic_user_info_1x
        // Uses the identifier already in the UI state, not the USER_IDENTIFIER CMS text fetched
        // earlier.
        val identifierTitle = uiState.value.identifier
        val identifierItem = InfoBox(
            url = identifierUrl,
            imageResId = identifierImg,
            title = identifierTitle,
            bottomText = null,
            action = null,
            isHighlighted = true
        )

        // A null or blank username falls back to the placeholder string resource.
        val identifierUsername = uiState.value.username
            ?.takeIf { it.isNotBlank() }
            ?: ContextCompat.getString(context, R.string.place_holder_username)

        val usernameUrl = cms[MyProfileCmsKeys.USER_ICON_URL]!!
        val usernameImg = R.drawable.ic_user_name
        val usernameTitle = cms[MyProfileCmsKeys.USER_USERNAME]!!
        val usernameItem = InfoBox(
            url = usernameUrl,
            imageResId = usernameImg,
            title = usernameTitle,
            content = identifierUsername,
            bottomText = null,
            action = null,
            isHighlighted = false
        )

        _uiState.update {
            it.copy(
                personalInformationLabel = cms[MyProfileCmsKeys.USER_PERSONAL_INFO]!!,
                editUserIconLabel = context.getString(R.string.edit_profile_image),
                personalInformationBoxes = arrayListOf(
                    identifierItem,
                    usernameItem
                )
            )
        }
        //Password

        val emailItem = buildEmailItem(uiState.value.email, cms)

        // The same EDIT_ICON_URL asset serves as the edit action icon for email, password and
        // Claro TV.
        val passwordUrl = cms[MyProfileCmsKeys.PASSWORD_ICON_URL]!!
        val passwordImg = R.drawable.password_red_circle_background_icon
        val passwordTitle = cms[MyProfileCmsKeys.USER_PASSWORD]!!
        // A fixed masked string, never the real password.
        val passwordContent = context.getString(R.string.bullets_form_password)

        val passwordActionAsset = cms[MyProfileCmsKeys.EDIT_ICON_URL]!!
        val passwordActionImage = R.drawable.edit_red

        // NavigateToFragmentAction is the same action launchEditor uses for CHANGING_PASSWORD.
        val passwordAction =
            InfoBoxAction(
                drawableRes = passwordActionImage,
                url = passwordActionAsset,
                onAction = NavigateToFragmentAction(this)
            )


        val passwordItem = InfoBox(
            url = passwordUrl,
            imageResId = passwordImg,
            title = passwordTitle,
            content = passwordContent,
            bottomText = null,
            action = passwordAction,
            isHighlighted = false
        )

        // The title goes through orEmpty in setAccountSection, but the !! here already rules out
        // null.
        setAccountSection(
            title = cms[MyProfileCmsKeys.USER_PASSWORD_AND_EMAIL]!!,
            emailItem = emailItem,
            passwordItem = passwordItem
        )

        // Lite users skip the subscription fetch. An empty result leaves any earlier Claro TV box
        // and cached list in place.
        if (!uiState.value.isUserLite) {
            val cachedClaroTvSubscriptions = fetchClaroTvSubscriptions()

            if (!cachedClaroTvSubscriptions.isEmpty()) {
                this.cachedClaroTvSubscriptions =
                    cachedClaroTvSubscriptions

                buildClaroTvSection(cms, cachedClaroTvSubscriptions)
            }
        }

        // Device enrollment (isBiometricEnable) decides whether the row is usable (isEnable). The
        // toggle position comes from the user's stored fingerprint sign-in.
        val isBiometricEnabled =
            FingerprintPreferences.hasFingerprintForUser(context, null)

        // Unlike the other rows, this title and icon come from resources and a fixed URL rather
        // than CMS keys.
        val myCards = context.getString(R.string.my_cards)

        // A navigation-only row: onToggleEvent is null and the toggle flag is always true.
        val creditCardItem = PreferenceBox(
            url = "https://assets.example/ConsumidorTest/Preview/images/app/generals/credit_card_icon.svg",
            drawableRes = R.drawable.credit_card_red,
            title = myCards,
            isToggleEnabled = true,
            onNavEvent = NavigateToManageCardLambda(this),
            onToggleEvent = null
        )

        // The toggle shows whether a fingerprint sign-in is stored. isEnable takes the device flag
        // that setBiometricEnable recorded.
        val biometricItem = PreferenceBox(
            url = cms[MyProfileCmsKeys.BIOMETRIC_ICON_URL]!!,
            drawableRes = R.drawable.biometric_ic,
            title = cms[MyProfileCmsKeys.USER_BIOMETRIC]!!,
            isToggleEnabled = isBiometricEnabled,
            isEnable = isBiometricEnable,
            onToggleEvent = BiometricPreferenceUpdater(this)
        )

        val notificationItem = PreferenceBox(
            url = cms[MyProfileCmsKeys.NOTIFICATION_PROFILE_ICON]!!,
            drawableRes = R.drawable.notifications_icon,
            title = cms[MyProfileCmsKeys.NOTIFICATION_PROFILE_TEXT]!!,
            isToggleEnabled = true,
            onNavEvent = NavigateToNotificationSettingsLambda(this)
        )

        val deleteAccountItem = PreferenceBox(
            url = cms[MyProfileCmsKeys.TRASH_CAN_ICON_URL]!!,
            drawableRes = R.drawable.delete_account_ic,
            title = cms[MyProfileCmsKeys.DELETE_ACCOUNT_TEXT]!!,
            isToggleEnabled = true,
            onNavEvent = ProfileDeleteAccountNavigation(this)
        )

        // This order fixes the on-screen order of the rows. Rebuilding the list replaces every
        // row, so a box held from an earlier build may no longer equal its counterpart in
        // toggleClaroTvSubscription.
        val preferences = arrayListOf(
            creditCardItem,
            biometricItem,
            notificationItem,
            deleteAccountItem
        )

        // Replaces the whole preferences list, so any toggle flipped earlier is reset to the
        // freshly read values.
        _uiState.update {
            it.copy(
                preferencesLabel = context.getString(R.string.preferences_label),
                preferencesList = preferences
            )
        }

        _uiState.update {
            it.copy(
                logoutButtonText = context.getString(R.string.close_session)
            )
        }
    }


    /**
     * A null title becomes an empty label. The boxes are always shown as email then password.
     */
    internal fun setAccountSection(title: String?, emailItem: InfoBox, passwordItem: InfoBox) {
        _uiState.update {
            it.copy(
                emailAndPasswordLabel = title.orEmpty(),
                emailAndPasswordBoxes = arrayListOf(emailItem, passwordItem)
            )
        }
    }


    /**
     * A null or blank email shows the placeholder, and the same placeholder text is handed to the
     * email editor action.
     */
    internal fun buildEmailItem(
        email: String?,
        cms: Map<CmsKey, String>
    ): InfoBox {
        val emailContent =
            email?.takeIf { it.isNotBlank() }
                ?: ContextCompat.getString(context, R.string.place_holder_email)


        // Requires EDIT_ICON_URL and, below, EMAIL_ICON_URL and USER_EMAIL. A missing key throws
        // NullPointerException.
        val emailActionAsset = cms[MyProfileCmsKeys.EDIT_ICON_URL]!!
        val emailActionImage = R.drawable.edit_red_32dp

        val emailAction =
            InfoBoxAction(
                drawableRes = emailActionImage,
                url = emailActionAsset,
                onAction = NavigateToEmailLambda(emailContent, this)
            )

        return InfoBox(
            url = cms[MyProfileCmsKeys.EMAIL_ICON_URL]!!,
            imageResId = R.drawable.email_icon_red_background,
            title = cms[MyProfileCmsKeys.USER_EMAIL]!!,
            content = emailContent,
            bottomText = null,
            action = emailAction,
            isHighlighted = false
        )
    }

    /**
     * Clears only isError and keeps the dialog's step and texts.
     */
    fun clearPasswordError() {
        _uiState.update {
            it.copy(
                biometricDialogState = it.biometricDialogState?.copy(
                    isError = false
                )
            )
        }
    }

    /**
     * Loads the profile again from the start: customer info, then the CMS texts and sections, then
     * the cached image (the order setBiometricEnable uses).
     */
    suspend fun refreshProfile() {
        // Runs in the caller's coroutine and keeps whatever isBiometricEnable was last set.
        loadCustomerInfo()
        loadCmsTexts()
        loadCachedProfileImage()
    }

    /** The biometric dialog's confirm button: runs the dialog's current step with the password. */
    fun processBiometricStep(activate: Boolean, password: String) {
        // Runs in viewModelScope, so the step is dropped when the ViewModel is cleared.
        viewModelScope.launch { handleBiometricStep(activate, password) }
    }

    /** An image picked from the gallery or taken with the camera: decode it, show it and save it. */
    fun onImageSelected(uri: Uri) {
        // The loading flag is set synchronously, before the coroutine starts, so the spinner shows
        // at once.
        _uiState.update { it.copy(isProfileImageLoading = true, isImageLoadError = false) }
        viewModelScope.launch {
            loadImageFromUri(uri)
            // Reset only after loadImageFromUri returns normally.
            _uiState.update { it.copy(isProfileImageLoading = false) }
        }
    }

    /** The login-go service screen came back without a result: any open biometric dialog closes. */
    fun clearAuthenticationState() {
        // With the dialog state null, every later ?.copy update to the dialog is a no-op until a
        // new dialog state is set.
        _uiState.update { it.copy(biometricDialogState = null) }
    }

    /** Opens the email or password editor again, as its box's edit action does. */
    fun launchEditor(editor: EditorTypeClr) {
        // Builds the same email argument as buildEmailItem, placeholder included, so the editor
        // opens the same way from either entry point.
        when (editor) {
            EditorTypeClr.CHANGING_EMAIL -> NavigateToEmailLambda(
                uiState.value.email.takeIf { it.isNotBlank() }
                    ?: ContextCompat.getString(context, R.string.place_holder_email),
                this
            ).invoke()
            EditorTypeClr.CHANGING_PASSWORD -> NavigateToFragmentAction(this).invoke()
        }
    }

    /**
     * sideEffects as the fragment handles them. A logout request ends the session here, as the
     * customer load does.
     */
    val profileEvents: Flow<ProfileEvent> = sideEffects.mapNotNull { action ->
        when (action) {
            is OpenPhotoPicker -> ProfileEvent.PICK_PHOTO
            is OnBiometricPrompt -> ProfileEvent.ENABLE_BIOMETRIC
            is OnLogout -> {
                // Runs once per collector for each OnLogout, because the mapping runs separately
                // in every collection. The action itself produces no event.
                SessionInvalidator.logout(context)
                null
            }
            else -> null
        }
    }

    /**
     * In this class the password path sets PASSWORD_REQUESTED, then PASSWORD_VALIDATION_FAILED or
     * ACTIVATE_SUCCESS. The prompt path sets BIOMETRIC_AUTH_FAILED or BIOMETRIC_AUTH_SUCCESS.
     */
    enum class BiometricStep {
        UNKNOWN,
        ACTIVATE_INIT,
        DEACTIVATE_INIT,
        PASSWORD_REQUESTED,
        PASSWORD_VALIDATION_FAILED,
        ACTIVATE_SUCCESS,
        DEACTIVATE_SUCCESS,
        BIOMETRIC_AUTH_FAILED,
        BIOMETRIC_AUTH_SUCCESS;
    }

    /**
     * Static entry points into the suspend steps, for the hand-lowered Java continuations of this
     * package (BiometricCheckContinuation and the like).
     */
    companion object {
        @JvmStatic
        suspend fun loadCachedProfileImage(viewModel: MyProfileViewModel) = viewModel.loadCachedProfileImage()

        @JvmStatic
        suspend fun updateProfileImage(viewModel: MyProfileViewModel, uri: Uri?, bitmap: Bitmap?) =
            viewModel.updateProfileImage(uri, bitmap)

        @JvmStatic
        suspend fun loadCustomerInfo(viewModel: MyProfileViewModel) = viewModel.loadCustomerInfo()

        @JvmStatic
        suspend fun loadCmsTexts(viewModel: MyProfileViewModel) = viewModel.loadCmsTexts()

        /**
         * password!! throws NullPointerException when Java passes null, before any dialog state
         * changes.
         */
        @JvmStatic
        suspend fun applyBiometricState(viewModel: MyProfileViewModel, isChecked: Boolean, password: String?) =
            viewModel.applyBiometricState(isChecked, password!!)

        @JvmStatic
        suspend fun decodeImageUri(viewModel: MyProfileViewModel, uri: Uri?): Any? = viewModel.decodeImageUri(uri!!)
    }
}
