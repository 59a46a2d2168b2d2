/*
 * Table from each style type's ordinal to a case number from 1 to 4, built once when the class
 * loads. Ordinals not listed stay 0.
 */
package com.raldelix.miclaro.customviews;

import com.raldelix.miclaro.customviews.models.WarningNoticeCardViewStyleType;

/**
 * Maps each {@link WarningNoticeCardViewStyleType} ordinal to its switch case.
 */
public abstract class WarningNoticeStyleMapping
{
	public static final int[] $EnumSwitchMapping$0;

	static
	{
		// Sized from values() so every ordinal has a slot.
		int[] mapping = new int[WarningNoticeCardViewStyleType.values().length];
		// Each entry is guarded on its own, so a constant missing at run time only leaves its slot
		// at 0 instead of failing class loading.
		try
		{
			mapping[WarningNoticeCardViewStyleType.WARNING.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			mapping[WarningNoticeCardViewStyleType.ALERT.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			mapping[WarningNoticeCardViewStyleType.NOTICE_SUCCESS.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			mapping[WarningNoticeCardViewStyleType.INFO.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
