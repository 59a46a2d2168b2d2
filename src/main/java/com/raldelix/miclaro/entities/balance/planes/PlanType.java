/*
 * Lists plan kinds and classifies each one. Static sets, built once from arrays when the enum
 * loads, group the constants by family and by feature. Most instance predicates test membership in
 * one of these sets or compare against a single constant. getPlanTypeFromDescription turns a text
 * name back into a constant, falling back to UNKNOWN, and getPlanTypes builds a fresh map keyed by
 * constant name, each key paired with a string resource.
 */
package com.raldelix.miclaro.entities.balance.planes;

import common.DismissableDialog;

import android.content.Context;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;

import java.util.HashMap;
import java.util.Set;

public enum PlanType {

	/**
	 * Fallback constant: getPlanTypeFromDescription returns it when no name matches, it is the
	 * only constant for which isValidPlanType is false, and it belongs to none of the sets below.
	 */
	UNKNOWN,
	CONTROL,
	CONTROL_BROADBAND,
	PREPAID,
	PREPAID_BLACKBERRY,
	PREPAID_BROADBAND,
	POSTPAID,
	POSTPAID_DATARATING,
	POSTPAID_BROADBAND,
	RURAL_BROADBAND,
	PSTN,
	CLARO_TV,
	CLARO_TV_P,
	DIAL_UP,
	ADSL,
	VPN,
	KID,
	MULTISIM,
	MULTISIMC,
	VOIP,
	PREPAID_SIF,
	SIF,
	PCRF_LIMIT,
	PCRF_N_P,
	PCRF_N_L,
    PCRF_MDM,
	MULTIPLAN,
	CONTROL_SIF,
	POSTPAID_SIF,
	SIF_PREPAID_BROADBAND,
	SIF_POSTPAID_BROADBAND;

	/**
	 * Backs isCollectCallsFeatureAvailable. Membership here is separate from the family sets:
	 * MULTISIMC is mobile but not listed, while PCRF_N_L is listed without being mobile.
	 */
	private static final Set<PlanType> availableForCollectCallsFeature = DismissableDialog.toSet(new PlanType[]{
		CONTROL,
		PREPAID,
		PREPAID_BLACKBERRY,
		POSTPAID_DATARATING,
		MULTISIM,
		PREPAID_SIF,
		SIF,
		PCRF_LIMIT,
		PCRF_N_P,
        PCRF_N_L,
		MULTIPLAN,
		KID,
		CONTROL_SIF});

	private static final Set<PlanType> availableForPlanDetailsFeature = DismissableDialog.toSet(new PlanType[]{
		ADSL,
		PSTN,
		CLARO_TV,
		CLARO_TV_P,
		DIAL_UP,
		VOIP,
		MULTISIM,
		CONTROL,
		POSTPAID,
		POSTPAID_DATARATING,
		PCRF_N_P,
        PCRF_N_L,
		PCRF_LIMIT,
		CONTROL_SIF,
		POSTPAID_SIF,
		SIF_POSTPAID_BROADBAND});

	/**
	 * Backs isImPostpaid and, through it, isIm. PCRF_N_L and PCRF_MDM appear in no other family
	 * set, so among isMobile, isLandLine, isSif and isIm only isIm is true for them.
	 */
	private static final Set<PlanType> isImPostpaidLike = DismissableDialog.toSet(new PlanType[]{
		POSTPAID_BROADBAND,
		RURAL_BROADBAND,
		PCRF_N_L,
        PCRF_MDM,
		SIF_POSTPAID_BROADBAND});

	private static final Set<PlanType> isLandLineLike = DismissableDialog.toSet(new PlanType[]{
		PSTN,
		CLARO_TV,
		CLARO_TV_P,
		DIAL_UP,
		ADSL,
		VPN,
		VOIP});

	/**
	 * Backs isMobile. It holds the four SIF constants without BROADBAND in their name but neither
	 * broadband SIF constant, so a plan such as SIF_PREPAID_BROADBAND is SIF without being mobile.
	 */
	private static final Set<PlanType> isMobileLike = DismissableDialog.toSet(new PlanType[]{
		CONTROL,
		PREPAID,
		PREPAID_BLACKBERRY,
		POSTPAID,
		POSTPAID_DATARATING,
		MULTISIM,
		MULTISIMC,
		PREPAID_SIF,
		SIF,
		PCRF_LIMIT,
		PCRF_N_P,
		KID,
		CONTROL_SIF,
		POSTPAID_SIF});

