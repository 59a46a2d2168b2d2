/*
 * Hosts the main bottom-navigation screen. It wires a NavHostFragment's controller to the bottom
 * bar and keeps the bar's titles and visibility in step with MenuViewModel's uiState. It paints
 * the profile tab with a circular crop of the user's photo, taken from ProfileImageState's
 * profileImage flow. It serves as the toolbar host for child fragments. Tapping a restricted tab
 * while the state flags a lite user starts a lite-to-full transition; its result refreshes the
 * user and then navigates to the tab that was tapped, or recreates the activity.
 */
package com.raldelix.miclaro.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.databinding.ActivityMenuBottomNavigationLayoutBinding
import com.raldelix.miclaro.entities.ApplicationMenuItemType
import com.raldelix.miclaro.entities.ApplicationMenuItemType.HOME
import com.raldelix.miclaro.entities.ApplicationMenuItemType.OUTAGES
import com.raldelix.miclaro.entities.ApplicationMenuItemType.PAYMENTS
import com.raldelix.miclaro.entities.ApplicationMenuItemType.PROFILE
import com.raldelix.miclaro.entities.ApplicationMenuItemType.REFILLS
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.menu.MenuFragmentListener
import com.raldelix.miclaro.presentation.viewmodels.MenuViewModel
import com.raldelix.miclaro.presentation.viewmodels.NavbarUiState
import com.raldelix.miclaro.presentation.viewmodels.ProfileImageState
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode.CANCEL_OPERATION
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode.CANCEL_SELECTION_MODE
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode.FULL
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode.SIMPLE
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.LiteTransitionUtils
import com.raldelix.miclaro.utilities.cache.ProfileImageCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Fragments drive the shared toolbar through the ToolbarHost overrides, and they show or hide the
 * bottom bar through the public methods. Bottom-bar taps go through the companion's
 * selectBottomNavItem, which reads viewModel and the launcher declared here.
 */
@AndroidEntryPoint
class MenuActivity : HiltMenuActivityBase(), ToolbarHost, MenuFragmentListener {

    // View Binding
    private lateinit var binding: ActivityMenuBottomNavigationLayoutBinding

    // ViewModel
    private lateinit var viewModel: MenuViewModel

    // Profile image repository
    @Inject
    lateinit var profileImageRepository: ProfileImageState

    // Cache de imágenes
    @Inject
    lateinit var imageCache: ProfileImageCache

    // Navigation
    private lateinit var navController: NavController
    /**
     * Filled only in onCreate, and only when a NavController is found. Until then it is empty, so
     * updateMenuItems and applyProfileIcon silently do nothing.
     */
    private val menuItems = HashMap<ApplicationMenuItemType, MenuItem>()

