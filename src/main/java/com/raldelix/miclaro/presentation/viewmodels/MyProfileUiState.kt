/*
 * Holds, as one immutable value, everything the profile screen draws: section labels and info
 * boxes, customer details, the logout button, the image picker and biometric confirmation texts,
 * and the flags for loading, dialogs and errors. Each change of screen state is a new instance,
 * built with a constructor or the generated copy(). The generated equals and hashCode compare
 * every primary-constructor parameter, including the Bitmap and both ArrayLists. The no-argument
 * constructor gives the blank starting state. Getters in the class body repeat some fields under
 * second names without storing anything, and toString prints the fields under the label UiState.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.graphics.Bitmap
import android.net.Uri

/**
 * The parameters are read-only vals, but the two box lists are ArrayList, so their contents can
 * still change in place without a new state being made. Equality checks those lists element by
 * element. The nullable fields (claroTvInfoBox, loginGoUser, biometricDialogState,
 * selectedImageUri, profileImageBitmap) use null for "not present". The four image flags have
 * defaults, yet passwordUpdated comes after them with no default. So a primary-constructor call
 * that leaves out any of those flags must name its arguments, for example ending with
 * passwordUpdated = false.
 */
data class MyProfileUiState(
    val screenTitle: String,
    val isLoading: Boolean,
    val isUserLite: Boolean,
    val personalInformationLabel: String,
    val userIconUrl: String,
    val userIconPlaceholderId: Int,
    val editUserIconLabel: String,
    val personalInformationBoxes: ArrayList<InfoBox>,
    val emailAndPasswordLabel: String,
    val emailAndPasswordBoxes: ArrayList<InfoBox>,
    val claroTvSectionTitle: String,
    val claroTvInfoBox: InfoBox?,
    val preferencesLabel: String,
    val preferencesList: List<PreferenceBox>,
    val customerName: String,
    val customerIDDocument: String,
    val customerUsername: String,
    val customerDocumentType: String,
    val loginGoUser: String?,
    val email: String,
    val logoutIconUrl: String,
    val logoutIconPlaceHolderId: Int,
    val logoutButtonText: String,
    val biometricDialogState: BiometricDialogState?,
    val selectedImageUri: Uri?,
    val showImagePickerDialog: Boolean,
    val profileImageBitmap: Bitmap?,
    val imagePickerTitle: String,
    val imagePickerGalleryText: String,
    val imagePickerTakePhotoText: String,
    val imagePickerRemoveText: String,
    val imagePickerCancelText: String,
    val biometricConfirmationOkButtonText: String,
    val biometricConfirmationCancelButtonText: String,
    val biometricConfirmationPasswordLabel: String,
    val biometricConfirmationPasswordSubLabel: String,
    val biometricConfirmationPasswordInvalidLabel: String,
    val biometricConfirmationLoadingLabel: String,
    val biometricConfirmationSuccessfulLabel: String,
    val showErrorDialog: Boolean,
    val errorMessage: String,
    /** The picked image is being decoded and saved; cleared once it shows or fails. */
    val isProfileImageLoading: Boolean = false,
    /** The picked image's URI could not be decoded; uriImageLoadError holds the message. */
    val isImageLoadError: Boolean = false,
    val uriImageLoadError: String = "",
    /** An image is already shown, so the next pick waits for it to be saved or removed. */
    val isPendingImageSave: Boolean = false,
    val passwordUpdated: Boolean
) {
    /** The state before anything is loaded: empty texts and sections, no dialog and no image. */
    constructor() : this(
        screenTitle = "", isLoading = false, isUserLite = false, personalInformationLabel = "",
        userIconUrl = "", userIconPlaceholderId = 0, editUserIconLabel = "",
        personalInformationBoxes = arrayListOf(), emailAndPasswordLabel = "",
        emailAndPasswordBoxes = arrayListOf(), claroTvSectionTitle = "", claroTvInfoBox = null,
        preferencesLabel = "", preferencesList = emptyList(), customerName = "",
        customerIDDocument = "", customerUsername = "", customerDocumentType = "",
        loginGoUser = null, email = "", logoutIconUrl = "", logoutIconPlaceHolderId = 0,
        logoutButtonText = "", biometricDialogState = null, selectedImageUri = null,
        showImagePickerDialog = false, profileImageBitmap = null, imagePickerTitle = "",
        imagePickerGalleryText = "", imagePickerTakePhotoText = "", imagePickerRemoveText = "",
        imagePickerCancelText = "", biometricConfirmationOkButtonText = "",
        biometricConfirmationCancelButtonText = "", biometricConfirmationPasswordLabel = "",
        biometricConfirmationPasswordSubLabel = "", biometricConfirmationPasswordInvalidLabel = "",
        biometricConfirmationLoadingLabel = "", biometricConfirmationSuccessfulLabel = "",
        showErrorDialog = false, errorMessage = "", passwordUpdated = false
    )

    /** The biometric dialog's texts under the names that the view model reads. */
    val passwordLabel: String get() = biometricConfirmationPasswordLabel
    // Each of these getters is computed on every read and has no backing field. After
    // copy(biometricConfirmationPasswordSubLabel = x), this getter returns x on the new instance.
    // These getters are not constructor parameters, so copy() cannot set them and equals ignores
    // them.
    val subPasswordLabel: String get() = biometricConfirmationPasswordSubLabel
    // Reads biometricConfirmationPasswordInvalidLabel, which the blank state leaves as an empty
    // string. To change this text, set that field through copy().
    val passwordInvalidLabel: String get() = biometricConfirmationPasswordInvalidLabel
    // Follows biometricConfirmationLoadingLabel. Because it stores no value of its own, it can
    // never differ from that field on the same instance.
    val loadingLabel: String get() = biometricConfirmationLoadingLabel
    // The getter name is succesfulLabel, exactly as written here. It returns
    // biometricConfirmationSuccessfulLabel unchanged, and that field is empty in the blank state.
    val succesfulLabel: String get() = biometricConfirmationSuccessfulLabel

    /** The customer fields under the names that the view model reads. */
    val identifier: String get() = customerIDDocument
    // Like identifier, this getter has no field of its own, so it always matches customerUsername
    // and is empty until that field is set. The phoneNumber getter below is different: it turns a
    // null loginGoUser into an empty string through orEmpty(). So phoneNumber never returns null,
    // while loginGoUser itself stays nullable.
    val username: String get() = customerUsername
    /** The selected login-go number, which the Claro TV box shows. */
    val phoneNumber: String get() = loginGoUser.orEmpty()

    // Printed under the name "UiState"
    override fun toString(): String =
        "UiState(screenTitle=$screenTitle, isLoading=$isLoading, isUserLite=$isUserLite" +
            ", personalInformationLabel=$personalInformationLabel, userIconUrl=$userIconUrl" +
            ", userIconPlaceholderId=$userIconPlaceholderId, editUserIconLabel=$editUserIconLabel" +
            ", personalInformationBoxes=$personalInformationBoxes, emailAndPasswordLabel=$emailAndPasswordLabel" +
            ", emailAndPasswordBoxes=$emailAndPasswordBoxes, claroTvSectionTitle=$claroTvSectionTitle" +
            ", claroTvInfoBox=$claroTvInfoBox, preferencesLabel=$preferencesLabel" +
            ", preferencesList=$preferencesList, customerName=$customerName" +
            ", customerIDDocument=$customerIDDocument, customerUsername=$customerUsername" +
            ", customerDocumentType=$customerDocumentType, loginGoUser=$loginGoUser, email=$email" +
            ", logoutIconUrl=$logoutIconUrl, logoutIconPlaceHolderId=$logoutIconPlaceHolderId" +
            ", logoutButtonText=$logoutButtonText, biometricDialogState=$biometricDialogState" +
            ", selectedImageUri=$selectedImageUri, showImagePickerDialog=$showImagePickerDialog" +
            ", profileImageBitmap=$profileImageBitmap, imagePickerTitle=$imagePickerTitle" +
            ", imagePickerGalleryText=$imagePickerGalleryText, imagePickerTakePhotoText=$imagePickerTakePhotoText" +
            ", imagePickerRemoveText=$imagePickerRemoveText, imagePickerCancelText=$imagePickerCancelText" +
            ", biometricConfirmationOkButtonText=$biometricConfirmationOkButtonText" +
            ", biometricConfirmationCancelButtonText=$biometricConfirmationCancelButtonText" +
            ", biometricConfirmationPasswordLabel=$biometricConfirmationPasswordLabel" +
            ", biometricConfirmationPasswordSubLabel=$biometricConfirmationPasswordSubLabel" +
            ", biometricConfirmationPasswordInvalidLabel=$biometricConfirmationPasswordInvalidLabel" +
            ", biometricConfirmationLoadingLabel=$biometricConfirmationLoadingLabel" +
            ", biometricConfirmationSuccessfulLabel=$biometricConfirmationSuccessfulLabel" +
            ", showErrorDialog=$showErrorDialog, errorMessage=$errorMessage" +
            ", passwordUpdated=$passwordUpdated)"
}
