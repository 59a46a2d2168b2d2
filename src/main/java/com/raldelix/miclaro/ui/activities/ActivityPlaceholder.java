package com.raldelix.miclaro.ui.activities;

/**
 * Has no members and cannot be subclassed.
 */
public final class ActivityPlaceholder
{

}
