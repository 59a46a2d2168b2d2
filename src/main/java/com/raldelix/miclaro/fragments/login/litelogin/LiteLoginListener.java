/*
 * Declares no methods. LoginRequestCallback casts an instance of it to LoginActivity.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

public interface LiteLoginListener {
}
