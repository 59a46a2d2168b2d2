/*
 * Base activity that gives subclasses fragment replacement, alert and confirmation dialogs, and
 * password and network checks. Each replace method builds a transaction into the shared
 * fragmentTransaction field, sets addToBackStack and calls commitFragmentTransaction. That method
 * commits at once only while resumed is set; otherwise it sets commitPending, and onResume commits
 * the stored transaction later. Dialog helpers either delegate to DialogUtils or build a
 * non-cancelable dialog whose accept button finishes the activity or dismisses the dialog.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import builders.AlertDialogBuilder;

import com.raldelix.miclaro.R;

import alerts.CustomAlertDialog;
import utils.ValidationUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * These two fields hold the last transaction built by a replace method until it is committed;
     * a newer replace call overwrites both, so while paused only the latest transaction is kept
     * for onResume.
     */
    public boolean addToBackStack;
    public FragmentTransaction fragmentTransaction;
    /**
     * Set in onResume and cleared in onPause; commits run only while it is true.
     */
    public boolean resumed = false;
    public boolean commitPending = false;

    public final void showInvalidPasswordAlert() {
        utils.DialogUtils.showAlert(this, R.string.empty_title, R.string.invalid_password, R.string.accept);
    }

    /**
     * Returns false after showing the invalid-password alert when ValidationUtils rejects the
     * value, so callers should stop on false.
     */
    public boolean validatePassword(String password) {
        if (ValidationUtils.isInvalid(password)) {
            showInvalidPasswordAlert();
            return false;
        }
        return true;
    }

    /**
     * For example, replaceFragment(id, f, true) while paused only sets commitPending; on the next
     * onResume the same transaction gets addToBackStack(null) and is committed.
     */
    public final void commitFragmentTransaction() {
        if (resumed) {
            if (addToBackStack)
                fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            commitPending = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        new loading.LoadingDialog(this, R.string.please_wait, R.string.processing_request);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // resumed is already true here, so the stored transaction commits instead of being
        // deferred again.
        if (commitPending) {
            commitFragmentTransaction();
            commitPending = false;
        }
    }

    public void onReady() {
    }

    /**
     * Retorna verdadero si hay conexion a internet; si no, muestra un aviso
     */
    public final boolean checkInternetConnection() {
        // Returns false after showing the no-connection alert, so callers can stop before a
        // network request.
        if (!com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            utils.DialogUtils.showAlert(this, R.string.empty_title, R.string.no_internet_connection, R.string.accept);
            return false;
        }
        return true;
    }

    public final void replaceFragmentAnimated(int containerViewId, Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        // The two zeros leave the pop enter and exit animations unset, so only forward transitions
        // fade.
        fragmentTransaction.setCustomAnimations(R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation, 0, 0);
        fragmentTransaction.replace(containerViewId, f, null);
        // Unlike the other replace methods, this one always adds the transaction to the back
        // stack.
        addToBackStack = true;
        commitFragmentTransaction();
    }

    /**
     * Este metodo es similar a replaceFragmentAnimated, pero no le asignamos animaciones
     * a las transiciones de fragment.
     */
    public final void replaceFragment(int containerViewId, Fragment f, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, f, null);
        this.addToBackStack = addToBackStack;
        commitFragmentTransaction();
    }

    public final void replaceFragmentCustomAnimated(int containerViewId, Fragment f,
                                                    boolean addToBackStack, String fragmentTag, int enter, int out) {
        FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(enter, out, 0, 0);
        // The tag lets the fragment be found later by tag; passing null matches replaceFragment.
        fragmentTransaction.replace(containerViewId, f, fragmentTag);
        this.addToBackStack = addToBackStack;
        commitFragmentTransaction();

    }

    public final void showErrorProcessingAlert() {
        utils.DialogUtils.showAlert(this, R.string.empty_title, R.string.error_processing_request, R.string.accept);
    }

    /**
     * The dialog cannot be cancelled, so accept is its only way out: it finishes the activity when
     * finish is true and otherwise just dismisses. The dialog is returned unshown; callers must
     * call show, as createDialogFromStringId does.
     */
    public final CustomAlertDialog createConfirmationDialog(int titleResId, CharSequence message, final boolean finish) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.title = (getString(titleResId));
        dialogBuilder.message = (message);
        dialogBuilder.cancelable = (false);
        dialogBuilder.positiveButtonVisible = (true);
        dialogBuilder.positiveText = (getString(R.string.accept));
        dialogBuilder.positiveListener = (dialog, which) -> {
            if (finish)
                BaseActivity.this.finish();
            else
                dialog.dismiss();
        };
        return dialogBuilder.build();
    }

    /**
     * Same accept behaviour as createConfirmationDialog, but the accept text comes from a resource
     * and DialogUtils builds and shows the dialog.
     */
    public final void showDialogWithAction(int titleResourceId, CharSequence messageToShow, int acceptResourceId, final boolean finish) {
        utils.DialogUtils.showActionAlert(this, titleResourceId, messageToShow, acceptResourceId, (dialog, i) -> {
            if (finish)
                finish();
            else
                dialog.dismiss();
        });
    }

    public final void createDialogFromStringId(int titleResourceId, boolean finishOnClick, int stringIdToShow) {
        createConfirmationDialog(titleResourceId, getString(stringIdToShow), finishOnClick).show();
    }

    /**
     * Muestra un dialogo alerta con un mensaje e internamente usa {@link #showMessageDialog(int, CharSequence)}
     * para mostrar el alert
     */
    public void showMessageFromResource(int messageId) {
        // Always uses the empty title.
        showMessageDialog(R.string.empty_title, getString(messageId));
    }

    /**
     * Muestra un mensaje alerta sin finalizar el layout
     */
    public void showMessageDialog(int titleResId, CharSequence message) {
        // Offers no option to finish the activity; use showDialogWithAction for that.
        utils.DialogUtils.showMessageAlert(this, titleResId, message, R.string.accept);
    }
}
