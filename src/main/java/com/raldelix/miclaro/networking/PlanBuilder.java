/*
 * Turns account data into a Plan model and its DataRatingPlan entries. createPlan reads an
 * AccountBalance and a CategoryConfiguration and fills the Plan region by region: data plans,
 * granel, minutes, SMS, billing, prepaid balances, landline, benefits and fixed speed. Later
 * regions can overwrite fields that earlier ones set. For PCRF accounts, each
 * OfferAgpConfiguration and its balances go through isBalanceExcluded and then
 * createDataRatingPlan. filterBillableSubscriptions is independent: it keeps only subscriptions
 * with a positive balance or reconnection amount. All methods are static and keep no state between
 * calls.
 */
package com.raldelix.miclaro.networking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.ui.node.y_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.offers.OfferType;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.balance.DataRating;
import com.raldelix.miclaro.entities.balance.Landline;
import com.raldelix.miclaro.entities.balance.Postpaid;
import com.raldelix.miclaro.entities.balance.Prepaid;
import com.raldelix.miclaro.entities.balance.PromoBalances;
import com.raldelix.miclaro.entities.balance.pcrf.McOfferType;
import com.raldelix.miclaro.entities.balance.pcrf.OfferBalance;
import com.raldelix.miclaro.entities.balance.pcrf.OfferBalanceDefinition;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.entities.balance.planes.Consumption;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.PlanStatus;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;
import com.raldelix.miclaro.entities.balance.planes.Promotion;
import com.raldelix.miclaro.entities.balance.planes.PromotionType;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.country.Country;
import com.raldelix.miclaro.entities.offers.OfferAgpConfiguration;
import com.raldelix.miclaro.entities.offers.OfferTagName;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.summarizedpackages.SumOfferBalance;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Only static methods are declared, and being abstract the class cannot be instantiated directly
 * with new.
 */
public abstract class PlanBuilder {

    /**
     * Filters the list of OwnBillableSubscriptions for which the balance is positive
     * or the reconnection amount is positive as well.
     * It also limits the MSISDN list to a single element.
     */
    public static ArrayList<OwnBillableSubscriptions> filterBillableSubscriptions(ArrayList<OwnBillableSubscriptions> ownBillableSubscriptions) {

        // A new list is always returned, empty when the input is null or empty, so callers never
        // get null. The kept elements are the input objects themselves, not copies.
        ArrayList<OwnBillableSubscriptions> filteredList = new ArrayList<>();
        if (ownBillableSubscriptions != null && !ownBillableSubscriptions.isEmpty()) {
            for (OwnBillableSubscriptions billable : ownBillableSubscriptions) {
                if (billable.getBalance() > 0 || billable.getReconnectionAmount() > 0) {
                    // The MSISDN list is replaced on the input object itself, so the caller's
                    // subscription is changed too. subList(0, 1) keeps only the first entry, so
                    // three numbers become just the first one, as a view backed by the old list.
                    if (billable.getMsisdns().size() > 1) { // force MSISDN count to 1
                        billable.setMsisdns(billable.getMsisdns().subList(0, 1));
                    }
                    filteredList.add(billable);
                }
            }

        }

        return filteredList;
    }

