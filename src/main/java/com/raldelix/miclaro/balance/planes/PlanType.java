/*
 * Classifies plan types by name and groups the constants into fixed category and feature sets that
 * the instance predicates consult. Text resolves to a constant case-insensitively, with UNKNOWN as
 * the fallback, and getPlanTypes builds a name-to-label map from Android string resources. The
 * sets overlap, so one type can pass several predicates; CONTROL, for example, is mobile,
 * collect-call, offer-purchase and plan-details at once. UNKNOWN belongs to no set and passes none
 * of them.
 */
package com.raldelix.miclaro.balance.planes;

import collections.ArraySets;

import android.content.Context;

import com.raldelix.miclaro.R;

import java.util.HashMap;
import java.util.Set;

public enum PlanType {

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
     * Obtener este tipo de plan a partir de su descripcion
     * */
    public static PlanType getPlanTypeFromDescription(String desc) {
        // UNKNOWN is the default, returned when desc is null or matches no name; the loop stops at
        // the first case-insensitive match, so "postpaid_sif" gives POSTPAID_SIF.
        PlanType ret = PlanType.UNKNOWN;
        for (PlanType type : PlanType.values()) {
            if (type.toString().equalsIgnoreCase(desc)) {
                ret = type;
                break;
            }
        }
        return ret;
    }

    /**
     * Builds a new map on each call, keyed by the enum name of every constant except UNKNOWN, so a
     * lookup for "UNKNOWN" returns null; the values are labels resolved through the given Context.
     */
    public static HashMap<String, String> getPlanTypes(Context context) {
        HashMap<String, String> planProfileArrayList = new HashMap<>();

        planProfileArrayList.put(PlanType.PREPAID.toString(), context.getString(R.string.prepaid));

        planProfileArrayList.put(PlanType.CONTROL.toString(), context.getString(R.string.control));

        planProfileArrayList.put(PlanType.POSTPAID.toString(), context.getString(R.string.postpaid));

        planProfileArrayList.put(PlanType.POSTPAID_DATARATING.toString(), context.getString(R.string.postpaid_datarating));

        planProfileArrayList.put(PlanType.PREPAID_BROADBAND.toString(), context.getString(R.string.prepaid_broadband));

        planProfileArrayList.put(PlanType.CONTROL_BROADBAND.toString(), context.getString(R.string.control_broadband));

        planProfileArrayList.put(PlanType.POSTPAID_BROADBAND.toString(), context.getString(R.string.postpaid_broadband));

        planProfileArrayList.put(PlanType.PREPAID_BLACKBERRY.toString(), context.getString(R.string.prepaid_blackberry));

        planProfileArrayList.put(PlanType.RURAL_BROADBAND.toString(), context.getString(R.string.rural_broadband));

        planProfileArrayList.put(PlanType.KID.toString(), context.getString(R.string.kid));

        planProfileArrayList.put(PlanType.ADSL.toString(), context.getString(R.string.adsl));

        planProfileArrayList.put(PlanType.PSTN.toString(), context.getString(R.string.pstn));

        planProfileArrayList.put(PlanType.CLARO_TV.toString(), context.getString(R.string.claro_tv));

        planProfileArrayList.put(PlanType.DIAL_UP.toString(), context.getString(R.string.dial_up));

        planProfileArrayList.put(PlanType.MULTISIM.toString(), context.getString(R.string.multisim));

        planProfileArrayList.put(PlanType.MULTISIMC.toString(), context.getString(R.string.multisimc));

        planProfileArrayList.put(PlanType.VPN.toString(), context.getString(R.string.vpn));

        planProfileArrayList.put(PlanType.VOIP.toString(), context.getString(R.string.voip));

        planProfileArrayList.put(PlanType.PREPAID_SIF.toString(), context.getString(R.string.sif_prepaid));

        // SIF and PREPAID_SIF read the same label resource, so these two keys map to the same
        // text.
        planProfileArrayList.put(PlanType.SIF.toString(), context.getString(R.string.sif_prepaid));

        planProfileArrayList.put(PlanType.PCRF_LIMIT.toString(), context.getString(R.string.pcrf_limit));

        planProfileArrayList.put(PlanType.PCRF_N_P.toString(), context.getString(R.string.pcrf_n_p));

        planProfileArrayList.put(PlanType.PCRF_N_L.toString(), context.getString(R.string.pcrf_n_l));

        planProfileArrayList.put(PlanType.PCRF_MDM.toString(), context.getString(R.string.pcrf_mdm));

        planProfileArrayList.put(PlanType.MULTIPLAN.toString(), context.getString(R.string.multiplan));

        planProfileArrayList.put(PlanType.CONTROL_SIF.toString(), context.getString(R.string.sif_control));

        planProfileArrayList.put(PlanType.POSTPAID_SIF.toString(), context.getString(R.string.sif_postpaid));

        planProfileArrayList.put(PlanType.SIF_PREPAID_BROADBAND.toString(), context.getString(R.string.sif_prepaid_broadband));

        planProfileArrayList.put(PlanType.SIF_POSTPAID_BROADBAND.toString(), context.getString(R.string.sif_postpaid_broadband));

        return planProfileArrayList;
    }

