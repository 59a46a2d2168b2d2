/*
 * Receives the user's decision on the privacy policy.
 */
package com.raldelix.miclaro.controller.privacypolicy;

public interface PrivacyPolicyListener {
    public void onAccept();
    public void onCancel();

}
