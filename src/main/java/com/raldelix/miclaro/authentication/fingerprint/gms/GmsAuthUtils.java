package com.raldelix.miclaro.authentication.fingerprint.gms;

/**
 * Holds no state; GmsAuthCallback keeps it only as its owning instance.
 */
public final class GmsAuthUtils
{
	/**
	 * Constructs a new instance.
	 */
	public GmsAuthUtils()
	{
	}
}