	/**
	 * Backs isSif and is the only set declared public, so code outside the enum can read it
	 * directly. It holds every constant whose name contains SIF.
	 */
	public static final Set<PlanType> isSifLike = DismissableDialog.toSet(new PlanType[]{
		SIF,
		PREPAID_SIF,
		POSTPAID_SIF,
		CONTROL_SIF,
		SIF_POSTPAID_BROADBAND,
		SIF_PREPAID_BROADBAND});

	/**
	 * Backs isOfferPurchaseFeatureAvailable. None of the isLandLineLike constants is in it.
	 */
	private static final Set<PlanType> availableForOfferPurchase = DismissableDialog.toSet(new PlanType[]{
		CONTROL,
		CONTROL_BROADBAND,
		PREPAID,
		PREPAID_BLACKBERRY,
		PREPAID_BROADBAND,
		POSTPAID_DATARATING,
		POSTPAID_BROADBAND,
		KID,
		MULTISIM,
		SIF,
		PCRF_LIMIT,
		PCRF_N_P,
		PCRF_N_L,
        PCRF_MDM,
		MULTIPLAN,
        PREPAID_SIF,
        CONTROL_SIF,
        POSTPAID_SIF,
        SIF_PREPAID_BROADBAND,
        SIF_POSTPAID_BROADBAND});

    /**
     * Backs isPrepaidForBalance and includes KID alongside the prepaid constants.
     */
    private static final Set<PlanType> prepaidForBalanceLike = DismissableDialog.toSet(new PlanType[]{
            PREPAID,
            PREPAID_SIF,
            SIF_PREPAID_BROADBAND,
            PREPAID_BROADBAND,
            PREPAID_BLACKBERRY,
            KID});

	/**
	 * Scans values() and compares each constant's toString, which here is its declared name.
	 * Matching ignores case, so "prepaid_sif" gives PREPAID_SIF. A string that matches no name
	 * leaves the result at UNKNOWN, and so does null, since equalsIgnoreCase(null) is false. It
	 * never throws the way valueOf would.
	 */
	public static PlanType getPlanTypeFromDescription(final String planTypeDesc) {
		PlanType type = UNKNOWN;

		for (PlanType currentType : PlanType.values()) {
			if (currentType.toString().equalsIgnoreCase(planTypeDesc)) {
				type = currentType;
				break;
			}
		}

		return type;
	}