    // Lite-to-Full transition launcher
    private val liteToFullTransitionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onLiteToFullResult(result) }

    /**
     * Acts only on RESULT_OK with the exact transition action. Any other result, including a
     * cancel, leaves the screen unchanged.
     */
    private fun onLiteToFullResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data?.action == "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION") {
            // Limpiar caché para que se obtenga el estado real
            CacheFacade.removeCached(CacheKeys.KEY_SERVICES_MODIFIED)


            // The user is refreshed before navigating, after the modified-services cache entry was
            // dropped so that the refresh does not read a stale value.
            viewModel.refreshLiteUser(this)

            // Obtener el destino objetivo
            val targetDestination = result.data?.getIntExtra(
                "com.raldelix.miclaro.LITE_TO_FULL_TARGET_DESTINATION",
                -1
            )?.takeIf { it != -1 }

            //Navegar a la opción que el usuario había presionado
            if (targetDestination != null) {
                // The target id arrives as an int extra with -1 meaning absent, which takeIf turns
                // into null. For example, a result carrying R.id.navigation_payments navigates
                // straight to that tab, and a navigation error falls back to recreate().
                try {
                    navController.navigate(targetDestination, null, null)
                } catch (e: Exception) {
                    // Si falla la navegación, al menos recrear la actividad
                    recreate()
                }
            } else {
                // Si no hay destino específico, solo recrear la actividad
                recreate()
            }
        }
    }

    /**
     * Both the cached photo and the repository value are cleared. The profileImage collector in
     * onCreate then receives null and restores the default selector icon.
     */
    private suspend fun refreshProfileImage() {
        // Forzar recarga de imagen
        imageCache.clearProfileImage()
        profileImageRepository.setProfileImage(null)
    }

    /**
     * A null map changes nothing. Entries whose type has no MenuItem are skipped; each matched
     * item takes its title from optionDesc and its visibility from isAvailable.
     */
    private fun updateMenuItems(uiState: NavbarUiState) {
        uiState.navbarBottomMenuItems?.forEach { entry ->
            menuItems[entry.key]?.also {
                it.title = entry.value.optionDesc
                it.isVisible = entry.value.isAvailable
            }
        }
    }

    private fun observeViewModel(uiState: NavbarUiState) {
        updateMenuItems(uiState)
    }

    /**
     * Hidden with GONE, so the bar gives up its layout space; onBackPressed shows it again.
     */
    fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    /**
     * Returns early when the profile item is not registered. Otherwise it builds a 48x48 circular
     * icon, or restores the default selector when hasProfilePicture rejects the bitmap.
     */
    private fun applyProfileIcon(imageBitmap: Bitmap?) {
        val profileMenuItem = menuItems[PROFILE] ?: return

        // The crop takes the centred square of side min(width, height). For a 120x80 photo the
        // side is 80, the x offset is (120-80)/2 = 20 and the y offset is 0, giving an 80x80
        // square.
        if (hasProfilePicture(imageBitmap)) {
            // Imagen circular para bottom navigation
            val circularBitmap = Bitmap.createBitmap(
                imageBitmap!!,
                (imageBitmap.width - minOf(imageBitmap.width, imageBitmap.height)) / 2,
                (imageBitmap.height - minOf(imageBitmap.width, imageBitmap.height)) / 2,
                minOf(imageBitmap.width, imageBitmap.height),
                minOf(imageBitmap.width, imageBitmap.height)
            ).let { squareBitmap ->
                val safeSquareBitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                    squareBitmap.config == Bitmap.Config.HARDWARE) {
                    // A HARDWARE-config bitmap cannot be drawn by a software Canvas or read pixel
                    // by pixel, so it is copied to a mutable ARGB_8888 one; the original is
                    // recycled only when the copy is a different object and it is not the source image.
                    squareBitmap.copy(Bitmap.Config.ARGB_8888, true).also {
                        if (squareBitmap != it && squareBitmap !== imageBitmap && !squareBitmap.isRecycled) {
                            squareBitmap.recycle()
                        }
                    }
                } else {
                    squareBitmap
                }

                // Redimensionar al tamaño exacto de bottom navigation (48x48 px)
                val densityDpi = 48
                // Scaled with filtering to 48x48. A HARDWARE result gets the same ARGB_8888 copy
                // as the square, so the software Canvas below can draw it.
                val resizedBitmap = Bitmap.createScaledBitmap(safeSquareBitmap, densityDpi, densityDpi, true).let { final ->
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                        final.config == Bitmap.Config.HARDWARE) {
                        final.copy(Bitmap.Config.ARGB_8888, true).also {
                            if (final != it && !final.isRecycled) {
                                final.recycle()
                            }
                        }
                    } else {
                        final
                    }
                }

                // Crear imagen circular final
                val outputBitmap = Bitmap.createBitmap(densityDpi, densityDpi, Bitmap.Config.ARGB_8888)
                // The canvas draws into the new mutable ARGB_8888 bitmap, so the output never
                // depends on the source bitmap's config.
                val canvas = android.graphics.Canvas(outputBitmap)
                // Any transparent areas of the photo show as white inside the circle, because the
                // white disc is drawn first.
                val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE // Fondo blanco sólido
                }

                // Hacer fondo circular
                canvas.drawCircle(
                    densityDpi / 2f,
                    densityDpi / 2f,
                    densityDpi / 2f,
                    paint
                )

                // Crear máscara circular para que la imagen se vea dentro del círculo
                val path = android.graphics.Path().apply {
                    addCircle(
                        densityDpi / 2f,
                        densityDpi / 2f,
                        densityDpi / 2f,
                        android.graphics.Path.Direction.CW
                    )
                }
                // Clipping comes after the disc and before drawBitmap, so only the photo is
                // trimmed to the circle. Without it the photo's square corners would cover the
                // round edge.
                canvas.clipPath(path)

                // Dibujar imagen dentro del círculo
                canvas.drawBitmap(
                    resizedBitmap,
                    null,
                    android.graphics.Rect(0, 0, densityDpi, densityDpi),
                    null
                )

                // The returned output becomes circularBitmap; the intermediate bitmaps are used
                // only inside this block.
                outputBitmap
            }


            // Passing resources lets the drawable take the display density into account when
            // sizing the 48-pixel bitmap.
            val reusableDrawable = android.graphics.drawable.BitmapDrawable(resources, circularBitmap)
            profileMenuItem.icon = reusableDrawable

        } else {
            // Usar icono por defecto cuando no hay foto válida
            profileMenuItem.icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.bottom_navigation_profile_icon_selector,
                theme
            )
        }
    }

    /**
     * A bitmap counts as a real photo when it is non-null, not recycled, has positive size, and is
     * not pixel-identical to the bundled default picture. At least one sampled pixel must also be
     * non-zero.
     */
    fun hasProfilePicture(bitmap: Bitmap?): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false

        // Verificar dimensiones mínimas
        if (bitmap.width <= 0 || bitmap.height <= 0) return false

        // Comparar con imagen por defecto
        val defaultBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_user_profile_picture)
        // The default picture is decoded again on every call and recycled right after comparing.
        // sameAs is true only for matching dimensions, config and pixel data, so a rescaled copy
        // of the default still passes.
        val isNotDefaultImage = if (defaultBitmap != null) {
            val isDefault = bitmap.sameAs(defaultBitmap)
            if (!defaultBitmap.isRecycled) defaultBitmap.recycle()
            !isDefault // NO es la imagen por defecto
        } else {
            true // Si no puede cargar la imagen por defecto, asumir que es válida
        }

        if (!isNotDefaultImage) {
            return false
        }

        // Convertir a ARGB_8888 si es necesario
        val safeBitmap = (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
            bitmap.config == Bitmap.Config.HARDWARE) {
            // The copy is needed because getPixel cannot read HARDWARE bitmaps. If the copy
            // returns null, the elvis makes the method return false.
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            bitmap
        }) ?: return false
        // Revisar píxeles en una muestra del área para detectar contenido real
        val maxX = minOf(10, safeBitmap.width)
        // Only the top-left corner, up to 10x10 pixels, is sampled. A 4x200 bitmap checks 4x10 =
        // 40 pixels. A value of 0 is fully transparent black, so even one opaque black pixel
        // counts as content.
        val maxY = minOf(10, safeBitmap.height)

        for (x in 0 until maxX) {
            for (y in 0 until maxY) {
                if (safeBitmap.getPixel(x, y) != 0) {
                    // Encontramos al menos un píxel distinto de cero
                    return true
                }
            }
        }
        // Todos los píxeles en cero => no hay picture real
        if (safeBitmap != bitmap && !safeBitmap.isRecycled) safeBitmap.recycle()
        // Reached only when every sampled pixel is zero, as in a fully transparent corner.
        return false
    }

    /**
     * Public trigger for the same refreshLiteUser call the transition result uses. The navbar
     * updates once uiState emits.
     */
    fun refreshMenu() {
        viewModel.refreshLiteUser(this) // Al ViewModel, forzando refresh
    }

    /**
     * onCreate calls this, so the toolbar stays hidden until a fragment sets a mode.
     */
    override fun resetToolbar() {
        binding.mainToolbar.visibility = View.GONE
    }

    override fun setNavigationListener(listener: View.OnClickListener) {
        binding.mainToolbar.setNavigationOnClickListener(listener)
    }

    /**
     * Every mode makes the toolbar visible and replaces both the navigation icon and its click
     * listener. FULL passes 0 and CANCEL_OPERATION passes 1 to MenuClickListener.
     */
    override fun setToolbarMode(toolbarMode: ToolbarFactoryMode) {
        binding.mainToolbar.visibility = View.VISIBLE
        when (toolbarMode) {
            FULL ->
                with(binding.mainToolbar) {
                    setNavigationIcon(R.drawable.button_back)
                    setNavigationOnClickListener(MenuClickListener(this@MenuActivity, 0))
                }

            // No listener is attached in this mode; a fragment can attach one afterwards through
            // setNavigationListener.
            CANCEL_SELECTION_MODE ->
                with(binding.mainToolbar) {
                    setNavigationIcon(R.drawable.close_red_32dp)
                    setNavigationOnClickListener(null)
                }

            CANCEL_OPERATION ->
                with(binding.mainToolbar) {
                    setNavigationIcon(R.drawable.close_red_32dp)
                    setNavigationOnClickListener(MenuClickListener(this@MenuActivity, 1))
                }

            SIMPLE ->
                with(binding.mainToolbar) {
                    // SIMPLE removes the icon entirely, so there is no navigation button to press.
                    navigationIcon = null
                    setNavigationOnClickListener(null)
                }
        }
    }

    override fun setTitle(title: String) {
        binding.mainToolbar.title = title
    }

    /**
     * The bar is re-shown after the default back handling, so a fragment that hid it does not
     * leave it hidden on return.
     */
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        showBottomNavigation()
    }

    /**
     * enableEdgeToEdge runs before super.onCreate, and the binding is inflated before
     * setContentView and setSupportActionBar use its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityMenuBottomNavigationLayoutBinding.inflate(layoutInflater)


        setContentView(binding.root)

        // Configurar toolbar
        setSupportActionBar(binding.mainToolbar)
        resetToolbar()

        // Configurar navegación
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = navHostFragment?.navController

        // The navController field, the menuItems map and the item listener are set only in this
        // branch. Later navigation calls depend on it having run.
        if (navController != null) {
            this.navController = navController
            with(binding.bottomNavigation) {
                setupWithNavController(navController)
            }

            // A null tint list keeps icons in their own colours, which the profile photo icon
            // needs.
            binding.bottomNavigation.itemIconTintList = null

            with(binding.bottomNavigation.menu) {
                menuItems[HOME] = findItem(R.id.navigation_home)
                menuItems[PAYMENTS] = findItem(R.id.navigation_payments)
                menuItems[REFILLS] = findItem(R.id.navigation_recharges)
                menuItems[OUTAGES] = findItem(R.id.navigation_outages)
                menuItems[PROFILE] = findItem(R.id.navigation_profile)
            }

            // This replaces the item listener installed by setupWithNavController. Returning true
            // marks the tapped tab selected; returning false leaves the selection unchanged.
            binding.bottomNavigation.setOnItemSelectedListener { item ->
                selectBottomNavItem(this, navController, item)
            }

            // Listener de cambios de destino
            navController.addOnDestinationChangedListener { _, destination , _ ->
                val fragmentLabel = destination.label.toString()

            }
        }

        // Insets de la vista raíz
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // No aplicar padding
            insets
        }

        // Apariencia de las barras del sistema
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // ViewModel Initialization
        viewModel = MenuViewModel(this)
        // The view model is built directly, and its uiState is collected for as long as
        // lifecycleScope lives, updating the navbar on each emission.
        viewModel.uiState.onEach(::observeViewModel).launchIn(lifecycleScope)

        // Profile Image Setup
        lifecycleScope.launch {
            // Whatever loadRawBytes returns is handed to the repository. The collector below then
            // renders the resulting bitmap.
            profileImageRepository.setProfileImage(imageCache.loadRawBytes())
        }
        // Runs independently of the loader. A null bitmap resets the profile item to the default
        // selector by looking it up by id, so it does not depend on menuItems.
        lifecycleScope.launch {
            profileImageRepository.profileImage.collect { imageBitmap ->
                if (imageBitmap != null) {
                    applyProfileIcon(imageBitmap)
                } else {
                    binding.bottomNavigation.menu.findItem(R.id.navigation_profile).icon =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_navigation_profile_icon_selector, theme)
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // Solo observar insets, no aplicar padding visible
            insets
        }

        // Configurar barras del sistema
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // Called on every creation, including recreate() after the lite-to-full transition.
        SecuredDeviceHelper.showSecuredDeviceDialog(this, supportFragmentManager)

        // When the promotion flag is set, PromotionActivity starts on top of this screen with the
        // user id. The !! throws if the customer's userId is null.
        val userData = UserData.getInstance(this)
        if (userData.isPromotion) {
            val userId = userData.customer.userId!!
            val intent = Intent(this, PromotionActivity::class.java).apply {
                putExtra("user_id", userId)
            }
            startActivity(intent)
        }
    }

    /**
     * When the controller cannot go up, the default support behaviour is used.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {

        /** Entry points of the Java continuation and collector pieces of this activity. */
        @JvmStatic
        suspend fun refreshProfileImage(activity: MenuActivity) = activity.refreshProfileImage()

        /**
         * applyProfileIcon and refreshProfileImage are exposed as static functions taking the
         * activity, so code outside this class can call them.
         */
        @JvmStatic
        fun applyProfileIcon(activity: MenuActivity, imageBitmap: Bitmap?) = activity.applyProfileIcon(imageBitmap)

        /** Entry point of the lite-to-full launcher's result callback. */
        fun handleLiteToFullResult(activity: MenuActivity, result: androidx.activity.result.ActivityResult) =
            activity.onLiteToFullResult(result)

        /**
         * Routes a bottom-bar tap. The Boolean tells the bar whether to show the tapped item as
         * selected.
         */
        internal fun selectBottomNavItem(
            activity: MenuActivity,
            navController: NavController,
            item: MenuItem
        ): Boolean = when (item.itemId) {
            // Home always navigates and reports selected, even when it is already the current
            // destination.
            R.id.navigation_home -> {
                navController.navigate(R.id.navigation_home, null, null)
                true
            }

            // Payments, recharges and outages share one rule. For a lite user the tap starts the
            // transition with the tapped id, and the tab is not selected until onLiteToFullResult
            // navigates there.
            R.id.navigation_payments, R.id.navigation_recharges, R.id.navigation_outages -> {
                val destinationId = item.itemId
                if (activity.viewModel.uiState.value.isLiteUserRequires) {
                    // Lanzar la transición lite a full con el destino seleccionado
                    LiteTransitionUtils.launchLiteToFullTransition(
                        activity,
                        activity.liteToFullTransitionLauncher,
                        destinationId
                    )
                    // Flujo lite, no full
                    false
                } else {
                    // Flujo full directo
                    if (navController.currentDestination?.id != destinationId) {
                        // A tap on the tab already showing returns false and skips a duplicate
                        // navigate.
                        navController.navigate(destinationId, null, null)
                        true
                    } else {
                        false
                    }
                }
            }

            // Profile is not covered by the lite-to-full transition path. A lite user is sent to
            // the lite not-registered login fragment, and the tap reports selected.
            R.id.navigation_profile -> {
                // A lite user's profile tab opens the not-registered login screen instead of the
                // profile.
                if (activity.viewModel.uiState.value.isLiteUserRequires) {
                    navController.navigate(R.id.liteLoginNumberNotRegisteredFragment, null, null)
                    true
                } else {
                    // As with the other tabs, re-tapping an active profile tab neither navigates
                    // nor reports selected.
                    if (navController.currentDestination?.id != R.id.navigation_profile) {
                        with(navController) {
                            navigate(R.id.navigation_profile, null, null)
                        }
                        true
                    } else {
                        false
                    }
                }
            }

            else -> false
        }

    }
}
