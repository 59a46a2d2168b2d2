/*
 * Fills a widget's RemoteViews with up to three consumption cells taken from a plan's metrics. The
 * constructor builds one entity of each kind only to read the identifier strings that
 * plan.getMetricWithIdentifier is keyed on, and keeps them so later steps can tell consumptions
 * apart by string equality. configureRemoteView gathers ConsumptionData entries in a fixed order:
 * data, calls, SMS, balance, rent, pastime. It passes each entry to configureConsumptionCell with
 * the view ids of its slot. That method picks a text format from the identifier and from the
 * integer part of the screen density, then sets the icon, consumed text, label and limit text; the
 * StringFormatter is shared across cells and reconfigured before each use.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapterViewHelper;
import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.Promotion;
import com.raldelix.miclaro.entities.balance.planes.PromotionType;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class ConsumptionWidgetViewHelper {

    /**
     * Used for resources and strings, and to build the off-screen text view that formats data and
     * count values.
     */
    private final Context context;
    private final StringFormatter stringFormatter;
    /**
     * Supplies consumed and limit values for calls and SMS, which are read through it rather than
     * from the entities directly.
     */
    private final ServiceSummaryAdapterViewHelper viewHelper;
    /**
     * These identifiers are both the lookup keys into the plan and the tags stored in each
     * ConsumptionData, so configureConsumptionCell can branch on them with equals.
     */
    private final String mDataRatingConsumptionIdentifier;
    private final String mOutgoingCallsConsumptionIdentifier;
    private final String mSmsConsumptionIdentifier;
    private final String mBalanceConsumptionIdentifier;
    private final String mRentConsumptionIdentifier;
    private final String mGranelDataRatingConsumptionIdentifier;
    private final String mPastimePromotionIdentifier;
    public ConsumptionWidgetViewHelper(final Context context) {
        this.context = context;
        stringFormatter = new StringFormatter(context);
        viewHelper = new ServiceSummaryAdapterViewHelper(context, null);
        // The data key comes from a default-constructed DataRatingPlan; nothing else on this
        // instance is used.
        DataRatingPlan dataRatingPlan = new DataRatingPlan();
        mDataRatingConsumptionIdentifier = dataRatingPlan.getIdentifier();
        OutgoingCalls outgoingCalls = new OutgoingCalls();
        // The calls identifier depends on the type, so GENERAL is set before it is read; the SMS
        // identifier likewise comes from a GENERAL SMS.
        outgoingCalls.setType(OutgoingType.GENERAL);
        mOutgoingCallsConsumptionIdentifier = outgoingCalls.getIdentifier();
        SMS sms = new SMS(SMS.SMSType.GENERAL);
        mSmsConsumptionIdentifier = sms.getIdentifier();
        mBalanceConsumptionIdentifier = new Balance().getIdentifier();
        mRentConsumptionIdentifier = new Rent().getIdentifier();
        // The granel key differs from the regular data key, so the two data sources are looked up
        // independently.
        mGranelDataRatingConsumptionIdentifier = new DataRatingPlan().getIdentifierForGranelNavigation();
        mPastimePromotionIdentifier = new Promotion().getIdentifierForType(PromotionType.PASTIME);
    }

    /*RESPONSIBILITIES START*/
    public final void configureRemoteView(final RemoteViews remoteViews, int cells, final Plan plan, final Subscriptions subscriptions) {
        // Logs the requested cell count before it may be replaced below.
        AppUtils.logMessage(Log.INFO, "ConsumptionWidgetProviderViewHelper.configureRemoteView() - cells", String.valueOf(cells));
        // The nickname is set whether or not any consumption is found.
        remoteViews.setTextViewText(R.id.nickname, subscriptions.getServiceNicknameIfAvailable());
        // Insertion order is display order: the first entry lands in slot 1, the second in slot 2,
        // the third in slot 3.
        final ArrayList<ConsumptionData> consumptionList = new ArrayList<>();
        /*GRANEL DATA RATING CONSUMPTION*/
        final DataRatingPlan granelDataRatingConsumption = (DataRatingPlan) plan.getMetricWithIdentifier(mGranelDataRatingConsumptionIdentifier);
        if (granelDataRatingConsumption != null && granelDataRatingConsumption.getOfferId() != -1) {
            final String consumptionIdentifier = mGranelDataRatingConsumptionIdentifier;
            final double consumed = granelDataRatingConsumption.getConsumed();
            final double limit = granelDataRatingConsumption.getLimit();
            final int imageResourceId = granelDataRatingConsumption.getType().getIconResourceId();
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        } else {
            // Under this key the metric is a list, unlike the granel key, which yields a single
            // object; only element 0 is shown.
            @SuppressWarnings("unchecked")
            final ArrayList<DataRatingPlan> dataRatingList = (ArrayList<DataRatingPlan>) plan.getMetricWithIdentifier(mDataRatingConsumptionIdentifier);
            if (dataRatingList != null && dataRatingList.size() > 0) {
                final DataRatingPlan dataRatingConsumption = dataRatingList.get(0);
                final String consumptionIdentifier = mDataRatingConsumptionIdentifier;
                final double consumed = dataRatingConsumption.getConsumed();
                final double limit = dataRatingConsumption.getLimit();
                final int imageResourceId = dataRatingConsumption.getType().getIconResourceId();
                consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
            }
        }
        /*OUTGOING CALLS CONSUMPTION*/
        @SuppressWarnings("unchecked")
        final ArrayList<OutgoingCalls> outgoingCallsList = (ArrayList<OutgoingCalls>) plan.getMetricWithIdentifier(mOutgoingCallsConsumptionIdentifier);
        // Consumed and limit come from viewHelper, and the icon is a fixed drawable rather than
        // one taken from the entity.
        if (outgoingCallsList != null) {
            final OutgoingCalls outgoingConsumption = outgoingCallsList.get(0) ;
            final String consumptionIdentifier = mOutgoingCallsConsumptionIdentifier;
            final double consumed = viewHelper.getOutgoingCallsConsumed(outgoingConsumption);
            final double limit = viewHelper.getOutgoingCallsLimit(outgoingConsumption);
            final int imageResourceId = R.drawable.phone_gray_100dp;
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        }
        /*SMS CONSUMPTION*/
        @SuppressWarnings("unchecked")
        final ArrayList<SMS> smsList = (ArrayList<SMS>) plan.getMetricWithIdentifier(mSmsConsumptionIdentifier);
        // SMS follows the same pattern as calls: first list element, values via viewHelper, fixed
        // icon.
        if (smsList != null) {
            final SMS smsConsumption = smsList.get(0);
            final String consumptionIdentifier = mSmsConsumptionIdentifier;
            final double consumed = viewHelper.getSmsConsumed(smsConsumption);
            final double limit = viewHelper.getSmsLimit(smsConsumption);
            final int imageResourceId = R.drawable.sms_100dp;
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        }
        /*BALANCE CONSUMPTION*/
        final Balance balanceConsumption = (Balance) plan.getMetricWithIdentifier(mBalanceConsumptionIdentifier);
        // Balance and rent are single objects whose own consumed and limit values are used as they
        // are.
        if (balanceConsumption != null) {
            final String consumptionIdentifier = mBalanceConsumptionIdentifier;
            final double consumed = balanceConsumption.getConsumed();
            final double limit = balanceConsumption.getLimit();
            final int imageResourceId = R.drawable.wallet_100dp;
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        }
        /*RENT CONSUMPTION*/
        final Rent rentConsumption = (Rent) plan.getMetricWithIdentifier(mRentConsumptionIdentifier);
        if (rentConsumption != null) {
            final String consumptionIdentifier = mRentConsumptionIdentifier;
            final double consumed = rentConsumption.getConsumed();
            final double limit = rentConsumption.getLimit();
            final int imageResourceId = R.drawable.money_100dp;
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        }
        /*PASTIME PROMOTION CONSUMPTION*/
        final Promotion pastimePromotion = (Promotion) plan.getMetricWithIdentifier(mPastimePromotionIdentifier);
        if (pastimePromotion != null) {
            final String consumptionIdentifier = mPastimePromotionIdentifier;
            // Pastime records nothing consumed. Its balance goes into the limit slot, so it is
            // rendered like the other money cells, with its amount as the limit.
            final double consumed = 0F;
            final double limit = pastimePromotion.getBalance();
            final int imageResourceId = R.drawable.received_100dp;
            consumptionList.add(new ConsumptionData(consumptionIdentifier, consumed, limit, imageResourceId));
        }
        /*WE HAVE CONSUMPTION DATA*/
        if (consumptionList.size() > 0) {
            // A count of 0 means every collected entry. For example, 5 entries give cells = 5, but
            // only three slots exist, so entries past the third fill nothing and all three
            // containers stay visible.
            if (cells == 0) {
                /*NO CELL CONFIGURATION YET, WE WILL USE ALL THE AVAILABLE CONSUMPTIONS*/
                cells = consumptionList.size();
            }
            // The position picks the slot: 0 goes to consumption_1, 1 to consumption_2, 2 to
            // consumption_3. Higher positions match no slot and only advance the counter.
            int iterator = 0;
            for (final ConsumptionData consumptionData : consumptionList) {
                // Stops once cells entries are placed. For example, cells = 2 with four entries
                // fills slots 1 and 2 only.
                if (iterator >= cells)
                    break;
                else {
                    if (iterator == 0) {
                        configureConsumptionCell(remoteViews, consumptionData, R.id.consumption_1_image, R.id.consumption_1_consumed, R.id.consumption_1_text, R.id.consumption_1_limit);
                    } else {
                        if (iterator == 1) {
                            configureConsumptionCell(remoteViews, consumptionData, R.id.consumption_2_image, R.id.consumption_2_consumed, R.id.consumption_2_text, R.id.consumption_2_limit);
                        } else {
                            if (iterator == 2) {
                                configureConsumptionCell(remoteViews, consumptionData, R.id.consumption_3_image, R.id.consumption_3_consumed, R.id.consumption_3_text, R.id.consumption_3_limit);
                            }
                        }
                    }
                    iterator++;
                }
            }
            /*SHOW THE CELL(S) RELATED TO THE CONFIGURATION CHOOSEN*/
            remoteViews.setViewVisibility(R.id.consumption_1_container, View.VISIBLE);
            // All three containers are made visible first and then hidden according to the count,
            // so a container hidden on an earlier update reappears when the count grows. Counts
            // other than 1 and 2 leave all three visible. With an empty list this block never runs
            // and the previous visibility is kept.
            remoteViews.setViewVisibility(R.id.consumption_2_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.consumption_3_container, View.VISIBLE);
            if (cells == 1) {
                remoteViews.setViewVisibility(R.id.consumption_2_container, View.GONE);
                remoteViews.setViewVisibility(R.id.consumption_3_container, View.GONE);
            } else {
                if (cells == 2) {
                    remoteViews.setViewVisibility(R.id.consumption_3_container, View.GONE);
                } else {
                    if (cells == 3) {
                        remoteViews.setViewVisibility(R.id.consumption_2_container, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.consumption_3_container, View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Builds the consumed and limit texts first, then decides which of the three text views show
     * them. Density is truncated to an int: 1.5 becomes 1 and takes the small-screen paths, while
     * 2.0 or 3.0 take the large-screen ones.
     */
    public final void configureConsumptionCell(final RemoteViews remoteViews, final ConsumptionData consumptionData, final int imageViewId, final int textConsumedViewId, final int textViewId, final int textLimitViewId) {
        int density = (int) context.getResources().getDisplayMetrics().density;
        CharSequence consumed = "";
        CharSequence limit = "";        /*WE NEED TO BUILD THE TEXT TO REPRESENT THE CONSUMED VALUES (CONSUMED AND IF THERE IS A LIMIT FOR THAT SERVICE WE WILL SHOW IT ALSO)*/
        if (consumptionData.getConsumptionIdentifier().equals(mGranelDataRatingConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mDataRatingConsumptionIdentifier)) {
            // The text view is created only to format values; just its text is read. The unit is
            // chosen per value, so consumed and limit can carry different units, and the same view
            // is reused for the limit after its unit is changed.
            final CustomAnimatedTextView value = new CustomAnimatedTextView(context, null);
            value.setApplyTextSizeChange(true);
            value.setApplyTextSizeChangeToUnit(true);
            value.setUnitAfterText(true);
            value.setShowUnit(true);
            value.setKeepDecimalPlace(true);
            value.setUnit(AppUtils.getDataRatingUnit(context, (float) consumptionData.getConsumed()));
            value.setValueWithDataRatingFormat((float) consumptionData.getConsumed());
            consumed = value.getText();
            // A limit of zero or less leaves limit empty, and the later layout treats the service
            // as having no limit.
            if (consumptionData.getLimit() > 0) {
                value.setUnit(AppUtils.getDataRatingUnit(context, (float) consumptionData.getLimit()));
                value.setValueWithDataRatingFormat((float) consumptionData.getLimit());
                limit = value.getText();
            }
        } else if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mPastimePromotionIdentifier)) {
            // Format type must be set before the input string. It is set once and serves both
            // consumed and limit, with inputs such as "250.0" produced by Double.toString.
            stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
            stringFormatter.setUnFormattedString(Double.toString(consumptionData.getConsumed()));
            consumed = stringFormatter.format();
            if (consumptionData.getLimit() > 0) {
                stringFormatter.setUnFormattedString(Double.toString(consumptionData.getLimit()));
                limit = stringFormatter.format();
            }
        } else {
            // Calls and SMS. On density 2 or more the count gets a unit suffix, and calls take the
            // singular unit only when the truncated value is exactly 1: 1.7 minutes truncates to 1
            // and reads as singular. Below density 2 the bare integer is used.
            if (density >= 2) {
                final CustomAnimatedTextView value = new CustomAnimatedTextView(context, null);
                value.setApplyTextSizeChange(true);
                value.setApplyTextSizeChangeToUnit(true);
                value.setUnitAfterText(true);
                value.setShowUnit(true);
                if (consumptionData.getConsumptionIdentifier().equals(mOutgoingCallsConsumptionIdentifier)) {
                    if ((int) consumptionData.getConsumed() == 1) {
                        value.setUnit(context.getResources().getString(R.string.min_uppercase_with_space));
                    } else {
                        value.setUnit(context.getResources().getString(R.string.mins_uppercase_with_space));
                    }
                } else if (consumptionData.getConsumptionIdentifier().equals(mSmsConsumptionIdentifier)) {
                    value.setUnit(context.getResources().getString(R.string.sms_uppercase_with_space));
                }
                // setValue takes the truncated int, so fractional counts lose their decimals.
                value.setValue((int) consumptionData.getConsumed());
                consumed = value.getText();
            } else {
                consumed = String.valueOf((int) consumptionData.getConsumed());
            }
            if (consumptionData.getLimit() > 0) {
                // The limit uses SIMPLE_MONEY formatting at every density.
                stringFormatter.setFormatType(StringFormatter.FormatType.SIMPLE_MONEY);
                String validatedLimit = String.valueOf(consumptionData.getLimit());
                // Whole-number limits drop their ".0" before formatting. For example, 300.0
                // becomes "300.0", its fraction "0" parses to 0, and "300" is passed on, while
                // 300.5 stays "300.5".
                if (validatedLimit.contains(".")) {
                    if (Double.parseDouble(validatedLimit.split("\\.")[1]) == 0D) { /*REMOVE THE DECIMALS*/
                        validatedLimit = String.valueOf((int) Double.parseDouble(validatedLimit));
                    }
                }
                stringFormatter.setUnFormattedString(validatedLimit);
                limit = stringFormatter.format();
            }
        }
        density = (int) context.getResources().getDisplayMetrics().density;
        // The icon comes from ConsumptionData and is set for every cell.
        remoteViews.setImageViewResource(imageViewId, consumptionData.getImageResourceId());
        /*MONEY CONSUMPTIONS (BALANCE, RENT AND PASTIME) DON'T SHOW THE CONSUMED TEXT*/
        if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mPastimePromotionIdentifier)) {
            // The limit text is written here before any limit check. When there is no limit an
            // empty string is set, and the later branches may overwrite it.
            remoteViews.setViewVisibility(textConsumedViewId, View.GONE);
            /*ON SMALLER DENSITIES WE WILL SHOW THE LIMIT VALUE*/
            if (density < 2) {
                remoteViews.setTextViewText(textLimitViewId, limit);
            }
        } else {
            // Non-money cells show their consumed text here; the later branches may hide this view
            // again.
            remoteViews.setViewVisibility(textConsumedViewId, View.VISIBLE);
            remoteViews.setTextViewText(textConsumedViewId, consumed);
        }
        /*IF IT HAS A CONFIGURED LIMIT, WE WILL SHOW THE LIMIT OF THAT SERVICE*/
        if (consumptionData.getLimit() > 0) {
            // With a limit, money cells get a fixed label for their kind plus the limit value. The
            // else branch handles data, calls and SMS.
            if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mPastimePromotionIdentifier)) {
                if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier)) {
                    remoteViews.setTextViewText(textViewId, context.getResources().getString(R.string.refills));
                } else if (consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier)) {
                    remoteViews.setTextViewText(textViewId, context.getString(R.string.rent));
                } else if (consumptionData.getConsumptionIdentifier().equals(mPastimePromotionIdentifier)) {
                    remoteViews.setTextViewText(textViewId, context.getString(R.string.pass_time));
                }
                // The limit view is shown at every density; the density only chooses what it
                // holds.
                remoteViews.setViewVisibility(textLimitViewId, View.VISIBLE);
                if (density >= 2) {
                    remoteViews.setTextViewText(textLimitViewId, limit); /*TABLETS OR BIG RELATIVE RESOULTION DEVICES, WILL DISPLAY THE CONSUMPTION AS [CONSUMED] - [LIMIT]*/
                } else {
                    // Inside this branch the identifier is always a money one, so the limit text
                    // is what gets written.
                    if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mPastimePromotionIdentifier)) {
                        remoteViews.setTextViewText(textLimitViewId, limit);
                    } else {
                        remoteViews.setTextViewText(textLimitViewId, consumed);
                    }
                }
            } else {
                /*DATA, OUTGOING CALLS AND SMS CONSUMPTIONS*/
                if (density >= 2) {
                    // On density 2 or more, data, calls and SMS read across three views as
                    // "[consumed] of [limit]". Below that, the consumed view is hidden, the label
                    // names the category, and the limit view shows only the consumed value.
                    remoteViews.setViewVisibility(textViewId, View.VISIBLE);
                    remoteViews.setTextViewText(textViewId, context.getResources().getString(R.string.of));
                } else {
                    remoteViews.setViewVisibility(textConsumedViewId, View.GONE);
                    if (consumptionData.getConsumptionIdentifier().equals(mGranelDataRatingConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mDataRatingConsumptionIdentifier)) {
                        remoteViews.setTextViewText(textViewId, context.getResources().getString(R.string.data));
                    } else if (consumptionData.getConsumptionIdentifier().equals(mOutgoingCallsConsumptionIdentifier)) {
                        remoteViews.setTextViewText(textViewId, context.getResources().getString(R.string.minutes));
                    } else if (consumptionData.getConsumptionIdentifier().equals(mSmsConsumptionIdentifier)) {
                        remoteViews.setTextViewText(textViewId, context.getResources().getString(R.string.sms_uppercase));
                    }
                }
                // The limit view is made visible for both density paths before its text is chosen.
                remoteViews.setViewVisibility(textLimitViewId, View.VISIBLE);
                if (density >= 2) {
                    remoteViews.setTextViewText(textLimitViewId, limit); /*TABLETS OR BIG RELATIVE RESOULTION DEVICES, WILL DISPLAY THE CONSUMPTION AS [CONSUMED] - [LIMIT]*/
                } else {
                    remoteViews.setTextViewText(textLimitViewId, consumed);
                }
            }
        } else {
            /*WE NEED TO ADAPT ITS APPEARENCE (SINCE THERE IS NO LIMIT WE WILL REMOVE THE CONSUMED VIEW)*/
            remoteViews.setViewVisibility(textConsumedViewId, View.GONE);
            // Without a limit, the label shows the category and the limit view shows the consumed
            // amount. Calls and SMS use the raw truncated count here, for example 12.0 becomes
            // "12", not the unit-suffixed text built above; data, balance and rent reuse their
            // formatted consumed text.
            remoteViews.setViewVisibility(textViewId, View.VISIBLE);
            remoteViews.setViewVisibility(textLimitViewId, View.VISIBLE);
            if (consumptionData.getConsumptionIdentifier().equals(mGranelDataRatingConsumptionIdentifier) || consumptionData.getConsumptionIdentifier().equals(mDataRatingConsumptionIdentifier)) {
                remoteViews.setTextViewText(textViewId, context.getString(R.string.data));
                remoteViews.setTextViewText(textLimitViewId, consumed);
            } else if (consumptionData.getConsumptionIdentifier().equals(mOutgoingCallsConsumptionIdentifier)) {
                remoteViews.setTextViewText(textViewId, context.getString(R.string.minutes));
                remoteViews.setTextViewText(textLimitViewId, String.valueOf((int) consumptionData.getConsumed()));
            } else if (consumptionData.getConsumptionIdentifier().equals(mSmsConsumptionIdentifier)) {
                remoteViews.setTextViewText(textViewId, context.getString(R.string.sms_uppercase));
                remoteViews.setTextViewText(textLimitViewId, String.valueOf((int) consumptionData.getConsumed()));
            } else if (consumptionData.getConsumptionIdentifier().equals(mBalanceConsumptionIdentifier)) {
                remoteViews.setTextViewText(textViewId, context.getString(R.string.refills));
                remoteViews.setTextViewText(textLimitViewId, consumed);
            } else if (consumptionData.getConsumptionIdentifier().equals(mRentConsumptionIdentifier)) {
                remoteViews.setTextViewText(textViewId, context.getString(R.string.rent));
                remoteViews.setTextViewText(textLimitViewId, consumed);
            }
        }
    }
    /*RESPONSIBILITIES FINISH*/

}
