/*
 * Holds one entry of a plan list, either a header or a row, and records its kind in the type so an
 * adapter can pick the matching layout and getters. Each factory fills only the fields of its own
 * kind, leaving the other group null or false. A row copies its display values from a grouped
 * offer and links the first rating plan whose offer id equals the offer's.
 */
package app.balance.adapter;

import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.summarizedpackages.GroupedSumOffer;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;

public final class PlanListItem {

    /**
     * Set by the factories to HEADER_VIEW or ROW_VIEW; only the header getters carry values for
     * headers, and only the row getters and the rating plan carry values for rows.
     */
    private AdapterItemType type;

    // Header Attributes
    private String headerDate;
    private String headerPkgName;
    private String headerPkgConsumed;
    private String headerPkgDays;

    // Row Attributes
    private DataRatingPlan dataRatingPlan;
    private String rowPkgName;
    private String rowPkgConsumed;
    private String rowPkgDays;
    private boolean isTurboAvailable;

    public static PlanListItem createHeaderItem(final String headerDate,
                                                final String headerPkgName,
                                                final String headerPkgConsumed,
                                                final String headerPkgDays) {
        PlanListItem planListItem = new PlanListItem();
        planListItem.type = AdapterItemType.HEADER_VIEW;

        planListItem.headerDate = headerDate;
        planListItem.headerPkgName = headerPkgName;
        planListItem.headerPkgConsumed = headerPkgConsumed;
        planListItem.headerPkgDays = headerPkgDays;

        return planListItem;
    }

    /**
     * The offer supplies the name, consumed amount, duration and turbo flag; the list is searched
     * only to attach a rating plan, so an empty list leaves the plan null.
     */
    public static PlanListItem createRowItem(final GroupedSumOffer groupedSumOffer,
                                             final ArrayList<DataRatingPlan> dataRatingPlans) {
        PlanListItem planListItem = new PlanListItem();
        planListItem.type = AdapterItemType.ROW_VIEW;

        planListItem.rowPkgName = groupedSumOffer.getDisplayName();
        planListItem.rowPkgConsumed = groupedSumOffer.getConsumed();
        planListItem.rowPkgDays = groupedSumOffer.getDuration();
        planListItem.isTurboAvailable = groupedSumOffer.isTurboAvailable();
        for (DataRatingPlan dataRatingPlan : dataRatingPlans) {
            // The first plan with an equal offer id wins and the loop stops, so later plans with
            // the same id are ignored; with no match the field stays null.
            if (groupedSumOffer.getOfferId() == dataRatingPlan.getOfferId()) {
                planListItem.dataRatingPlan = dataRatingPlan;
                break;
            }
        }

        return planListItem;
    }

    /**
     * Null for header items and for rows whose offer had no matching plan in the list.
     */
    public final DataRatingPlan getDataRatingPlan() {
        return this.dataRatingPlan;
    }

    public final String getHeaderDate() {
        return this.headerDate;
    }

    public final String getHeaderPkgConsumed() {
        return this.headerPkgConsumed;
    }

    public final String getHeaderPkgDays() {
        return this.headerPkgDays;
    }

    public final String getHeaderPkgName() {
        return this.headerPkgName;
    }

    public final String getRowPkgConsumed() {
        return this.rowPkgConsumed;
    }

    public final String getRowPkgDays() {
        return this.rowPkgDays;
    }

    public final String getRowPkgName() {
        return this.rowPkgName;
    }

    public final AdapterItemType getType() {
        return this.type;
    }

    public final boolean isTurboAvailable() {
        return isTurboAvailable;
    }
}
