/*
 * Declares no methods, so implementing it, as OtpWaitListener does, requires none.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

public interface WaitSecondsListener {
}