    /**
     * Builds one DataRatingPlan from a single offer balance. Amounts are divided by 1024, so a
     * total of 5120 becomes a limit of 5.0. The configuration, the balance definition and the
     * balance tags decide the type and McOfferType. addOnBalance is used only for free-network
     * offers, and sumOfferBalance only for unlimited ones. offerAgpConfiguration, its tag map and
     * balance must not be null.
     */
    public static DataRatingPlan createDataRatingPlan(OfferAgpConfiguration offerAgpConfiguration, OfferBalance balance, OfferBalance addOnBalance, SumOfferBalance sumOfferBalance, McOfferType type, boolean homeBaseDefaultRoaming) {

        DataRatingPlan dataRatingPlan = new DataRatingPlan();
        // When the PPG_TYPE tag equals FREE_NETWORKS, the limit comes from the balance limit
        // instead of its total, and the add-on consumption is kept separately. For example, total
        // 3072 and limit 2048 give 2.0 for a free-networks offer and 3.0 for any other.
        if (offerAgpConfiguration.getOfferTags().containsKey(OfferTagName.PPG_TYPE)
                && Objects.equals(offerAgpConfiguration.getOfferTags().get(OfferTagName.PPG_TYPE), OfferType.FREE_NETWORKS.getValue())) {
            dataRatingPlan.setLimit(balance.getLimit() / 1024d);
            if (addOnBalance != null)
                dataRatingPlan.setConsumedForFreeAndNetworks(addOnBalance.getFormatedConsumedDoubleValue() / 1024d);
        } else {
            dataRatingPlan.setLimit((balance.getTotal() / 1024d));
        }
        dataRatingPlan.setConsumed(balance.getConsumed() / 1024d);
        // The formatted limit always comes from the formatted total, even when the numeric limit
        // above was taken from getLimit.
        dataRatingPlan.setFormattedLimit(balance.getFormattedTotal());
        dataRatingPlan.setRemaining(balance.getAvailable() / 1024d);
        dataRatingPlan.setExpirationDate(balance.getEndDate());
        dataRatingPlan.setInitializationDate(balance.getStartDate());
        dataRatingPlan.setRollover(balance.getRollover() / 1024d);
        dataRatingPlan.setAgpConfiguration(offerAgpConfiguration);
        dataRatingPlan.setDescription(offerAgpConfiguration.getOfferName());
        // An offer counts as unlimited only when it is not a base plan and is marked postpaid
        // unlimited. Prepaid unlimited is copied as is, without the base-plan check.
        dataRatingPlan.setUnlimited(!McOfferType.BASE_PLAN.equals(type) && offerAgpConfiguration.isPostpaidUnlimited());
        dataRatingPlan.setPrepaidUnlimited(offerAgpConfiguration.isPrepaidUnlimited());
        dataRatingPlan.setUnlimitedText(offerAgpConfiguration.getUnlimitedText());
        dataRatingPlan.setMcOfferType(type);
        dataRatingPlan.setOfferTypeLegend(offerAgpConfiguration.getOfferTypeLegend());
        dataRatingPlan.setIconUrl(offerAgpConfiguration.getIconUrl());
        dataRatingPlan.setTurboButtonAvailable(offerAgpConfiguration.isTurboButtonAvailable());
        dataRatingPlan.setOfferPresentation(offerAgpConfiguration.getOfferPresentation());

        // The turbo price is read only when the button is available, so turbo settings are read
        // only for offers that have the button.
        if (offerAgpConfiguration.isTurboButtonAvailable()) {
            dataRatingPlan.setTurboButtonPrice(offerAgpConfiguration.getTurboButtonSettings().getTurboPrice());
        }

        // Only the first matching branch applies. A BASE_PLAN_TOTAL balance changes only the
        // McOfferType and leaves the type unset. Default-roaming packets, or roaming-zone ids
        // listed in Country.getIds(), become ROAMING. Otherwise the ROAMING or HOME balance tag
        // picks a base-plan variant and turns the turbo button off.
        if (OfferBalanceDefinition.BASE_PLAN_TOTAL.equals(OfferBalanceDefinition.fromDescription(balance.getBalanceDefinition()))) {
            dataRatingPlan.setMcOfferType(McOfferType.BASE_PLAN_HOME_ROAMING);
        } else if (homeBaseDefaultRoaming || Country.getIds().contains(offerAgpConfiguration.getRoamingZoneId())) {
            dataRatingPlan.setType(OfferTypes.ROAMING);
            dataRatingPlan.setDefaultRoamingDataPacket(homeBaseDefaultRoaming);
        } else if (balance.getTags() != null && balance.getTags().contains(OfferTagName.ROAMING.toString())) {
            dataRatingPlan.setType(OfferTypes.ROAMING);
            dataRatingPlan.setMcOfferType(McOfferType.BASE_PLAN_ROAMING);
            dataRatingPlan.setTurboButtonAvailable(false);
        } else if (balance.getTags() != null && balance.getTags().contains(OfferTagName.HOME.toString())) {
            dataRatingPlan.setMcOfferType(McOfferType.BASE_PLAN_HOME);
            dataRatingPlan.setTurboButtonAvailable(false);
        }

        // Any path above that left the type unset, including the BASE_PLAN_TOTAL branch, falls
        // back to the type mapped from the PPG_TYPE tag.
        if (dataRatingPlan.getType() == null) {
            dataRatingPlan.setType(OfferTypes.getOfferType(offerAgpConfiguration.getOfferTags().get(OfferTagName.PPG_TYPE)));
        }

        // Summed figures are copied only for unlimited plans, divided by 1024 and narrowed to
        // float. createPlan passes an empty SumOfferBalance rather than null, so this null check
        // always passes on that path.
        if (sumOfferBalance != null) {
            if (dataRatingPlan.isPrepaidUnlimited() || dataRatingPlan.isUnlimited()) {
                dataRatingPlan.setEndDate(sumOfferBalance.getEndDate());
                dataRatingPlan.setAccumulatedConsumed((float) (sumOfferBalance.getUnformattedAccumulatedConsumed() / 1024d));
                dataRatingPlan.setAccumulatedAvailable((float) (sumOfferBalance.getUnformattedaccumulatedAvailable() / 1024d));
                dataRatingPlan.setAccumulatedVolume((float) (sumOfferBalance.getUnformattedaccumulatedVolume() / 1024d));
                dataRatingPlan.setAccumulatedDays(sumOfferBalance.getAccumulatedDays());
                dataRatingPlan.setSumDegradationSpeed(sumOfferBalance.getSumDegradationSpeed());
                dataRatingPlan.setSumOffer(offerAgpConfiguration.isSumOffer());
            }
        }
        return dataRatingPlan;
    }

