package com.huawei.hms.support.api.fido.bioauthn;

/**
 * Stand-in for HUAWEI FIDO's CryptoObject (com.huawei.hms:fido-bioauthn), which no registry serves:
 * the crypto operation a BioAuthnPrompt.auth call is bound to. The in-tree BioAuthnPrompt only
 * passes it on, and no caller builds one, so it has no members.
 */
public class CryptoObject {
}