	/**
	 * Each call starts a new map. Every constant except UNKNOWN is added under its name as the
	 * key, so UNKNOWN has no entry. MULTIPLAN is put directly with context.getString rather than
	 * through o_2.putStringResource.
	 */
	public static HashMap<String, String> getPlanTypes(final Context context) {
		HashMap<String, String> map = new HashMap<String, String>();

		o_2.putStringResource(context, R.string.prepaid,               map, PREPAID.toString());
		o_2.putStringResource(context, R.string.control,               map, CONTROL.toString());
		o_2.putStringResource(context, R.string.postpaid,              map, POSTPAID.toString());
		o_2.putStringResource(context, R.string.postpaid_datarating,   map, POSTPAID_DATARATING.toString());
		o_2.putStringResource(context, R.string.prepaid_broadband,     map, PREPAID_BROADBAND.toString());
		o_2.putStringResource(context, R.string.control_broadband,     map, CONTROL_BROADBAND.toString());
		o_2.putStringResource(context, R.string.postpaid_broadband,    map, POSTPAID_BROADBAND.toString());
		o_2.putStringResource(context, R.string.prepaid_blackberry,    map, PREPAID_BLACKBERRY.toString());
		o_2.putStringResource(context, R.string.rural_broadband,       map, RURAL_BROADBAND.toString());
		o_2.putStringResource(context, R.string.kid,                   map, KID.toString());
		o_2.putStringResource(context, R.string.adsl,                  map, ADSL.toString());
		o_2.putStringResource(context, R.string.pstn,                  map, PSTN.toString());
		o_2.putStringResource(context, R.string.claro_tv,              map, CLARO_TV.toString());
		o_2.putStringResource(context, R.string.claro_tv_plus,         map, CLARO_TV_P.toString());
		o_2.putStringResource(context, R.string.dial_up,               map, DIAL_UP.toString());
		o_2.putStringResource(context, R.string.multisim,              map, MULTISIM.toString());
		o_2.putStringResource(context, R.string.multisimc,             map, MULTISIMC.toString());
		o_2.putStringResource(context, R.string.vpn,                   map, VPN.toString());
		o_2.putStringResource(context, R.string.voip,                  map, VOIP.toString());
		// PREPAID_SIF and SIF are both paired with R.string.sif_prepaid, so they get the same
		// label.
		o_2.putStringResource(context, R.string.sif_prepaid,           map, PREPAID_SIF.toString());
		o_2.putStringResource(context, R.string.sif_prepaid,           map, SIF.toString());
		o_2.putStringResource(context, R.string.pcrf_limit,            map, PCRF_LIMIT.toString());
		o_2.putStringResource(context, R.string.pcrf_n_p,              map, PCRF_N_P.toString());
		o_2.putStringResource(context, R.string.pcrf_n_l,              map, PCRF_N_L.toString());
        o_2.putStringResource(context, R.string.pcrf_mdm,              map, PCRF_MDM.toString());
		map.put(MULTIPLAN.toString(),                                   context.getString(R.string.multiplan));
		o_2.putStringResource(context, R.string.sif_control,           map, CONTROL_SIF.toString());
		o_2.putStringResource(context, R.string.sif_postpaid,          map, POSTPAID_SIF.toString());
		o_2.putStringResource(context, R.string.sif_prepaid_broadband, map, SIF_PREPAID_BROADBAND.toString());
		o_2.putStringResource(context, R.string.sif_postpaid_broadband,map, SIF_POSTPAID_BROADBAND.toString());

		return map;
	}

	public boolean isAdsl() {
		return isValidPlanType() && equals(ADSL);
	}

	public boolean isClaroTv() {
		return isValidPlanType() && equals(CLARO_TV);
	}

	public boolean isClaroTvPlus() {
		return isValidPlanType() && equals(CLARO_TV_P);
	}

	public boolean isCollectCallsFeatureAvailable() {
		return availableForCollectCallsFeature.contains(this);
	}

	/**
	 * Union of three checks: the isImPostpaidLike set, PREPAID_BROADBAND or SIF_PREPAID_BROADBAND,
	 * and CONTROL_BROADBAND. PREPAID_BROADBAND, for example, is not in isImPostpaidLike but passes
	 * through isImPrepaid.
	 */
	public boolean isIm() {
		return isImPostpaid()|| isImPrepaid() || isImControl();
	}

	public boolean isImControl() {
		return isValidPlanType() && equals(CONTROL_BROADBAND);
	}

	public boolean isImPostpaid() {
		return isImPostpaidLike.contains(this);
	}

	public boolean isImPrepaid() {
		return isValidPlanType() && (equals(PREPAID_BROADBAND) || equals(SIF_PREPAID_BROADBAND));
	}

	public boolean isLandLine() {
		return isLandLineLike.contains(this);
	}

	public boolean isMobile() {
		return isMobileLike.contains(this);
	}

	public boolean isOfferPurchaseFeatureAvailable() {
		return availableForOfferPurchase.contains(this);
	}

	public boolean isPlanDetailsFeatureAvailable() {
		return availableForPlanDetailsFeature.contains(this);
	}

    /**
     * True only for the six constants in prepaidForBalanceLike. UNKNOWN is not among them, so it
     * gives false.
     */
    public boolean isPrepaidForBalance() {
        return isValidPlanType() && prepaidForBalanceLike.contains(this);
    }

	public boolean isSif() {
        return isSifLike.contains(this);
    }

	/**
	 * SIF_PREPAID_BROADBAND is in isSifLike, so the result reduces to this ==
	 * SIF_PREPAID_BROADBAND. Every other constant, including SIF_POSTPAID_BROADBAND, gives false.
	 */
	public boolean isSifAndCanByOffers(){
		return isSif() && SIF_PREPAID_BROADBAND.equals(this);
	}

	/**
	 * UNKNOWN is the only constant that makes this false.
	 */
	public boolean isValidPlanType() {
		return !equals(UNKNOWN);
	}
}
