/*
 * Empty class with no fields or methods.
 */
package com.raldelix.miclaro.fragments.login;

public final class LoginPlaceholder {}
