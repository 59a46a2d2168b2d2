/*
 * Empty marker type; click code casts instances to ActionListener to reach their host.
 */
package com.raldelix.miclaro.adapters;

public interface LeasingsCallback {}
