/*
 * Declares an empty final class with no fields or methods.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

public final class EmptyStepsMarker
{
}
