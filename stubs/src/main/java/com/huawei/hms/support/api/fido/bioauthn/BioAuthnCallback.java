package com.huawei.hms.support.api.fido.bioauthn;

/**
 * Stand-in for HUAWEI FIDO's BioAuthnCallback (com.huawei.hms:fido-bioauthn), which no registry
 * serves: what a BioAuthnPrompt reports to. Only the members used (by the delegate e).
 */
public abstract class BioAuthnCallback {

    /** Authentication ended with an unrecoverable error (a BioAuthnPrompt.ERROR_* code). */
    public void onAuthError(int errMsgId, CharSequence errString) {
    }
}
