package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.toolbar.ToolbarController
import com.google.android.material.appbar.MaterialToolbar

/**
 * Esta es la clase base de todas las actividades que se utilizarán en la
 * aplicación. Este punto de entrada permite validar determinadas
 * características antes del ciclo de vida de los componentes para interactuar
 * con la configuración deseada al iniciar.
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds at most one deferred transaction; a later replace call overwrites both it and the back
     * stack flag, so only the last one is committed.
     */
    private var fragmentTransactionPendingForCommit: Boolean = false
    private var addFragmentToBackStack: Boolean = false
    private var activityResumed: Boolean = false
    private var fragmentTransaction: FragmentTransaction? = null
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var rootView: View
    private lateinit var toolbar: MaterialToolbar
    private lateinit var backButton: ImageButton
    private lateinit var actionButton: ImageButton
    private lateinit var optionsButton: ImageButton
    private lateinit var headerText: TextView
    private lateinit var rightButtonsContainer: RelativeLayout

    /**
     * Este método permitirá gestionar la representación de la vista utilizando
     * todo el ancho y alto de la pantalla disponible. Es posible que este método
     * deba invocarse después de [Activity.setContentView] para que tenga efecto
     * inmediato sobre la actividad.
     *
     *
     * @param rootView vista de la actividad
     */
    fun setupEdgeToEdge(rootView: View?) {
        // The content view gets padding equal to the system bar insets, which replaces its own
        // padding; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Light status bars mean dark status bar icons, suited to a light background behind them.
        WindowInsetsControllerCompat(
            window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Se invoca cuando el usuario acepta el diálogo de confirmación
     */
    open fun onDialogConfirmed() {

    }

    /**
     * Método utilizado para obtener el botón de acción sobre la derecha sobre la barra de herramientas.
     *
     * @return botón de acción
     */
    fun getActionButton(): ImageButton {
        return actionButton
    }

    /**
     * Método encargado de obtener el recurso para el icono de navegación.
     *
     * @return el icono de navegación o null
     */
    open fun getNavigationIcon(): Drawable? {
        return null
    }

    /**
     * Método encargado de obtener el botón reservado para los clic sobre
     * la navegación.
     *
     * @return el botón de navegación
     */
    fun getBackButton(): ImageButton {
        return backButton
    }

    /**
     * Método encargado de obtener el botón de opciones de la barra de herramientas.
     *
     * @return el botón de opciones
     */
    fun getOptionsButton(): ImageButton {
        return optionsButton
    }

    /**
     * Método encargado de obtener el recurso para el icono de acción.
     *
     * @return el icono de acción o null
     */
    open fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Método para obtener la barra de herramientas principal.
     *
     * @return la barra de herramientas utilizada
     */
    fun getToolbar(): MaterialToolbar {
        return toolbar
    }

    /**
     * Método utilizado para proporcionar el texto mostrado en la barra de
     * herramientas, como el número de servicio.
     *
     * @return número de servicio
     */
    open fun getServiceNumber2(): String? {
        return getServiceNumber()
    }

    /**
     * El mismo texto de la barra de herramientas que [getServiceNumber2], con el nombre que usan
     * algunas actividades. Vacío por defecto.
     *
     * @return número de servicio
     */
    open fun getServiceNumber(): String {
        return ""
    }

    /**
     * Método encargado de obtener la referencia al tipo de barra de
     * herramientas utilizado en una actividad particular. Cuando este método se
     * implementa debe retornar uno de los valores indicados por [ToolbarType]
     *
     * @return definición de la barra de herramientas usada
     */
    open fun getToolbarType(): ToolbarType? {
        return null
    }

    /** True when the device can reach the internet; unlike [checkInternetConnection] it shows nothing. */
    fun isNetworkAvailable(): Boolean = com.bumptech.glide.f_2.isNetworkAvailable(this)

    /**
     * Verifica la conectividad; si no hay acceso a internet se muestra un
     * diálogo informando al usuario.
     *
     * @return true si hay acceso a internet o false en caso contrario
     */
    fun checkInternetConnection(): Boolean {
        // When this call returns true no dialog is shown; otherwise the user sees the
        // no-connection dialog and the caller gets false.
        if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            return true
        }

        AppUtils.showSimpleDialog(
            this,
            R.string.empty_title,
            R.string.no_internet_connection,
            R.string.accept)
        return false
    }

    /**
     * Método encargado de procesar el evento cuando se completa la acción del clic en el botón
     * de opciones.
     */
    open fun onOptionsButtonClicked() {
        onOptionsButtonClicked2()
    }

    /**
     * El mismo evento que [onOptionsButtonClicked], con el nombre que implementan la mayoría de
     * las actividades.
     */
    open fun onOptionsButtonClicked2() {

    }

    /**
     * Método encargado de capturar el clic sobre el botón "hacia atras", esto desencadena el regreso
     * a la vista anterior.
     */
    open fun onBackButtonClicked() {
        onBackButtonClicked2()
    }

    /**
     * El mismo evento que [onBackButtonClicked], con el nombre que implementan la mayoría de las
     * actividades.
     */
    open fun onBackButtonClicked2() {

    }

    /**
     * Método encargado de procesar el evento cuando se completa la acción del clic en el botón derecho
     */
    open fun onActionButtonClicked() {
        onActionButtonClicked2()
    }

    /**
     * El mismo evento que [onActionButtonClicked], con el nombre que implementan la mayoría de
     * las actividades.
     */
    open fun onActionButtonClicked2() {

    }

    /**
     * Método encargado de reemplazar el fragment limpiando la vista anterior.
     *
     * @param fragmentContainer el ID del recurso del contenedor para el fragment
     * @param fragment          el fragment de reemplazo
     * @param addToBackStack    true si el fragment debe ser añadido al back stack y false en
     * otro caso.
     */
    fun replaceFragment(fragmentContainer: Int, fragment: Fragment, addToBackStack: Boolean) {
        val supportFragmentManager = supportFragmentManager
        // Each replace call builds a new transaction in the shared field, replacing any one still
        // waiting for onResume.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.replace(
            fragmentContainer,
            fragment,
            null)

        addFragmentToBackStack = addToBackStack
        commitFragmentTransaction()
    }

    /**
     * Método utilizado para reemplazar un fragmento por otro utilizando
     * una etiqueta y animaciones durante la transacción.
     *
     * @param fragmentContainer id del contenedor usado
     * @param fragment          fragmento de reemplazo
     * @param addToBackStack    indicador para agregar el fragmento a la pila de actividades del
     * sistema
     * @param tag               etiqueta descriptiva para identificar el elemento
     * @param enterAnim         recurso de animación de entrada durante la transacción
     * @param exitAnim          recurso de animación de salida durante la transacción
     */
    fun replaceFragmentWithTag(
        fragmentContainer: Int,
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        enterAnim: Int,
        exitAnim: Int,
    ) {
        val supportFragmentManager = supportFragmentManager
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Pop animations are 0, so popping this entry from the back stack runs no animation.
        fragmentTransaction!!.setCustomAnimations(enterAnim, exitAnim, 0, 0)

        fragmentTransaction!!.replace(fragmentContainer, fragment, tag)

        addFragmentToBackStack = addToBackStack
        commitFragmentTransaction()
    }

    /**
     * Este método reemplaza un fragmento en la actividad actual por uno nuevo.
     * Se presentará una transición fade-in fade-out para acompañar la operación.
     * Cuando el fragmento nuevo entre en el despliegue, el anterior se ocultará.
     *
     * @param fragment        el fragmento que se desplegará
     * @param fragmentContainer   el id del contenedor a reemplazar
     */
    fun replaceFragmentWithFade(fragment: Fragment, fragmentContainer: Int) {
        val supportFragmentManager = supportFragmentManager
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.setCustomAnimations(
            R.animator.fragment_transition_fade_in_animation,
            R.animator.fragment_transition_fade_out_animation,
            0,
            0)
        fragmentTransaction!!.replace(
            fragmentContainer,
            fragment,
            null)

        // Always added to the back stack, so back returns to the previous fragment.
        addFragmentToBackStack = true
        commitFragmentTransaction()
    }

    /**
     * Inicialización de los datos para controlar las instancias de los objetos
     * que permiten personalizar la barra de herramientas.
     */
    fun initToolbar() {
        // Requires a layout holding these toolbar ids, so this must be called after
        // setContentView.
        toolbar = findViewById(R.id.toolbar)

        // Obtener las referencias a los elementos de la barra de herramientas
        backButton = toolbar.findViewById(R.id.back)
        actionButton = toolbar.findViewById(R.id.right_icon)
        optionsButton = toolbar.findViewById(R.id.options_icon)
        headerText = toolbar.findViewById(R.id.title)
        rightButtonsContainer = toolbar.findViewById(R.id.right_buttons_container)

        // Inicializar el barra de herramientas con los datos a controlar
        val toolbarController: ToolbarController = ToolbarController(
            toolbar,
            backButton,
            actionButton,
            optionsButton,
            headerText,
            rightButtonsContainer)

        var toolbarType: ToolbarType? = getToolbarType()
        // With a null type, which is the base default, the views are looked up but the toolbar is
        // left unconfigured.
        if (toolbarType != null) {
            toolbarController.configure(
                this,
                toolbarType,
                getServiceNumber2(),
                { onBackButtonClicked() },
                { onActionButtonClicked() },
                { onOptionsButtonClicked() },
                getNavigationIcon(),
                getActionIcon())
        }
    }

    /**
     * Permite la presentación de una alerta sobre un problema en el procesamiento
     * de un consulta o solicitud generada por el usuario.
     */
    fun showErrorProcessingDialog() {
        AppUtils.showSimpleDialog(
            this,
            R.string.empty_title,
            R.string.error_processing_request,
            R.string.accept)
    }

    /**
     * Método utilizado para la presentación de un mensaje en un diálogo de alerta.
     *
     * @param title             título a usar en el diálogo
     * @param content           contenido del mensaje a mostrar
     * @param endActivity       si se debe o no cerrar la actividad una vez se acepte el diálogo
     */
    fun showMessageDialog(@StringRes title: Int, content: CharSequence?, endActivity: Boolean): CustomAlertDialog {
        val dialogBuilder: CustomDialogBuilder = CustomDialogBuilder(this)
        dialogBuilder.setDialogTitle(getString(title))
        dialogBuilder.setDialogMessage(content)
        // Not cancelable, so only the positive button closes it; kind 1 finishes the activity when
        // endActivity is true.
        dialogBuilder.setCancelable(false)
        dialogBuilder.enablePositiveButton()
        dialogBuilder.setPositiveButtonText(getString(R.string.accept))
        dialogBuilder.setOnPositiveButtonClickCallback(
            ActivityDialogListener(endActivity, this@BaseActivity, 1))
        return CustomAlertDialog(dialogBuilder)
    }

    /**
     * Método utilizado para la presentación de un mensaje en un diálogo de alerta.
     *
     * @param title             título a usar en el diálogo
     * @param content           contenido del mensaje a mostrar
     * @param endActivity       si se debe o no cerrar la actividad una vez se acepte el diálogo
     */
    fun showMessageDialogWithResource(
        @StringRes title: Int,
        @StringRes content: Int,
        endActivity: Boolean,
    ) {
        showMessageDialog(title, getString(content), endActivity)
    }

    /**
     * Muestra el diálogo para confirmar la acción
     */
    fun showConfirmDialog(@StringRes title: Int, content: CharSequence?, @StringRes message: Int, endActivity: Boolean) {
        AppUtils.showConfirmDialog(
            this,
            title,
            content,
            message,
            ActivityDialogListener(endActivity, this@BaseActivity, 0))
    }

    /**
     * Método para mostrar un diálogo de error cuando este no pueda ser determinado como una condición
     * específica. Esto quiere decir que no se conoce el estado del error pero este desencadenó una
     * situación que no permitió continuar con el flujo.
     *
     * @param title El título del diálogo de error, que indica a que función está asociado.
     * @param message El mensaje informativo sobre el error ocurrido.
     */
    open fun showErrorDialog(@StringRes title: Int, message: String?) {
        AppUtils.showAlertDialog(this, title, message, R.string.accept)
    }

    /**
     * Método utilizado para la presentación de un mensaje de error al usuario.
     *
     * @param messageId message The identifier for the text to display in the dialog.
     */
    open fun showErrorMessage(@StringRes messageId: Int) {
        showErrorDialog(R.string.empty_title, getString(messageId))
    }

    /**
     * Muestra un mensaje emergente donde se indica que no ha sido proporcionado o no cumple una
     * condición previa el valor ingresado como contraseña.
     */
    fun showInvalidPasswordDialog() {
        AppUtils.showSimpleDialog(
            this,
            R.string.empty_title,
            R.string.invalid_password,
            R.string.accept)
    }

    /**
     * Método para validar la contraseña.
     *
     * @param password La contraseña capturada por el usuario.
     * @return true si la contraseña no está en blanco
     */
    open fun validatePassword(password: String?): Boolean {
        if (StringUtils.isBlank(password)) {
            showInvalidPasswordDialog()
            return false
        }
        return true
    }

    final override fun onCreate(savedInstanceState: Bundle?,
                                 persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // loadingDialog is assigned only in this overload; final keeps subclasses from overriding
        // it.
        loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.processing_request)
    }

    public override fun onPause() {
        super.onPause()
        // From here until the next onResume, fragment commits are deferred.
        activityResumed = false
    }

    public override fun onResume() {
        super.onResume()
        // The flag is set before the deferred commit because commitFragmentTransaction checks it;
        // the pending flag is cleared afterwards.
        activityResumed = true
        if (fragmentTransactionPendingForCommit) {
            commitFragmentTransaction()
            fragmentTransactionPendingForCommit = false
        }
    }

    final override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // The content frame becomes the root so both setContentView forms apply the system bar
        // padding.
        rootView = findViewById(android.R.id.content)
        setupEdgeToEdge(rootView)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        rootView = findViewById(android.R.id.content)
        setupEdgeToEdge(rootView)
    }

    /**
     * Commits only while resumed; otherwise it marks the transaction pending and onResume commits
     * it. The back stack flag is read at commit time, not when the transaction was built.
     */
    fun commitFragmentTransaction() {
        if (activityResumed) {
            if (addFragmentToBackStack) {
                fragmentTransaction!!.addToBackStack(null)
            }
            fragmentTransaction!!.commit()
        } else {
            fragmentTransactionPendingForCommit = true
        }
    }

    /**
     * Agrega un fragmento sobre el contenedor indicado, dejando debajo los que ya estén en él.
     * Como [replaceFragment], la transacción se confirma solo con la actividad reanudada.
     *
     * @param fragmentContainer id del contenedor usado
     * @param fragment          fragmento a agregar
     * @param addToBackStack    indicador para agregar el fragmento a la pila de actividades
     */
    fun addFragment(fragmentContainer: Int, fragment: Fragment, addToBackStack: Boolean) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.add(fragmentContainer, fragment, null)
        addFragmentToBackStack = addToBackStack
        commitFragmentTransaction()
    }

    /**
     * Reemplaza el fragmento del contenedor indicado sin agregarlo a la pila de actividades, de
     * modo que el anterior no vuelve con el botón de regreso.
     *
     * @param fragment          fragmento de reemplazo
     * @param fragmentContainer id del contenedor usado
     */
    fun replaceFragment(fragment: Fragment, fragmentContainer: Int) {
        replaceFragment(fragmentContainer, fragment, false)
    }
}
