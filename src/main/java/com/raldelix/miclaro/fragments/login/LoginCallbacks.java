/*
 * Empty marker interface with no methods.
 */
package com.raldelix.miclaro.fragments.login;

public interface LoginCallbacks { }
