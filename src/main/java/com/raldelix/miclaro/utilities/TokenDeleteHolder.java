/*
 * Keeps a reference to the push-token callback for the token-deletion completion listener.
 */
package com.raldelix.miclaro.utilities;

public final class TokenDeleteHolder {
        final PushTokenInvalidationCallback owner;

        public TokenDeleteHolder(PushTokenInvalidationCallback owner) {
            this.owner = owner;
        }

}
