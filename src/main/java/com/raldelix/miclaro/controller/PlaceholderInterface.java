/*
 * Empty interface with no members.
 */
package com.raldelix.miclaro.controller;

public interface PlaceholderInterface
{
}
