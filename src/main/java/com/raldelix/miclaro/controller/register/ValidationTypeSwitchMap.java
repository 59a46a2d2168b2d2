/*
 * Converts ValidationType constants to fixed case numbers, indexed by ordinal: INVOICE to 1, TOKEN
 * to 2 and SIM to 3. Any other constant stays 0.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.types.ValidationType;

/**
 * Switch map of the {@link ValidationType} values.
 */
public abstract class ValidationTypeSwitchMap
{
	/**
	 * The array is sized from values().length, so every ordinal is a valid index.
	 */
	static final int[] $SwitchMap$com$raldelix$miclaro$types$ValidationType = new int[ValidationType.values().length];

	static
	{
		// Catching NoSuchFieldError on each entry lets the other entries still load if that
		// constant is absent at run time.
		try
		{
			$SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.INVOICE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.TOKEN.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.SIM.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