    /**
     * Builds the whole Plan. A null accountBalance gives an empty Plan. Otherwise
     * categoryConfiguration must not be null, because its flags are read without a check. The
     * regions run in sequence and several set the same fields (description, status, bill amounts),
     * so the last region with data wins.
     */
    public static Plan createPlan(Context context, AccountBalance accountBalance
            , CategoryConfiguration categoryConfiguration) {

        Plan plan = new Plan();
        if (accountBalance != null) {
            // valueOf needs the subscription category to match a PlanType constant name exactly.
            // Any other string, or null, throws and ends the build.
            PlanType planType = PlanType.valueOf(accountBalance.getSubscriptionCategory());

            plan.setType(planType);
            plan.setHasLoan(accountBalance.isHasLoan());
            plan.setGranelActive(accountBalance.isGranelActive());
            plan.setDataPackage(categoryConfiguration.isDataPacket());

            if (accountBalance.getPostpaid() != null) {
                plan.setSku(accountBalance.getPostpaid().getPlan());
                if (accountBalance.getPostpaid().getCambiazo() != null)
                    plan.setCambiazoType(accountBalance.getPostpaid().getCambiazo().getEligibility());
            }

            boolean isPcrf = accountBalance.isPcrf();
            plan.setPcrf(isPcrf);
            // A missing SumOfferBalance is replaced by an empty one, so createDataRatingPlan never
            // receives null from this method.
            SumOfferBalance sumOfferBalance = accountBalance.getSumOfferBalance() != null ? accountBalance.getSumOfferBalance() : new SumOfferBalance();
            DataRating dataRating = accountBalance.getDataRating();
            List<OfferAgpConfiguration> offerAgpConfigurationList = accountBalance.getOfferAgpConfigurations();
            ArrayList<DataRatingPlan> dataRatingList = new ArrayList<>();
            // Data plans are built only for plan types that allow offer purchase. The granel,
            // minutes, SMS, billing and prepaid regions below run regardless.
            if (plan.getType().isOfferPurchaseFeatureAvailable()) {
                //region Configuring DataRatings
                if (isPcrf && offerAgpConfigurationList != null && !offerAgpConfigurationList.isEmpty()) {
                    for (OfferAgpConfiguration offerAgpConfiguration : offerAgpConfigurationList) {
                        // Local granel offers are skipped because the granel region below reports
                        // them. Offers without balances produce no plan.
                        if (offerAgpConfiguration.isLocalGranel()) continue;
                        boolean isDefaultRoaming = offerAgpConfiguration.isDefaultRoaming();
                        ArrayList<OfferBalance> balances = offerAgpConfiguration.getBalances();
                        if (balances == null || balances.isEmpty()) continue;
                        OfferBalance baseBalance = null;
                        OfferBalance addOnBalance = null;
                        McOfferType mcOfferType = McOfferType.fromTags(offerAgpConfiguration.getOfferTags());
                        boolean hasBasePlanTotal = false;
                        // The flag becomes true as soon as any balance of the offer has the
                        // BASE_PLAN_TOTAL definition, and the first match ends the scan.
                        for (OfferBalance offerBalance : balances) {
                            OfferBalanceDefinition balanceDefinition = OfferBalanceDefinition.fromDescription(offerBalance.getBalanceDefinition());
                            if (OfferBalanceDefinition.BASE_PLAN_TOTAL.equals(balanceDefinition)) {
                                hasBasePlanTotal = true;
                                break;
                            }
                        }
                        // A base plan total means every balance of the offer gets its own plan
                        if (hasBasePlanTotal) {
                            for (OfferBalance definition : offerAgpConfiguration.getBalances()) {
                                if (!isBalanceExcluded(offerAgpConfiguration, mcOfferType, isDefaultRoaming, definition)) {
                                    DataRatingPlan dataRatingPlan = createDataRatingPlan(offerAgpConfiguration, definition, null, sumOfferBalance, mcOfferType, isDefaultRoaming);
                                    dataRatingList.add(dataRatingPlan);
                                }
                            }
                            continue;
                        }
                        // A single balance is always the base. With several, every ADD_ON balance
                        // becomes the add-on and every other one the base, with later matches
                        // overwriting earlier ones. For example, balances [base A, add-on B, base
                        // C] give base C and add-on B. If all of them are add-ons, the base stays
                        // null and the offer is skipped.
                        if (offerAgpConfiguration.getBalances().size() == 1) {
                            baseBalance = offerAgpConfiguration.getBalances().get(offerAgpConfiguration.getBalances().size() - 1);
                        } else {
                            for (OfferBalance offerBalance : offerAgpConfiguration.getBalances()) {
                                if (BalanceCategory.ADD_ON.getValue().equals(offerBalance.getBalanceCategory()))
                                    addOnBalance = offerBalance;
                                else
                                    baseBalance = offerBalance;
                            }
                        }
                        if (baseBalance == null) continue;
                        // If the base balance is excluded, no plan is built, and the add-on chosen
                        // above is dropped with it.
                        if (!isBalanceExcluded(offerAgpConfiguration, mcOfferType, isDefaultRoaming, baseBalance)) {
                            DataRatingPlan dataRatingPlan = createDataRatingPlan(offerAgpConfiguration, baseBalance, addOnBalance, sumOfferBalance, mcOfferType, isDefaultRoaming);
                            dataRatingList.add(dataRatingPlan);
                        }
                    }
                }

                // Non-PCRF accounts get one entry from the DataRating summary when its plan amount
                // is positive. Its figures are copied without the 1024 division used for PCRF
                // balances. The entry is skipped when a listed plan already has the same offer id.
                if (!isPcrf && dataRating != null && dataRating.getPlanData() > 0) {
                    boolean exists = false;
                    if (dataRatingList.size() > 0) {
                        for (DataRatingPlan balanceSet : dataRatingList) {
                            if (balanceSet.getOfferId() == dataRating.getOfferId()) {
                                exists = true;
                                break;
                            }
                        }
                    }

                    if (!exists) {
                        DataRatingPlan dataRatingPlan = new DataRatingPlan();
                        dataRatingPlan.setConsumed(dataRating.getUsedData());
                        dataRatingPlan.setLimit(dataRating.getPlanData());
                        dataRatingPlan.setRemaining(dataRating.getRemainingData());
                        dataRatingPlan.setExpirationDate(dataRating.getExpirationDate());
                        dataRatingPlan.setType(OfferTypes.DEFAULT);
                        dataRatingList.add(dataRatingPlan);
                    }
                }

                // If nothing was built, an empty DEFAULT entry with offer id -1 and UNDEFINED
                // McOfferType is added. SIF plans that cannot buy offers are the exception: they
                // keep an empty list and so get no data metric at all.
                if (dataRatingList.size() == 0 && (plan.isSifAndCanByOffers() || !plan.isSif())) {
                    DataRatingPlan dataRatingPlan = new DataRatingPlan();
                    dataRatingPlan.setType(OfferTypes.DEFAULT);
                    dataRatingPlan.setMcOfferType(McOfferType.UNDEFINED);
                    dataRatingPlan.setOfferId(-1);
                    dataRatingList.add(dataRatingPlan);
                } else if (dataRatingList.size() > 0) {
                    // The first base home-roaming plan is moved to index 0, or the first base
                    // offer if there is none. The swap exchanges two slots, so [X, Y, Base]
                    // becomes [Base, Y, X]. If neither kind exists, the order stays as it is.
                    int index = 0;
                    boolean found = false;
                    for (DataRatingPlan plan1 : dataRatingList) {
                        if (plan1.isBaseHomeRoamingOffer()) {
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        index = 0;
                        for (DataRatingPlan plan1 : dataRatingList) {
                            if (plan1.isBaseOffer()) {
                                found = true;
                                break;
                            }
                            index++;
                        }
                    }

                    if (found && index != 0)
                        Collections.swap(dataRatingList, 0, index);

                    // ROAMING plans are then taken out in their current order and appended after
                    // all the others. Iterator.remove avoids a ConcurrentModificationException.
                    // This runs after the swap, so an entry moved to the front that has type
                    // ROAMING still ends up in the roaming group.
                    Iterator<DataRatingPlan> iterator = dataRatingList.iterator();
                    ArrayList<DataRatingPlan> roamingDataRatings = new ArrayList<>();
                    while (iterator.hasNext()) {
                        DataRatingPlan dataRatingPlan = iterator.next();
                        if (dataRatingPlan.getType().equals(OfferTypes.ROAMING)) {
                            roamingDataRatings.add(dataRatingPlan);
                            iterator.remove();
                        }
                    }
                    //region Sort Roaming Packets in order to put the primary/default packet to the top
                    if (roamingDataRatings.size() > 0) {
                        if (roamingDataRatings.size() > 1) {
                            // Two or more roaming plans are sorted with the comparator y_2(10).
                            // The first default roaming packet is then swapped to the front of the
                            // group, which exchanges it with the entry that sorted first.
                            Collections.sort(roamingDataRatings, new y_2(10));
                            index = 0;
                            for (DataRatingPlan plan1 : roamingDataRatings) {
                                if (plan1.isDefaultRoamingDataPacket()) {
                                    if (index != 0) {
                                        Collections.swap(roamingDataRatings, 0, index);
                                    }
                                    break;
                                }
                                index++;
                            }
                        }
                        dataRatingList.addAll(roamingDataRatings);
                    }
                    //endregion
                }
            }
            //endregion
            //region Add gb granel metrics
            if (isPcrf) {
                // The granel metric is built only for PCRF accounts whose category has granel. Its
                // key comes from a fresh DataRatingPlan, so it does not depend on the values set
                // below.
                if (categoryConfiguration.isGranel()) {

                    String id = new DataRatingPlan().getIdentifierForGranelNavigation();
                    DataRatingPlan dataRatingPlan = new DataRatingPlan();
                    dataRatingPlan.setType(OfferTypes.GRANEL);
                    dataRatingPlan.setOfferId(-1);
                    dataRatingPlan.setDescription(context.getString(R.string.free_navigation));
                    dataRatingPlan.setMcOfferType(McOfferType.UNDEFINED);

                    // When granel is active, the metric is added only if a local granel offer
                    // exists, and it then carries that offer's name, id and amounts. An active
                    // granel with no such offer adds nothing. When granel is inactive or the list
                    // is null, the entry with the free navigation text and offer id -1 is added.
                    if (plan.isGranelActive() && offerAgpConfigurationList != null) {
                        OfferAgpConfiguration granelConfiguration = null;
                        for (OfferAgpConfiguration offerAgpConfiguration : offerAgpConfigurationList) {
                            if (offerAgpConfiguration.isLocalGranel()) {
                                granelConfiguration = offerAgpConfiguration;
                                break;
                            }
                        }

                        if (granelConfiguration != null) {
                            dataRatingPlan.setDescription(granelConfiguration.getOfferName());
                            dataRatingPlan.setOfferId(granelConfiguration.getOfferId());

                            ArrayList<OfferBalance> balances = granelConfiguration.getBalances();
                            if (balances != null && !balances.isEmpty()) {
                                // Each balance overwrites the same fields, so with several
                                // balances the last one in the list sets the shown figures.
                                for (OfferBalance offerBalance : balances) {
                                    dataRatingPlan.setLimit(offerBalance.getTotal() / 1024d);
                                    dataRatingPlan.setConsumed(offerBalance.getConsumed() / 1024d);
                                    dataRatingPlan.setRemaining(offerBalance.getAvailable() / 1024d);
                                    dataRatingPlan.setExpirationDate(offerBalance.getEndDate());
                                    dataRatingPlan.setInitializationDate(offerBalance.getStartDate());
                                }
                            }
                            plan.addMetrics(id, dataRatingPlan);
                        }
                    } else {
                        plan.addMetrics(id, dataRatingPlan);
                    }
                }

                // For these types, a base offer at index 0 with a positive rollover gets an extra
                // ROLLOVER entry at the end, holding only the rollover amount. This relies on the
                // reordering above having put the base plan first.
                switch (plan.getType()) {
                    case POSTPAID_DATARATING:
                    case MULTISIM:
                    case PCRF_LIMIT:
                    case PCRF_N_P:
                    case PCRF_N_L:
                    case PCRF_MDM:
                    case CONTROL_BROADBAND:
                    case CONTROL:
                    case POSTPAID_BROADBAND:
                    case KID:
                        if (dataRatingList.size() > 0) {
                            DataRatingPlan dataRatingPlan = dataRatingList.get(0);
                            if (dataRatingPlan.isBaseOffer() && dataRatingPlan.getRollover() > 0) {
                                DataRatingPlan rolloverPlan = new DataRatingPlan();
                                rolloverPlan.setType(OfferTypes.ROLLOVER);
                                rolloverPlan.setMcOfferType(McOfferType.UNDEFINED);
                                rolloverPlan.setRollover(dataRatingPlan.getRollover());
                                dataRatingList.add(rolloverPlan);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // All data plans are stored under one key taken from a new DataRatingPlan. Nothing is
            // stored when the list is empty.
            if (dataRatingList.size() > 0)
                plan.addMetrics(new DataRatingPlan().getIdentifier(), dataRatingList);
            //endregion
            //region Configure Min. (Postpaid)
            Postpaid ppg = accountBalance.getPostpaid();
            // Minute metrics come from the postpaid block, except for control plans. Each entry is
            // added only when its source count is positive, and the list is stored only if it
            // holds at least one entry. Roaming, unlimited and out-of-plan entries store their
            // count as consumed, with no limit.
            if (!plan.isPlanControl() && ppg != null) {
                ArrayList<Consumption> greenspotMetrics = new ArrayList<>();
                if (ppg.getPlanMinutes() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.GENERAL);
                    greenspot.setLimit(ppg.getPlanMinutes());
                    greenspot.setConsumed(ppg.getUsedPlanMinutes());
                    greenspotMetrics.add(greenspot);
                }
                if (ppg.getFixedPlanMinutes() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.CONTRACTED);
                    greenspot.setFixedPlanMinutes(ppg.getFixedPlanMinutes());
                    greenspot.setUsedFixedPlanMinutes(ppg.getFixedPlanUsedMinutes());
                    greenspotMetrics.add(greenspot);
                }
                if (ppg.getRollingMinutes() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.ROLLOVER);
                    greenspot.setRollingMinutes(ppg.getRollingMinutes());
                    greenspot.setConsumedRollingMinutes(ppg.getConsumedRollingMinutes());
                    if (ppg.getRolloverMinutesToExpire() > 0)
                        greenspot.setRolloverMinutesToExpire(ppg.getRolloverMinutesToExpire());
                    greenspotMetrics.add(greenspot);
                }
                if (ppg.getRoamingMinutes() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.ROAMING);
                    greenspot.setConsumed(ppg.getRoamingMinutes());
                    greenspotMetrics.add(greenspot);
                }
                if (ppg.getUnlimitedMinutes() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.UNLIMITED);
                    greenspot.setConsumed(ppg.getUnlimitedMinutes());
                    greenspotMetrics.add(greenspot);
                }
                if (ppg.getConsumedMinutesOutOfPlan() > 0) {
                    OutgoingCalls greenspot = new OutgoingCalls();
                    greenspot.setType(OutgoingType.CONSUMED_OUT_OF_PLAN);
                    greenspot.setConsumed(ppg.getConsumedMinutesOutOfPlan());
                    greenspotMetrics.add(greenspot);
                }
                if (greenspotMetrics.size() > 0)
                    plan.addMetrics(new OutgoingCalls().getIdentifier(), greenspotMetrics);
            }
            //endregion
            //region Configure Sms (Postpaid)
            Postpaid ppgSms = accountBalance.getPostpaid();
            // SMS entries follow the same positive-count rule, but unlike minutes they are also
            // built for control plans.
            if (ppgSms != null) {
                ArrayList<Consumption> smsMetrics = new ArrayList<>();
                if (ppgSms.getAvailableSmsTotal() > 0) {
                    Consumption sms = new SMS(SMS.SMSType.GENERAL);
                    sms.setLimit(ppgSms.getAvailableSmsTotal());
                    sms.setConsumed(ppgSms.getUsedSmsTotal());
                    smsMetrics.add(sms);
                }
                if (ppgSms.getPlanSMS() > 0) {
                    SMS sms = new SMS(SMS.SMSType.CONTRACTED);
                    sms.setPlanSms(ppgSms.getPlanSMS());
                    sms.setFixedPlanUsedSms(ppgSms.getFixedPlanUsedSms());
                    smsMetrics.add(sms);
                }
                if (ppgSms.getRollingSms() > 0) {
                    SMS sms = new SMS(SMS.SMSType.ROLLOVER);
                    sms.setRollingSms(ppgSms.getRollingSms());
                    sms.setConsumedRollingSms(ppgSms.getConsumedRollingSms());
                    if (ppgSms.getRolloverSmsToExpire() > 0)
                        sms.setRolloverSmsToExpire(ppgSms.getRolloverSmsToExpire());
                    smsMetrics.add(sms);
                }
                if (smsMetrics.size() > 0)
                    plan.addMetrics(new SMS().getIdentifier(), smsMetrics);
            }
            //endregion
            //region Configure Account Balance (Postpaid)
            Postpaid ppgBill = accountBalance.getPostpaid();
            // Billing fields are set from the postpaid block here and are overwritten by the
            // landline block below when both exist.
            if (ppgBill != null) {
                plan.setBillAmount(ppgBill.getBalance());
                plan.setPastDueAmount(ppgBill.getPastDueAmount());
                plan.setReconnectionAmount(ppgBill.getReconnectionAmount());
                plan.setCycleDate(context, String.valueOf(ppgBill.getEndCycleDate()));
                plan.setPaymentLimit(ppgBill.getPreferredPaymentDate());
                plan.setDescription(ppgBill.getPlanDescription());
                plan.setAgreementBalance(ppgBill.getAgreementBalance());
                plan.setBillingDetail(ppgBill.getBillingDetail());
                // Exchange benefits apply only to plans that are not SIF. Each date string is
                // test-parsed as an ISO date-time first, and any exception just leaves its flag
                // false.
                if (!plan.isSif()) {
                    if (ppgBill.getCambiazo() != null) {
                        DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
                        boolean validCambiazo12 = false;
                        try {
                            formatter.parseLocalDateTime(ppgBill.getCambiazo().getCambiazo12());
                            validCambiazo12 = true;
                        } catch (Exception ignored) {
                        }

                        boolean validCambiazo18 = false;
                        try {
                            formatter.parseLocalDateTime(ppgBill.getCambiazo().getCambiazo18());
                            validCambiazo18 = true;
                        } catch (Exception ignored) {
                        }

                        // A valid 18 date always adds CAMBIAZO_18. CAMBIAZO_12 is added before it
                        // only when the 12 date is also valid and the 18 date is not earlier than
                        // the current local time. An invalid date is logged with its raw string,
                        // or an empty string when it is null.
                        if (validCambiazo18) {
                            LocalDateTime cambiazo18 = formatter.parseLocalDateTime(ppgBill.getCambiazo().getCambiazo18());

                            if (validCambiazo12) {
                                if (!cambiazo18.isBefore(LocalDateTime.now())) {
                                    BenefitType planBenefit = BenefitType.CAMBIAZO_12;
                                    String planBenefitDate = ppgBill.getCambiazo().getCambiazo12();
                                    int leasingCount = ppgBill.getCambiazo().getLeasingCount();
                                    ProductExchangeBenefits benefits = new ProductExchangeBenefits();
                                    benefits.setType(planBenefit);
                                    benefits.setDate(planBenefitDate);
                                    benefits.setLeasingCount(leasingCount);
                                    plan.addBenefits(benefits);
                                }
                            } else
                                AppUtils.log(Log.ERROR, AppUtils.buildLogMessage(PlanBuilder.class, "addCambiazoToPlan", "Invalid cambiazo 12 date"), ppgBill.getCambiazo().getCambiazo12() != null ? ppgBill.getCambiazo().getCambiazo12() : "");

                            BenefitType planBenefit = BenefitType.CAMBIAZO_18;
                            String planBenefitDate = ppgBill.getCambiazo().getCambiazo18();
                            int leasingCount = ppgBill.getCambiazo().getLeasingCount();
                            ProductExchangeBenefits benefits = new ProductExchangeBenefits();
                            benefits.setType(planBenefit);
                            benefits.setDate(planBenefitDate);
                            benefits.setLeasingCount(leasingCount);
                            plan.addBenefits(benefits);
                        } else
                            AppUtils.log(Log.ERROR, AppUtils.buildLogMessage(PlanBuilder.class, "addCambiazoToPlan", "Invalid cambiazo 18 date"), ppgBill.getCambiazo().getCambiazo18() != null ? ppgBill.getCambiazo().getCambiazo18() : "");
                    }
                }
                // The status is upper-cased with the default locale before lookup, and a null
                // status becomes an empty string.
                plan.setStatus(PlanStatus.getStatus(ppgBill.getStatus() != null ? ppgBill.getStatus().toUpperCase(Locale.getDefault()) : ""));
            }
            //endregion
            //region Configure Recurring Payment
            if (accountBalance.getRecurringPayment() != null) {
                plan.setRecurringPayment(accountBalance.getRecurringPayment());
            }
            //endregion
            //region Configure Balance (Prepaid)
            Prepaid prepaid = accountBalance.getPrepaid();
            if (prepaid != null) {
                // The prepaid description is used only when no earlier region set one.
                if (TextUtils.isEmpty(plan.getDescription())) {
                    plan.setDescription(prepaid.getPlanDescription());
                }
                boolean isControl = plan.isPlanControl();
                String dailyAccountBalance = "";
                Rent rent = new Rent();
                if (prepaid.getPromoBalances() != null) {
                    /// Check if the Daily Balance (From Control Plan) exists
                    if (isControl) {
                        // For control plans, the first PROMOTIONAL promo balance is kept as the
                        // daily balance used below.
                        for (PromoBalances promoBalance : prepaid.getPromoBalances()) {
                            if (promoBalance.getType().equals("PROMOTIONAL")) {
                                dailyAccountBalance = promoBalance.getBalance();
                                break;
                            }
                        }
                    }

                    // Promos whose type maps to no PromotionType are skipped. PASTIME and
                    // REFILL_BONUS promos are also dropped when their parsed balance is zero or
                    // negative, while other types are kept even at zero.
                    for (PromoBalances promoBalances : prepaid.getPromoBalances()) {
                        PromotionType promotionType = PromotionType.getPromotionType(promoBalances.getType());
                        if (promotionType == null) continue;

                        double conversion = AppUtils.parseBalance(promoBalances.getBalance());
                        if (promotionType.equals(PromotionType.PASTIME) || promotionType.equals(PromotionType.REFILL_BONUS)) {
                            if (conversion <= 0) continue;
                        }

                        Promotion promotion = new Promotion();
                        promotion.setBalance(conversion);
                        promotion.setType(promotionType);

                        // In control plans, a VOICE promo sets the rent limit and adds the rent
                        // metric. The promotion itself is shown only when a daily balance exists,
                        // and that daily balance replaces its amount. So if VOICE parses to 50 and
                        // PROMOTIONAL to 10, the rent limit is 50 and the VOICE promotion shows
                        // 10.
                        if (isControl && promotionType.equals(PromotionType.VOICE)) {
                            rent.setLimit(conversion);
                            plan.addMetrics(rent);
                            if (TextUtils.isEmpty(dailyAccountBalance))
                                continue;

                            // This uses AppUtils.parseBalance, like the other balances.
                            promotion.setBalance(AppUtils.parseBalance(dailyAccountBalance));
                        }
                        plan.addMetrics(promotion);
                    }
                }

                // The main prepaid balance is always added, parsed the same way as the promos.
                Balance balance = new Balance();
                balance.setLimit(AppUtils.parseBalance(prepaid.getBalance()));
                plan.addMetrics(balance);
                // Suspension date and status come from the prepaid block only outside control
                // plans, so a control plan keeps any status set by the postpaid block.
                if (!plan.isPlanControl()) {
                    plan.setSuspensionDate(prepaid.getPartialSuspensionDate());
                    plan.setStatus(PlanStatus.getStatus(prepaid.getStatus() != null ? prepaid.getStatus().toUpperCase(Locale.getDefault()) : ""));
                }
            }
            //endregion
            //region Configure Landline
            Landline landline = accountBalance.getLandline();
            // Landline minutes follow the same positive-count rule and use the same OutgoingCalls
            // key as the postpaid minutes. An account with both therefore passes two lists to
            // addMetrics under one key.
            if (landline != null) {
                ArrayList<Consumption> landlineMetrics = new ArrayList<>();
                if (landline.getAvailableMinutes() > 0) {
                    OutgoingCalls landlineConsumption = new OutgoingCalls();
                    landlineConsumption.setLimit(landline.getAvailableMinutes());
                    landlineConsumption.setConsumed(landline.getLocalUsedMinutes());
                    landlineConsumption.setType(OutgoingType.GENERAL);
                    landlineMetrics.add(landlineConsumption);
                }
                if (landline.getFixedPlanMinutes() > 0) {
                    OutgoingCalls landlineConsumption = new OutgoingCalls();
                    landlineConsumption.setType(OutgoingType.CONTRACTED);
                    landlineConsumption.setFixedPlanMinutes(landline.getFixedPlanMinutes());
                    landlineConsumption.setUsedFixedPlanMinutes(landline.getFixedPlanUsedMinutes());
                    landlineMetrics.add(landlineConsumption);
                }
                if (landline.getRolloverTotal() > 0) {
                    OutgoingCalls landlineConsumption = new OutgoingCalls();
                    landlineConsumption.setType(OutgoingType.ROLLOVER);
                    landlineConsumption.setRollingMinutes(landline.getRolloverTotal());
                    landlineConsumption.setConsumedRollingMinutes(landline.getConsumedRollingMinutes());
                    if (landline.getRolloverMinutesToExpire() > 0)
                        landlineConsumption.setRolloverMinutesToExpire(landline.getRolloverMinutesToExpire());
                    landlineMetrics.add(landlineConsumption);
                }
                if (landline.getConsumedMinutesOutOfPlan() > 0) {
                    OutgoingCalls landlineConsumption = new OutgoingCalls();
                    landlineConsumption.setType(OutgoingType.CONSUMED_OUT_OF_PLAN);
                    landlineConsumption.setConsumed(landline.getConsumedMinutesOutOfPlan());
                    landlineMetrics.add(landlineConsumption);
                }
                if (landlineMetrics.size() > 0)
                    plan.addMetrics(new OutgoingCalls().getIdentifier(), landlineMetrics);
            }

            Landline landlineBill = accountBalance.getLandline();
            // Landline billing runs after postpaid billing, so its amounts, cycle date,
            // description and status win when both exist.
            if (landlineBill != null) {
                plan.setBillAmount(landlineBill.getBalance());
                plan.setPastDueAmount(landlineBill.getPastDueAmount());
                plan.setReconnectionAmount(landlineBill.getReconnectionAmount());
                plan.setCycleDate(context, String.valueOf(landlineBill.getEndCycleDate()));
                plan.setPaymentLimit(landlineBill.getPreferredPaymentDate());
                plan.setDescription(landlineBill.getPlanDescription());
                plan.setStatus(PlanStatus.getStatus(landlineBill.getStatus() != null ? landlineBill.getStatus().toUpperCase(Locale.getDefault()) : ""));
                plan.setAgreementBalance(landlineBill.getAgreementBalance());
                plan.setBillingDetail(landlineBill.getBillingDetail());
            }
            //endregion
            if (plan.isPlanPrepaid() && !planType.isImPrepaid()) {
                if (!planType.isSif()) { // if its a sif, don't show cambiazo by consumption..
                    ProductExchangeBenefits cambiazoByConsumption = new ProductExchangeBenefits();
                    cambiazoByConsumption.setType(BenefitType.CAMBIAZO_BY_CONSUMPTION);
                    plan.addBenefits(cambiazoByConsumption);

                }
                ProductExchangeBenefits prepaidFavoriteSubscriptions = new ProductExchangeBenefits();
                prepaidFavoriteSubscriptions.setType(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS);
                plan.addBenefits(prepaidFavoriteSubscriptions);
            }
            // Every leasing from the account goes into one Leasings benefit, which is added only
            // when the list is not empty.
            if (accountBalance.getLeasings() != null && accountBalance.getLeasings().size() > 0) {
                Leasings leasings = new Leasings();
                leasings.setBenefitType(BenefitType.LEASING);
                for (Leasings.Leasing leasing : accountBalance.getLeasings())
                    leasings.addLeasingToList(leasing);

                plan.addBenefits(leasings);
            }

            InternetFixedSpeedInfo internetFixedSpeedInfoPlan = accountBalance.getInternetFixedSpeedInfoPlan();
            // The speed info is always stored on the plan. It becomes a metric only when both the
            // contracted download and upload speeds are non-empty strings.
            if (internetFixedSpeedInfoPlan != null) {
                plan.setInternetFixedSpeedInfoPlan(internetFixedSpeedInfoPlan);
                if (!internetFixedSpeedInfoPlan.getContractDownloadSpeed().isEmpty() && !internetFixedSpeedInfoPlan.getContractUploadSpeed().isEmpty())
                    plan.addMetrics(internetFixedSpeedInfoPlan);
            }
        }

        return plan;
    }

    /**
     * && binds tighter than ||, so this reads: ((postpaid unlimited and not BASE_PLAN) or default
     * roaming) and nothing consumed and not a sum offer. A default-roaming balance with 0 consumed
     * in a non-sum offer is excluded. The same balance with 1 consumed is kept, and so is a
     * BASE_PLAN balance without default roaming.
     */
    public static boolean isBalanceExcluded(OfferAgpConfiguration offerAgpConfiguration, McOfferType type, boolean defaultRoaming, OfferBalance balance) {
        return (offerAgpConfiguration.isPostpaidUnlimited() && !McOfferType.BASE_PLAN.equals(type) || defaultRoaming) && balance.getConsumed() == 0 && !offerAgpConfiguration.isSumOffer();
    }
}
