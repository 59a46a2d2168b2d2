/*
 * Wraps a biometric authentication prompt behind a small public facade: the host activity or
 * fragment, an executor and a callback are handed at construction to an internal delegate, and
 * every auth or cancel call is forwarded to it. PromptInfo holds the prompt's settings as
 * string-keyed entries in a Bundle, which the nested Builder fills through chained setters and
 * validates in build before wrapping it. The integer constants give callers named error codes.
 */
package com.huawei.hms.support.api.fido.bioauthn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Executor;

public final class BioAuthnPrompt {
    public static final int ERROR_CANCELED = 5;
    public static final int ERROR_CRYPTO_VERIFY_FAILED = 1002;
    public static final int ERROR_HMS_FRAMEWORK_ERROR = 1003;
    public static final int ERROR_HW_NOT_PRESENT = 12;
    public static final int ERROR_HW_UNAVAILABLE = 1;
    public static final int ERROR_LOCKOUT = 7;
    public static final int ERROR_LOCKOUT_PERMANENT = 9;
    public static final int ERROR_NEGATIVE_BUTTON = 13;
    public static final int ERROR_NO_BIOMETRICS = 11;
    public static final int ERROR_NO_DEVICE_CREDENTIAL = 14;
    public static final int ERROR_NO_SPACE = 4;
    public static final int ERROR_SYS_INTEGRITY_FAILED = 1001;
    public static final int ERROR_TIMEOUT = 3;
    public static final int ERROR_UNABLE_TO_PROCESS = 2;
    public static final int ERROR_UNSUPPORTED_OS_VER = 1004;
    public static final int ERROR_USER_CANCELED = 10;
    public static final int ERROR_VENDOR = 8;
    /**
     * Set once by either constructor; every public method only forwards to it.
     */
    private final e delegate;

    public BioAuthnPrompt(FragmentActivity fragmentActivity, Executor executor, BioAuthnCallback bioAuthnCallback) {
        this.delegate = new e(fragmentActivity, executor, bioAuthnCallback);
    }

    public BioAuthnPrompt(Fragment fragment, Executor executor, BioAuthnCallback bioAuthnCallback) {
        this.delegate = new e(fragment, executor, bioAuthnCallback);
    }

    /**
     * This overload passes the CryptoObject along with the prompt settings and goes to the
     * delegate's a method, while the one-argument overload goes to its b method.
     */
    public void auth(PromptInfo promptInfo, CryptoObject cryptoObject) {
        this.delegate.a(promptInfo, cryptoObject);
    }

    /**
     * Forwards to the delegate's no-argument b method, separate from the one-argument b used by
     * auth.
     */
    public void cancelAuth() {
        this.delegate.b();
    }

    public void auth(PromptInfo promptInfo) {
        this.delegate.b(promptInfo);
    }

    public static final class PromptInfo {
        private Bundle bundle;

        /**
         * Keeps the given Bundle by reference, so the getters read whatever that Bundle holds at
         * call time.
         */
        public PromptInfo(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * The text getters return null when their key was never set, since getCharSequence has no
         * default here.
         */
        public CharSequence getDescription() {
            return this.bundle.getCharSequence("pk_description");
        }

        public CharSequence getNegativeButtonText() {
            return this.bundle.getCharSequence("pk_negative_text");
        }

        public CharSequence getSubtitle() {
            return this.bundle.getCharSequence("pk_subtitle");
        }

        public CharSequence getTitle() {
            return this.bundle.getCharSequence("pk_title");
        }

        /**
         * Both boolean getters fall back to false when the key is absent.
         */
        public boolean isConfirmationRequired() {
            return this.bundle.getBoolean("pk_require_confirmation");
        }

        public boolean isDeviceCredentialAllowed() {
            return this.bundle.getBoolean("pk_allow_device_credential");
        }

        public static final class Builder {
            /**
             * Each setter writes one key here, and build hands this same Bundle to PromptInfo, so
             * a setter called after build also changes the built PromptInfo.
             */
            private final Bundle bundle = new Bundle();

            /**
             * Checks run in order and the first failure throws: a title of "Sign in" with no
             * negative text and credentials not allowed fails the second check, while "Sign in"
             * with negative text "Cancel" and credentials allowed fails the third.
             */
            public PromptInfo build() {
                CharSequence charSequence = this.bundle.getCharSequence("pk_title");
                CharSequence charSequence2 = this.bundle.getCharSequence("pk_negative_text");
                boolean z = this.bundle.getBoolean("pk_allow_device_credential");
                boolean z2 = this.bundle.getBoolean("pk_handling_device_credential_result");
                if (TextUtils.isEmpty(charSequence)) {
                    throw new IllegalArgumentException("Title must be set and non-empty");
                } else if (TextUtils.isEmpty(charSequence2) && !z) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty");
                } else if (!TextUtils.isEmpty(charSequence2) && z) {
                    throw new IllegalArgumentException("Can't have both negative button behavior and device credential enabled");
                } else if (!z2 || z) {
                    return new PromptInfo(this.bundle);
                } else {
                    throw new IllegalArgumentException("Can't be handling device credential result without device credential enabled");
                }
            }

            public Builder setConfirmationRequired(boolean z) {
                this.bundle.putBoolean("pk_require_confirmation", z);
                return this;
            }

            public Builder setDescription(CharSequence charSequence) {
                this.bundle.putCharSequence("pk_description", charSequence);
                return this;
            }

            public Builder setDeviceCredentialAllowed(boolean z) {
                this.bundle.putBoolean("pk_allow_device_credential", z);
                return this;
            }

            public Builder setNegativeButtonText(CharSequence charSequence) {
                this.bundle.putCharSequence("pk_negative_text", charSequence);
                return this;
            }

            public Builder setSubtitle(CharSequence charSequence) {
                this.bundle.putCharSequence("pk_subtitle", charSequence);
                return this;
            }

            public Builder setTitle(CharSequence charSequence) {
                this.bundle.putCharSequence("pk_title", charSequence);
                return this;
            }
        }
    }
}
