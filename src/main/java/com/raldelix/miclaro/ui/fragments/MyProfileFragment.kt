/*
 * Shows the profile screen as Compose content and turns the view model's navigation and profile
 * events into activity launches, permission requests, camera or gallery picks and biometric
 * prompts. All launchers are registered as fields during construction, and each callback reports
 * its outcome to the view model. A photo goes from the permission check to launchCamera, which
 * stores tempPhotoUri, and then to the TakePicture callback that reads it; the saved state keeps
 * that URI across recreation. The lite-to-full transition parks the caller's callback in
 * pendingLiteCallback until a matching OK result arrives. The companion functions repeat these
 * steps for callers holding a fragment instance.
 */
package com.raldelix.miclaro.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.ui.utils.BiometricAuthenticator
import com.raldelix.miclaro.ui.utils.ProfileImagePicker
import com.raldelix.miclaro.utilities.AppStateErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyProfileFragment : HiltMyProfileFragment() {

    /**
     * Scoped to this fragment and created on first access, which must come after the fragment is
     * attached.
     */
    internal val viewModel: MyProfileViewModel by viewModels()

    @Inject
    lateinit var biometricManager: BiometricAuthenticator

    /**
     * Created in onViewCreated. Until then it is null and launchGalleryPicker does nothing.
     */
    private var photoPickerManager: ProfileImagePicker? = null
    /**
     * Written by launchCamera before the camera opens and read by the TakePicture callback.
     * onSaveInstanceState and onViewCreated carry it across recreation.
     */
    private var tempPhotoUri: Uri? = null
    /**
     * Holds runLiteToFullTransition's onDone until the transition returns. A second call replaces
     * an unfinished one, and a cancelled transition leaves it in place.
     */
    private var pendingLiteCallback: (() -> Unit)? = null

    /**
     * Counts only a RESULT_OK whose intent action is the transition action. For example, RESULT_OK
     * with no data intent has a null action and changes nothing.
     */
    private val liteToFullTransitionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.action == "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION"
        ) {
            // Biometric availability is checked again after the upgrade, and the menu is refreshed
            // only when the host is a MenuActivity.
            viewModel.setBiometricEnable(biometricManager.isBiometricAvailable())
            (requireActivity() as? MenuActivity)?.refreshMenu()
            // Cleared after running, so one success runs the callback once.
            pendingLiteCallback?.invoke()
            pendingLiteCallback = null
        }
    }

    /**
     * Lite users must finish the transition before onDone runs. For everyone else onDone runs at
     * once, on the calling thread.
     */
    internal fun runLiteToFullTransition(onDone: () -> Unit) {
        if (viewModel.uiState.value.isUserLite) {
            pendingLiteCallback = onDone
            val activity = requireActivity()
            MainScope().launch {
                activity.launchLiteToFullTransition(liteToFullTransitionLauncher)
            }
        } else {
            onDone()
        }
    }

    /**
     * Any result other than RESULT_OK, a cancel included, clears the authentication state. An OK
     * result leaves it as it is.
     */
    private val manageLoginGoResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            viewModel.clearAuthenticationState()
        }
    }

    /**
     * On success the lite-to-full transition starts with whatever pendingLiteCallback already
     * holds. Otherwise the email editor reopens after 400 ms.
     */
    private val changeEmailResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            requireActivity().launchLiteToFullTransition(liteToFullTransitionLauncher)
        } else {
            // lifecycleScope cancels the delayed reopen if the fragment is destroyed during the
            // 400 ms wait.
            lifecycleScope.launch {
                delay(400)
                viewModel.launchEditor(EditorTypeClr.CHANGING_EMAIL)
            }
        }
    }

    /**
     * Handled the same way as the email launcher, but reopens the password editor instead.
     */
    private val changePasswordResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            requireActivity().launchLiteToFullTransition(liteToFullTransitionLauncher)
        } else {
            lifecycleScope.launch {
                delay(400)
                viewModel.launchEditor(EditorTypeClr.CHANGING_PASSWORD)
            }
        }
    }

    // -------------------------------------------------------------------------
    // CAMERA / GALLERY LAUNCHERS
    // -------------------------------------------------------------------------

    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) launchCamera()
        else {
            // A denied permission reports an unexpected error to the view model and then calls
            // clearError straight after.
            viewModel.showUnexpectedError()
            viewModel.clearError()
        }
    }

    /**
     * A FileProvider whose authority is the package name plus .fileprovider must be declared, or
     * getUriForFile throws IllegalArgumentException. For example, a time of 12345 ms gives
     * cacheDir/profile_image_12345.jpg.
     */
    internal fun launchCamera() {
        val context = requireContext()
        val imageFile = File(context.cacheDir, "profile_image_" + System.currentTimeMillis() + ".jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
        // Stored before launching, since the TakePicture callback only gets a Boolean and reads
        // the target URI from this field.
        tempPhotoUri = uri
        takePictureLauncher.launch(uri)
    }

    /**
     * Granting opens the gallery picker, which does nothing while photoPickerManager is null.
     */
    private val requestStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) launchGalleryPicker()
        else {
            viewModel.showUnexpectedError()
            viewModel.clearError()
        }
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSaved ->
        val uri = tempPhotoUri
        // Both a saved picture and a known URI are required. A cancelled camera, or a URI lost
        // with the instance, shows the error instead.
        if (isSaved && uri != null) {
            viewModel.onImageSelected(uri)
        } else {
            viewModel.showUnexpectedError()
            viewModel.clearError()
        }
    }

    internal fun launchGalleryPicker() {
        // The picker hands each chosen image URI to the view model.
        photoPickerManager?.pickImage { imageUri ->
            viewModel.onImageSelected(imageUri)
        }
    }

    // -------------------------------------------------------------------------
    // LIFECYCLE
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val navController = findNavController()
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so state changes arrive while the screen is visible.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            var isBiometricDeclined by remember { mutableStateOf(false) }

            // Runs once when the content enters composition, not on each recomposition.
            LaunchedEffect(Unit) {
                viewModel.setBiometricEnable(biometricManager.isBiometricAvailable())
            }

            observeNavigation(
                navController = navController,
                viewModel = viewModel,
                manageLoginGoResultLauncher = manageLoginGoResultLauncher)

            observeProfileEvents(
                viewModel = viewModel,
                photoPicker = photoPickerManager,
                biometric = biometricManager,
                onCancelBiometric = { isBiometricDeclined = true })

            AppStateErrorHandler(
                viewModel = viewModel,
                onButtonClicked = MyProfileDialogAction(this@MyProfileFragment),
                onErrorActionProvided = MyProfileNavigationAction(this@MyProfileFragment)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoPickerManager = ProfileImagePicker(this)
        // A URI already set in this instance is kept. After recreation the field is null, so the
        // saved bundle value is used, or null if none was saved.
        if (tempPhotoUri == null) tempPhotoUri = savedInstanceState?.getParcelable(KEY_TEMP_PHOTO_URI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a capture target exists; with no URI the bundle gets no entry.
        tempPhotoUri?.let { outState.putParcelable(KEY_TEMP_PHOTO_URI, it) }
    }

    @Composable
    private fun observeNavigation(
        navController: NavController,
        viewModel: MyProfileViewModel,
        manageLoginGoResultLauncher: ActivityResultLauncher<Intent>
    ) {
        LaunchedEffect(Unit) {
            // Each navigation event is handled in order while the effect lives. Login, email and
            // password events launch their intents through the matching launchers, and Navigate
            // moves to the destination id.
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    is ProfileNavigationEvent.ManageLogin -> manageLoginGoResultLauncher.launch(event.intent)
                    is ProfileNavigationEvent.ChangeEmail -> changeEmailResultLauncher.launch(event.intent)
                    is ProfileNavigationEvent.ChangePassword -> changePasswordResultLauncher.launch(event.intent)
                    is ProfileNavigationEvent.Navigate -> navController.navigate(event.destinationId)
                }
            }
        }
    }

    @Composable
    internal fun observeProfileEvents(
        viewModel: MyProfileViewModel,
        photoPicker: ProfileImagePicker?,
        biometric: BiometricAuthenticator,
        onCancelBiometric: (Boolean) -> Unit
    ) {
        LaunchedEffect(Unit) {
            // TAKE_PHOTO and PICK_PHOTO go through the permission checks. ENABLE_BIOMETRIC prompts
            // on the host activity, reporting true on success and calling onCancelBiometric on
            // cancel.
            viewModel.profileEvents.collect { event ->
                when (event) {
                    ProfileEvent.TAKE_PHOTO -> requestCameraAccess()
                    ProfileEvent.PICK_PHOTO -> requestStorageAccess()
                    ProfileEvent.ENABLE_BIOMETRIC -> biometric.authenticate(
                        requireActivity(),
                        onSuccess = { viewModel.onBiometricAuthResult(true) },
                        onCancel = { onCancelBiometric(true) }
                    )
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // PERMISSIONS
    // -------------------------------------------------------------------------

    private fun requestCameraAccess() {
        // There are three outcomes: granted opens the camera, a rationale case asks again, and
        // otherwise the system prompt appears.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A granted permission goes straight to the camera. Both other branches request CAMERA
            // through the launcher, whose callback opens the camera on grant.
            launchCamera()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    internal fun requestStorageAccess() {
        val context = requireContext()
        // API 33 and up asks for READ_MEDIA_IMAGES. For example, on API 32 the check uses
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // A granted permission opens the picker directly; otherwise the request launcher decides.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            launchGalleryPicker()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            requestStoragePermissionLauncher.launch(permission)
        } else requestStoragePermissionLauncher.launch(permission)
    }

    /** The fragment's steps as its dialog and error actions call them, with the fragment passed in. */
    companion object {
        /**
         * Bundle key under which tempPhotoUri is saved and restored.
         */
        private const val KEY_TEMP_PHOTO_URI = "temp_photo_uri"

        /**
         * These forwarders take the fragment as an argument and call the member of the same name.
         */
        @JvmStatic
        fun runLiteToFullTransition(fragment: MyProfileFragment, onDone: () -> Unit) =
            fragment.runLiteToFullTransition(onDone)

        fun requestCameraAccess(fragment: MyProfileFragment) = fragment.requestCameraAccess()

        fun requestStorageAccess(fragment: MyProfileFragment) = fragment.requestStorageAccess()

        /**
         * The fragment's screen for the lowered callers (MyProfileComposeContent and
         * MyProfileContentRecomposer), run with the caller's composer the way the runtime invokes
         * a composable lambda.
         */
        /** The change screens' result launchers, as the lowered launch actions read them. */
        fun getChangeEmailResultLauncher(fragment: MyProfileFragment): ActivityResultLauncher<Intent> =
            fragment.changeEmailResultLauncher

        fun getChangePasswordResultLauncher(fragment: MyProfileFragment): ActivityResultLauncher<Intent> =
            fragment.changePasswordResultLauncher

        /** The lite-to-full transition's result, handled as its launcher handles it. */
        fun onLiteToFullResult(fragment: MyProfileFragment, result: ActivityResult) =
            fragment.onLiteToFullResult(result)

        /** The camera's result (null counts as not saved), handled as the TakePicture launcher does. */
        fun onPhotoCaptured(fragment: MyProfileFragment, isSaved: Boolean?) =
            fragment.onPhotoCaptured(isSaved == true)

        /**
         * The cast works because the Compose runtime calls a composable lambda with a Composer and
         * an Int of change flags, so ScreenContent composes into the caller's composer.
         */
        @Suppress("UNCHECKED_CAST")
        fun Content(fragment: MyProfileFragment, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { fragment.ScreenContent() }
            (content as (Composer, Int) -> Unit)(composer, changed)
        }
    }

    /** Same steps as liteToFullTransitionLauncher's callback. */
    internal fun onLiteToFullResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.action == "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION"
        ) {
            viewModel.setBiometricEnable(biometricManager.isBiometricAvailable())
            (requireActivity() as? MenuActivity)?.refreshMenu()
            pendingLiteCallback?.invoke()
            pendingLiteCallback = null
        }
    }

    /** Same steps as takePictureLauncher's callback. */
    internal fun onPhotoCaptured(isSaved: Boolean) {
        val uri = tempPhotoUri
        // The error path runs on a false capture result, on a null one turned false by the
        // companion wrapper, or when the URI is missing.
        if (isSaved && uri != null) {
            viewModel.onImageSelected(uri)
        } else {
            viewModel.showUnexpectedError()
            viewModel.clearError()
        }
    }

    /** What onCreateView shows: the profile screen with its navigation and event observers. */
    @Composable
    internal fun ScreenContent() {
        val navController = findNavController()
        var isBiometricDeclined by remember { mutableStateOf(false) }
        // Runs the biometric availability check once per entry into composition.
        LaunchedEffect(Unit) {
            viewModel.setBiometricEnable(biometricManager.isBiometricAvailable())
        }
        observeNavigation(
            navController = navController,
            viewModel = viewModel,
            manageLoginGoResultLauncher = manageLoginGoResultLauncher)
        observeProfileEvents(
            viewModel = viewModel,
            photoPicker = photoPickerManager,
            biometric = biometricManager,
            onCancelBiometric = { isBiometricDeclined = true })
        // Dialog buttons and error actions are routed back to this fragment through the two action
        // wrappers.
        AppStateErrorHandler(
            viewModel = viewModel,
            onButtonClicked = MyProfileDialogAction(this@MyProfileFragment),
            onErrorActionProvided = MyProfileNavigationAction(this@MyProfileFragment)
        )
    }
}
