package com.huawei.hms.support.api.fido.bioauthn;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Stand-in for HUAWEI FIDO's internal BioAuthnPrompt delegate, R8-named "e"
 * (com.huawei.hms:fido-bioauthn), which no registry serves. Only the members that the in-tree
 * BioAuthnPrompt calls. The prompt info is taken as Object because BioAuthnPrompt.PromptInfo lives
 * in the app's sources, which this module is compiled before.
 * Biometric authentication runs inside HMS Core, which this build does not carry: every auth
 * request is answered on the caller's executor with ERROR_HMS_FRAMEWORK_ERROR.
 */
public final class e {

    /** BioAuthnPrompt.ERROR_HMS_FRAMEWORK_ERROR. */
    static final int ERROR_HMS_FRAMEWORK_ERROR = 1003;

    private final Object host;
    private final Executor executor;
    private final BioAuthnCallback callback;
    private boolean canceled;

    public e(FragmentActivity activity, Executor executor, BioAuthnCallback callback) {
        this((Object) activity, executor, callback);
    }

    public e(Fragment fragment, Executor executor, BioAuthnCallback callback) {
        this((Object) fragment, executor, callback);
    }

    private e(Object host, Executor executor, BioAuthnCallback callback) {
        if (host == null) {
            throw new IllegalArgumentException("FragmentActivity or Fragment must not be null");
        }
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("BioAuthnCallback must not be null");
        }
        this.host = host;
        this.executor = executor;
        this.callback = callback;
    }

    /** auth(PromptInfo, CryptoObject). */
    public void a(Object promptInfo, CryptoObject cryptoObject) {
        b(promptInfo);
    }

    /** auth(PromptInfo). */
    public void b(Object promptInfo) {
        if (promptInfo == null) {
            throw new IllegalArgumentException("PromptInfo must not be null");
        }
        canceled = false;
        executor.execute(() -> {
            if (!canceled) {
                callback.onAuthError(ERROR_HMS_FRAMEWORK_ERROR, "HMS Core is not available on this device");
            }
        });
    }

    /** cancelAuth(). */
    public void b() {
        canceled = true;
    }
}
