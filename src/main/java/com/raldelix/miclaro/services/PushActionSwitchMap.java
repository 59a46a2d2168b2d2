/*
 * An abstract class with no members, so it holds no state or behaviour.
 */
package com.raldelix.miclaro.services;

public abstract class PushActionSwitchMap
{
}
