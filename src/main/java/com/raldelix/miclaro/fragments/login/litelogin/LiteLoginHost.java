/*
 * Declares no members, so implementing it requires no methods.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

public interface LiteLoginHost {

}
