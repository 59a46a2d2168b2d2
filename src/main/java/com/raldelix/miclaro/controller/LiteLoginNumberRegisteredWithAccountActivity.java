/*
 * Login screen with a number field, an account field, a help image and login and cancel buttons.
 * onCreate constructs a LoginPresenter with a callback bound to this activity and looks up the
 * views. onResume installs indexed click, editor-action, key and text-change listeners and
 * recomputes hasAccount, while onPause removes them all. Back presses and up navigation do
 * nothing.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.ToolbarType;

import watchers.TextChangeWatcher;
import device.DeviceUtils;
import validation.ValidationUtils;
import presenters.LoginPresenter;

public class LiteLoginNumberRegisteredWithAccountActivity extends ToolbarBaseActivity
{
    public static final int DEFAULT_RESULT_CODE = 0;
    public EditText numberInput;
    public EditText accountInput;
    public ImageView helpImage;
    public Button loginButton;
    public Button cancelButton;
    public String phoneNumber;
    public boolean hasAccount;
    /**
     * Self-reference set in onCreate; onResume passes it to ValidationUtils.hasAccount.
     */
    public LiteLoginNumberRegisteredWithAccountActivity activity;
    public String lastInput;
    public String errorMessage;
    /**
     * Kept so onPause can remove the same watcher instance that onResume added; a new one replaces
     * it on each resume.
     */
    private TextChangeWatcher numberWatcher;

    @Override
    public final void finishWithAnimation()
    {
        finish();

        this.overridePendingTransition(2130771985, 2130771981);
    }

    @Override
    public final Drawable getToolbarStartDrawable()
    {
        return null;
    }

    @Override
    public final Drawable getToolbarEndDrawable()
    {
        return null;
    }

    @Override
    public final String getTitleText()
    {
        return "";
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return null;
    }

    @Override
    public final void onSessionReset()
    {
    }

    @Override
    public final void onNavigateUp()
    {
    }

    @Override
    public final void onSetupComplete()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int ignored = androidx.activity.EdgeToEdge.getDefaultLightScrim();
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(2131558606);
        // The presenter is not stored in a field here; it is built from this activity and a
        // callback wrapping it.
        new LoginPresenter(this, new LoginPresenterCallback(this));

        this.numberInput = (EditText) findViewById(2131363432);
        this.accountInput = (EditText) findViewById(2131362855);
        this.helpImage = (ImageView) findViewById(2131362393);
        this.loginButton = (Button) findViewById(2131362610);
        this.cancelButton = (Button) findViewById(R.id.secondary_button);
        this.activity = this;
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Everything registered in onResume is cleared here.
        this.numberInput.removeTextChangedListener(this.numberWatcher);
        this.loginButton.setOnClickListener(null);
        this.cancelButton.setOnClickListener(null);
        this.helpImage.setOnClickListener(null);
        // Both listeners are cleared unconditionally, even when onResume skipped the key listener;
        // passing null then has no effect.
        this.accountInput.setOnEditorActionListener(null);
        this.accountInput.setOnKeyListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Index selects the action: 0 login, 1 cancel, 2 help
        this.loginButton.setOnClickListener(new IndexedClickListener(this, 0));
        this.cancelButton.setOnClickListener(new IndexedClickListener(this, 1));
        this.helpImage.setOnClickListener(new IndexedClickListener(this, 2));
        // The account field's keyboard action uses handler index 1.
        this.accountInput.setOnEditorActionListener(new EditorActionHandler(this, 1));

        // The key listener is attached only when DeviceUtils.shouldHandleKeyEvents allows it for
        // this context.
        if (DeviceUtils.shouldHandleKeyEvents(this))
            this.accountInput.setOnKeyListener(new KeyPressHandler(this, 1));

        this.numberWatcher = new TextChangeWatcher(this, 4);
        this.numberInput.addTextChangedListener(this.numberWatcher);
        // Recomputed on every resume, so the flag follows any change made while the screen was
        // paused.
        this.hasAccount = ValidationUtils.hasAccount(this.activity);
    }

    @Override
    public final void onBackPressed()
    {
    }
}
