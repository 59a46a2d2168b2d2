/*
 * Declares an empty final class in the change-of-plan package, with no members.
 */
package com.raldelix.miclaro.fragments.changeofplan;

public final class ChangeOfPlanConstants {}
