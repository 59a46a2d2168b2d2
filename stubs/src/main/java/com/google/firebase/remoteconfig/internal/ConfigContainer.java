/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig.internal;

/** A set of Remote Config values; this stand-in holds none. */
public class ConfigContainer {
}