    /**
     * The sets are built once, when the enum class initializes. The mobile and land-line groups
     * share no member, and types such as PCRF_N_L, MULTIPLAN or the broadband variants fall in
     * neither.
     */
    public static final Set<PlanType> mobileTypes = ArraySets.toSet(new PlanType[]{CONTROL, PREPAID, PREPAID_BLACKBERRY,
            POSTPAID, POSTPAID_DATARATING, MULTISIM, MULTISIMC, PREPAID_SIF, SIF, PCRF_LIMIT,
            PCRF_N_P, KID, CONTROL_SIF, POSTPAID_SIF});

    public static final Set<PlanType> landLineTypes = ArraySets.toSet(new PlanType[]{PSTN, CLARO_TV, DIAL_UP, ADSL, VPN,
            VOIP});

    /**
     * Collect-call availability includes PCRF_N_L and MULTIPLAN, which are not mobile, but leaves
     * out POSTPAID, MULTISIMC and POSTPAID_SIF, which are.
     */
    public static final Set<PlanType> collectCallsFeatureTypes = ArraySets.toSet(new PlanType[]{CONTROL, PREPAID,
            PREPAID_BLACKBERRY, POSTPAID_DATARATING, MULTISIM, PREPAID_SIF, SIF, PCRF_LIMIT,
            PCRF_N_P, PCRF_N_L, MULTIPLAN, KID, CONTROL_SIF});

    /**
     * Offer purchase covers 20 of the 30 constants; it leaves out UNKNOWN, POSTPAID, MULTISIMC,
     * RURAL_BROADBAND and all six land-line types.
     */
    public static final Set<PlanType> offerPurchaseFeatureTypes = ArraySets.toSet(new PlanType[]{CONTROL, CONTROL_BROADBAND,
            PREPAID, PREPAID_BLACKBERRY, PREPAID_BROADBAND, POSTPAID_DATARATING, POSTPAID_BROADBAND, KID,
            MULTISIM, SIF, PCRF_LIMIT, PCRF_N_P, PCRF_N_L, PCRF_MDM, MULTIPLAN, PREPAID_SIF,
            CONTROL_SIF, POSTPAID_SIF, SIF_PREPAID_BROADBAND, SIF_POSTPAID_BROADBAND});

    /**
     * Plan details mixes five of the six land-line types, all but VPN, with mobile and PCRF types.
     */
    public static final Set<PlanType> planDetailsFeatureTypes = ArraySets.toSet(new PlanType[]{ADSL, PSTN,
            CLARO_TV, DIAL_UP, VOIP, MULTISIM, CONTROL, POSTPAID, POSTPAID_DATARATING,
            PCRF_N_P, PCRF_N_L, PCRF_LIMIT, CONTROL_SIF, POSTPAID_SIF, SIF_POSTPAID_BROADBAND});

    /**
     * Holds the six SIF variants; isSif tests membership here.
     */
    public static final Set<PlanType> isSifLike = ArraySets.toSet(new PlanType[]{SIF, PREPAID_SIF, POSTPAID_SIF, CONTROL_SIF,
            SIF_POSTPAID_BROADBAND, SIF_PREPAID_BROADBAND});

    /**
     * Only the postpaid part of the IM group is listed here; the prepaid and control parts are
     * tested by equality in isImPrepaid and isImControl.
     */
    public static final Set<PlanType> imPostpaidTypes = ArraySets.toSet(new PlanType[]{POSTPAID_BROADBAND,
            RURAL_BROADBAND, PCRF_N_L, PCRF_MDM, SIF_POSTPAID_BROADBAND});

    /**
     * False only for UNKNOWN, the fallback from getPlanTypeFromDescription, so a false result
     * marks text that matched no constant.
     */
    public boolean isValidPlanType() {
        return !equals(UNKNOWN);
    }

    public boolean isMobile() {
        return mobileTypes.contains(this);
    }

    public boolean isLandLine() {
        return landLineTypes.contains(this);
    }

    /**
     * Union of three checks, so eight constants count as IM: the five postpaid ones in
     * imPostpaidTypes, plus PREPAID_BROADBAND, SIF_PREPAID_BROADBAND and CONTROL_BROADBAND.
     */
    public boolean isIm() {
        return isImPostpaid() || isImPrepaid() || isImControl();
    }

    public boolean isImPostpaid() {
        return imPostpaidTypes.contains(this);
    }

    public boolean isImPrepaid() {
        return isValidPlanType() && (this.equals(PREPAID_BROADBAND) || this.equals(SIF_PREPAID_BROADBAND));
    }

    public boolean isImControl() {
        return isValidPlanType() && this.equals(CONTROL_BROADBAND);
    }

    public boolean isClaroTv() {
        return isValidPlanType() && this.equals(CLARO_TV);
    }

    public boolean isAdsl() {
        return isValidPlanType() && this.equals(ADSL);
    }

    public boolean isCollectCallsFeatureAvailable() {
        return collectCallsFeatureTypes.contains(this);
    }

    public boolean isOfferPurchaseFeatureAvailable() { return offerPurchaseFeatureTypes.contains(this); }

    public boolean isPlanDetailsFeatureAvailable() { return planDetailsFeatureTypes.contains(this); }

    public boolean isSif() { return isSifLike.contains(this); }

    /**
     * True only for SIF_PREPAID_BROADBAND, which is also in the SIF set; other SIF variants such
     * as SIF_POSTPAID_BROADBAND return false.
     */
    public boolean isSifAndCanByOffers() { return isSif() && PlanType.SIF_PREPAID_BROADBAND.equals(this); }

}
