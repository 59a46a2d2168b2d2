/*
 * Maps each service category to the id of a 48dp drawable resource, read through
 * getIconResourceId.
 */
package com.raldelix.miclaro.types;

import com.raldelix.miclaro.R;

public enum ServiceCategoryIcon {
	MOBILE_PHONE(R.drawable.mobile_service_default_icon_48dp),
	LAND_LINE_PHONE(R.drawable.landline_service_default_icon_48dp),
	COMBO(R.drawable.multiplan_service_default_icon_48dp),
	CLARO_TV_DEVICE(R.drawable.claro_tv_service_default_icon_48dp),
	BROAD_BAND_MODEM(R.drawable.internet_service_default_icon_48dp),
	ADSL_MODEM(R.drawable.internet_service_landline_default_icon_48dp),
	SIF_DEVICE(R.drawable.sif_service_default_icon_48dp);

	final private int iconResourceId;

	ServiceCategoryIcon(int iconResourceId) {
		this.iconResourceId = iconResourceId;
	}

	public int getIconResourceId() {
		return iconResourceId;
	}

	/**
	 * The default is the MOBILE_PHONE drawable id, so this returns the same value as
	 * MOBILE_PHONE.getIconResourceId().
	 */
	public static int getDefaultCategoryIcon() {
		return MOBILE_PHONE.getIconResourceId();
	}
}
