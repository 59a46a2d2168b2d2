/*
 * Turns one Plan into a flat RecyclerView list of dashboard cells, optionally preceded by a header
 * view. The constructor takes the plan's rows grouped by section key and flattens them, in
 * resource order, into one list: a group entry followed by that group's items. getItemViewType
 * maps each entry's runtime class and plan state to an ItemType, and onCreateViewHolder inflates a
 * matching holder. onBindViewHolder fills the holder through ServiceSummaryAdapterViewHelper and
 * hands each cell's buttons to the transaction callback through sendTransaction. Every position
 * lookup subtracts one when a header view is set.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.EmptyViewHolder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.AgreementBalance;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.Benefits;
import com.raldelix.miclaro.entities.balance.planes.Consumption;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.balance.planes.Metrics;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.PlanDisplay;
import com.raldelix.miclaro.entities.balance.planes.PlanProperties;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;
import com.raldelix.miclaro.entities.balance.planes.Promotion;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.displayableobject.DisplayableObject;
import com.raldelix.miclaro.entities.offers.OfferPresentation;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryDialogCallbacks;
import com.raldelix.miclaro.types.TransactionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public final class ServiceSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Optional header; when non-null it takes position 0 and every list index is shifted up by
     * one.
     */
    private View mHeaderView;
    private Activity context;
    /**
     * Section key mapped to that section's list of row items, as built by PlanDisplay for the
     * plan.
     */
    private TreeMap<String, Object> rowsForPlan;
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;
    private Plan plan;
    private String subscriptionCategory;
    /**
     * Flattened rows: a DisplayableObject per section, then that section's items. Items are added
     * through a raw List, so elements may be PlanProperties integer values, Metrics or Benefits
     * objects despite the declared type.
     */
    private ArrayList<DisplayableObject> displayableObjectList;
    /**
     * Receives every button and TransactionInfo pair built in sendTransaction; when null, no cell
     * action is registered.
     */
    private TransactionActionCallback mOnCellActionButtonClickCallback;
    private ServiceSummaryAdapterViewHelper viewHelper;
    /**
     * Used here only to ask whether a data plan has offers available.
     */
    private ServiceSummaryCardRenderer offersPresenter;
    private String rentCellTitle;

    public ServiceSummaryAdapter(Activity context, Plan plan, String subscriptionCategory, String rentCellTitle, RecyclerView rvAdapter, ServiceSummaryDialogCallbacks callback){
        super();

        this.context = context;

        PlanDisplay rowsTitle = new PlanDisplay(context);
        rowsForPlan = rowsTitle.getRowsForPlan(plan);

        // Both animation helpers cast the RecyclerView's context, so that context must be an
        // Activity or construction throws ClassCastException.
        animatorViewHelper = new AnimatorViewHelper((Activity)rvAdapter.getContext(), rvAdapter.getLayoutManager());
        reboundAnimatorManager = new ReboundAnimatorManager((Activity)rvAdapter.getContext(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.plan = plan;
        this.subscriptionCategory = subscriptionCategory;
        this.rentCellTitle = rentCellTitle;
        this.displayableObjectList = new ArrayList<DisplayableObject>();
        this.viewHelper = new ServiceSummaryAdapterViewHelper(context, plan);
        this.offersPresenter = new ServiceSummaryCardRenderer(context, plan);
        this.mOnCellActionButtonClickCallback = callback;

        // Sections follow the order of the key_list resource, not the TreeMap's sorted order. A
        // key missing from the array, or mapped to null, is not shown. Example: keys [A, B] with A
        // mapped to null and B to [x, y] gives [Group B, x, y].
        String[] keyList = this.context.getResources().getStringArray(R.array.key_list);
        List<String> keys = new ArrayList<>(keyList.length);
        keys.addAll(Arrays.asList(keyList));

        for(String key : keys){
            if(rowsForPlan.containsKey(key)){
                // Each mapped value is cast to List, so a non-list value throws
                // ClassCastException.
                List items = (List)rowsForPlan.get(key);
                if(items != null){
                    // The group entry goes first so its title cell renders above its items.
                    displayableObjectList.add(new DisplayableObject(key, items));
                    displayableObjectList.addAll(items);
                }
            }
        }

    }

    /**
     * Leaves every field null; of the adapter methods, only getItemCount checks for the null list,
     * and it returns 0.
     */
    public ServiceSummaryAdapter(){}

    /**
     * True when the category names PlanType.MULTISIM, the plan is PCRF, or nothing remains; for
     * example, remaining 0 or -5 gives true. The category is parsed first, so a null or
     * unrecognised name throws before the other checks run.
     */
    public static boolean isMultisimOrExhausted(String subscriptionCategory,
            Consumption consumption, Plan plan){

        if(PlanType.valueOf(subscriptionCategory).equals(PlanType.MULTISIM) ||
                plan.isPcrf() ||
                consumption.getRemaining() <= 0)
            return true;

        return false;
    }

    /**
     * Returns null for the header position and for indexes outside the list. Otherwise it returns
     * the entry at position minus the header offset, unwrapping a List entry to its first element.
     * Example with a header and [Group A, x, y]: position 0 gives null, 1 gives Group A, 3 gives
     * y, 4 gives null.
     */
    public Object getItemAt(int position){
        if((position == 0 && mHeaderView != null) || (((position - ((mHeaderView != null) ? 1 : 0)) < 0) ||
                ((position - ((mHeaderView != null) ? 1 : 0)) >= displayableObjectList.size())))
            return null;

        return (displayableObjectList.get(position - ((mHeaderView != null) ? 1 : 0)) instanceof List) ?
                ((List<?>) displayableObjectList.get(position - ((mHeaderView != null) ? 1 : 0))).get(0) :
                displayableObjectList.get(position - ((mHeaderView != null) ? 1 : 0));
    }

    /**
     * Does nothing when no callback was supplied.
     */
    public void sendTransaction(TransactionType type, Button button, DataRatingPlan turboChargerData){
        if(this.mOnCellActionButtonClickCallback == null)
            return;

        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setTransaction(type);

        // turboChargerData is attached only for this type; for every other type the argument is
        // ignored.
        if(TransactionType.BUY_TURBO_CHARGER_DATA.equals(type)){
            transactionInfo.setTurboChargerTransactionData(turboChargerData);
        }

        this.mOnCellActionButtonClickCallback.onTransactionAction(button, transactionInfo);
    }

    /**
     * Does not notify the adapter; counts and offsets change the next time the RecyclerView
     * queries them.
     */
    public void setHeaderView(View headerView){
        this.mHeaderView = headerView;
    }

    /**
     * The header counts as one extra position; for example, 5 rows plus a header give 6.
     */
    @Override
    public int getItemCount() {
        // With no rows, a set header still yields a count of 1 so it can show.
        if(displayableObjectList == null || displayableObjectList.size() <= 0)
            return (mHeaderView != null) ? 1 : 0;

        return displayableObjectList.size() + ((mHeaderView != null) ? 1 : 0) ;
    }

    @Override
    public int getItemViewType(int position) {
        // Unmatched items, including the null that getItemAt returns, keep INVALID_DASHBOARD_CELL,
        // which onCreateViewHolder turns into the header holder.
        ItemType itemType = ItemType.INVALID_DASHBOARD_CELL;
        if(position == 0 && this.mHeaderView != null)
            return ItemType.DASHBOARD_HEADER_CELL.getValue();

        Object itemAtPosition = getItemAt(position);

        // Integer items are PlanProperties values; a value not listed below keeps the invalid
        // type.
        if(itemAtPosition instanceof Integer){
            int plansProperty = (int)itemAtPosition;
            if(plansProperty == PlanProperties.BILL_AMOUNT.getValue()){
                // Example: a postpaid plan with bill 0 and reconnection 50 gets the action button,
                // while any prepaid plan gets graphic and detail. onBindViewHolder wires
                // BILL_PAYMENT only in the action-button case.
                itemType = (!plan.isPlanPrepaid() && (plan.getBillAmount() > 0 || plan.getReconnectionAmount() > 0)) ? ItemType.DASHBOARD_CELL_ACTION_BUTTON : ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL;
            }else if(plansProperty == PlanProperties.DOWNLOAD_BILL.getValue() || plansProperty == PlanProperties.AGREEMENT.getValue() || plansProperty == PlanProperties.RECURRING_PAYMENT.getValue()) {
                itemType = ItemType.DASHBOARD_CELL_ACTION_BUTTON;
            }else if(plansProperty == PlanProperties.CYCLE.getValue()){
                itemType = ItemType.DASHBOARD_CELL_GRAPHIC;
            }else if(plansProperty == PlanProperties.SUSPENSION_DATE.getValue()){
                itemType = ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL;
            }else if(plansProperty == PlanProperties.PAYMENT_LIMIT.getValue()){
                itemType = ItemType.DASHBOARD_CELL_GRAPHIC;
            }
        }else if(itemAtPosition instanceof Metrics){
            Metrics metrics = (Metrics)itemAtPosition;
            if(metrics instanceof Promotion) {
                itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1;
            }else if(metrics instanceof Consumption){
                Consumption consumption = (Consumption)metrics;
                // Balance is tested before the other Consumption subtypes, so an object matching
                // several of them takes the first branch that fits.
                if(consumption instanceof Balance) {
                    itemType = ItemType.DASHBOARD_CELL_ACTION_BUTTON;
                }else if(consumption instanceof Rent) {
                    itemType = ItemType.DASHBOARD_CELL_BASIC;
                }else if(consumption instanceof OutgoingCalls) {
                    OutgoingCalls outgoingCalls = (OutgoingCalls)consumption;
                    // equals is called on getType(), so a null outgoing type throws here.
                    itemType = (outgoingCalls.getType().equals(OutgoingType.CONSUMED_OUT_OF_PLAN)) ? ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1 : ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                }else if(consumption instanceof DataRatingPlan){
                    DataRatingPlan dataRatingPlan = (DataRatingPlan)consumption;
                    OfferPresentation offerPresentation = dataRatingPlan.getOfferPresentation();
                    // A non-null offer presentation alone decides the type; offer type and offer
                    // id are consulted only when it is null.
                    if(offerPresentation != null){
                        if(OfferPresentation.BASE.equals(offerPresentation)) {
                            // BASE offers use variation 2 for multisim, PCRF or exhausted plans,
                            // otherwise variation 1.
                            itemType = (isMultisimOrExhausted(subscriptionCategory, consumption, plan)) ? ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2 : ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                        }else if(OfferPresentation.UNLIMITED.equals(offerPresentation) || OfferPresentation.UNLIMITED_WITH_COLOR.equals(offerPresentation)){
                            itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3;
                        }else{
                            itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                        }
                    }else if(dataRatingPlan.getType().equals(OfferTypes.ROLLOVER)){
                        itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1;
                    }else if(dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()){
                        // Unlimited plans that are sum offers use variation 2; the others use
                        // detail variant 3.
                        itemType = (dataRatingPlan.isSumOffer()) ? ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2 : ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3;
                    }else if(dataRatingPlan.getType().equals(OfferTypes.GRANEL)){
                        itemType = (dataRatingPlan.getOfferId() != -1) ? ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2 : ItemType.DASHBOARD_CELL_ACTION_BUTTON;
                    }else if(dataRatingPlan.getOfferId() == -1){
                        itemType = ItemType.DASHBOARD_CELL_ACTION_BUTTON;
                    }else{
                        itemType = (isMultisimOrExhausted(subscriptionCategory, consumption, plan)) ? ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2 : ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                    }
                }else{
                    itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                }
            }else if(metrics instanceof InternetFixedSpeedInfo){
                itemType = ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL;
            }
        }else if(itemAtPosition instanceof Benefits){
            Benefits benefits = (Benefits)itemAtPosition;
            if(benefits instanceof ProductExchangeBenefits){
                ProductExchangeBenefits productExchangeBenefits = (ProductExchangeBenefits)benefits;
                // Exchange benefits of the consumption or favourite-subscriptions types get the
                // action button; every other exchange type gets graphic and detail.
                itemType = (!productExchangeBenefits.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION) && !productExchangeBenefits.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) ? ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL : ItemType.DASHBOARD_CELL_ACTION_BUTTON;
            }else if(benefits instanceof Leasings){
                itemType = ItemType.DASHBOARD_CELL_ACTION_BUTTON;
            }
        }else if(itemAtPosition instanceof DisplayableObject){
            // Group entries come from the constructor's section headers.
            itemType = ItemType.DASHBOARD_GROUP_CELL;
        }

        return itemType.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed here, so the button choices below follow the same rules as
        // getItemViewType.
        ItemType itemType = ItemType.getItemType(getItemViewType(position));
        // getParent returns null while the view is not attached; the value is passed on to the
        // view helper unchecked.
        ViewGroup parent = (ViewGroup)holder.itemView.getParent();
        View itemView = holder.itemView;
        Object itemAtPosition = getItemAt(position);
        // The position is passed to the view helper as text.
        String auxPosition = String.valueOf(position);

        // Group title views are created with an empty title, and the section name is written in
        // here.
        if((holder instanceof TitleViewHolder) && itemAtPosition instanceof DisplayableObject){
            String title;
            if(position == 0 && mHeaderView != null){
                title = this.context.getString(R.string.empty_title);
            }else if((position - ((mHeaderView != null) ? 1 : 0)) < 0 || (position - ((mHeaderView != null) ? 1 : 0)) >= displayableObjectList.size()){
                title = this.context.getString(R.string.empty_title);
            }else {
                DisplayableObject cellInfos = displayableObjectList.get(position - ((mHeaderView != null) ? 1 : 0));
                title = cellInfos.getName();
            }
            TextView titleView = ((TitleViewHolder)holder).getTitleView();
            titleView.setText(title);
        }else if(holder instanceof DashboardCellViewHolder){
            // Every button below is read from the holder stored in the item view's tag, so that
            // tag must be a DashboardCellViewHolder.
            if(itemAtPosition instanceof Integer) {
                int plansProperty = (int) itemAtPosition;
                if (plansProperty == PlanProperties.BILL_AMOUNT.getValue()){
                    viewHelper.bindBillBalance(parent, itemView, itemType, auxPosition);
                    // Only postpaid bills with an amount due get the payment action, matching the
                    // type rule in getItemViewType.
                    if(ItemType.DASHBOARD_CELL_ACTION_BUTTON.equals(itemType)){
                        sendTransaction(TransactionType.BILL_PAYMENT, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                    }
                } else if (plansProperty == PlanProperties.DOWNLOAD_BILL.getValue()) {
                    viewHelper.bindBills(parent, itemView, itemType, auxPosition);
                    // Bill download is registered on every download cell, on the first button.
                    sendTransaction(TransactionType.DOWNLOAD_BILL_PDF, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                } else if (plansProperty == PlanProperties.CYCLE.getValue()){
                    viewHelper.bindCutDate(parent, itemView, itemType, auxPosition);
                } else if (plansProperty == PlanProperties.SUSPENSION_DATE.getValue()) {
                    viewHelper.bindSuspension(parent, itemView, itemType);
                }else if (plansProperty == PlanProperties.PAYMENT_LIMIT.getValue()) {
                    viewHelper.bindPaymentLimit(parent, itemView, itemType, auxPosition);
                }else if (plansProperty == PlanProperties.RECURRING_PAYMENT.getValue()) {
                    viewHelper.bindRecurringPayment(parent, itemView, itemType);
                    // Recurring payment uses the second button: update when a payment already
                    // exists, schedule otherwise.
                    sendTransaction((plan.hasRecurringPayment()) ? TransactionType.UPDATE_RECURRING_PAYMENT : TransactionType.SCHEDULE_RECURRING_PAYMENT, ((DashboardCellViewHolder)itemView.getTag()).getActionButton2(), null);
                }else if (plansProperty == PlanProperties.AGREEMENT.getValue()) {
                    viewHelper.bindAgreementBalance(parent, itemView, itemType, auxPosition);
                    // getAgreementBalance() must be non-null. Extension agreements open the
                    // extension details; any other agreement type opens the agreement details.
                    sendTransaction((AgreementBalance.AgreementType.EXTENSION.equals(plan.getAgreementBalance().getAgreementType())) ? TransactionType.VIEW_PAYMENT_EXTENSION_DETAILS : TransactionType.VIEW_PAYMENT_AGREEMENT_DETAILS, ((DashboardCellViewHolder)itemView.getTag()).getActionButton2(), null);
                }
            }else if (itemAtPosition instanceof Metrics){
                Metrics metrics = (Metrics)itemAtPosition;

                // Every Metrics item is bound first, whatever its subtype; transactions follow
                // only for the subtypes tested below.
                viewHelper.bindMetrics(parent, itemView, itemType, metrics, auxPosition, rentCellTitle);

                if(metrics instanceof Consumption){
                    if((Consumption)metrics instanceof Balance){
                        sendTransaction(TransactionType.BALANCE_REFILL, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                    }else if((Consumption)metrics instanceof OutgoingCalls){
                        sendTransaction(TransactionType.VIEW_MORE_OUTGOING_CALLS, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                    }else if((Consumption)metrics instanceof DataRatingPlan){
                        DataRatingPlan dataRatingPlanInfo = (DataRatingPlan)metrics;
                        // For a non-GRANEL action-button cell with offers available,
                        // VIEW_ALL_OFFERS and then BUY_OFFER are both sent with button 1.
                        if(this.offersPresenter.isOfferAvailable(dataRatingPlanInfo)){
                            this.sendTransaction(TransactionType.VIEW_ALL_OFFERS, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                        }
                        if(dataRatingPlanInfo.getType().equals(OfferTypes.GRANEL)){
                            // The variation 2 layout registers stop on button 2; every other
                            // layout registers start on button 1.
                            if(ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)){
                                this.sendTransaction(TransactionType.STOP_FREE_NAVIGATION, ((DashboardCellViewHolder)itemView.getTag()).getActionButton2(), null);
                            }else{
                                this.sendTransaction(TransactionType.START_FREE_NAVIGATION, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                            }
                        }else{
                            // Action-button cells carry the purchase on button 1; other layouts
                            // carry it on button 2.
                            this.sendTransaction(TransactionType.BUY_OFFER, (ItemType.DASHBOARD_CELL_ACTION_BUTTON.equals(itemType)) ? ((DashboardCellViewHolder)itemView.getTag()).getActionButton1() : ((DashboardCellViewHolder)itemView.getTag()).getActionButton2(), null);

                            if(dataRatingPlanInfo.isTurboButtonAvailable()){
                                // The plan itself is passed as the turbo charger data, on button
                                // 3.
                                this.sendTransaction(TransactionType.BUY_TURBO_CHARGER_DATA, ((DashboardCellViewHolder)itemView.getTag()).getActionButton3(), dataRatingPlanInfo);
                            }
                        }
                    }else if((Consumption)metrics instanceof SMS){
                        sendTransaction(TransactionType.VIEW_MORE_SMS_CONSUMPTIONS, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                    }
                }else if(metrics instanceof InternetFixedSpeedInfo){
                    // Fixed internet cells register two actions: subscription view on button 1 and
                    // offer purchase on button 2.
                    this.sendTransaction(TransactionType.VIEW_FIXED_INTERNET_SUBSCRIPTION, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                    this.sendTransaction(TransactionType.BUY_OFFER_INTERNET_FIXED, ((DashboardCellViewHolder)itemView.getTag()).getActionButton2(), null);
                }

            }else if (itemAtPosition instanceof Benefits){
                Benefits benefits = (Benefits)itemAtPosition;

                // Benefits are bound before their actions, as with metrics.
                this.viewHelper.bindBenefits(parent, itemView, itemType, benefits, auxPosition);
                if(benefits instanceof ProductExchangeBenefits) {
                    ProductExchangeBenefits productExchangeBenefits = (ProductExchangeBenefits)benefits;
                    // Switching on a null type throws NullPointerException, and types not listed
                    // register no transaction.
                    switch (productExchangeBenefits.getType()) {
                        case CAMBIAZO_18:
                        case CAMBIAZO_12:
                            // The 18 and 12 exchange types use the dedicated shop button instead
                            // of an action button.
                            sendTransaction(TransactionType.GO_CLARO_SHOP, ((DashboardCellViewHolder)itemView.getTag()).getGoClaroShop(), null);
                            break;
                        case CAMBIAZO_BY_CONSUMPTION:
                            sendTransaction(TransactionType.QUERY_CAMBIAZO_PREPAID, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                            break;
                        case PREPAID_FAVORITE_SUBSCRIPTIONS:
                            sendTransaction(TransactionType.QUERY_PREPAID_FAVORITE_SUBSCRIPTIONS, ((DashboardCellViewHolder)itemView.getTag()).getActionButton1(), null);
                            break;
                    }
                }else if(benefits instanceof Leasings) {
                    // Leasing cells always use the action-button layout, so button 1 is the one
                    // registered.
                    sendTransaction(TransactionType.QUERY_LEASINGS_DETAILS, ((DashboardCellViewHolder) itemView.getTag()).getActionButton1(), null);
                }
            }
        }

        // Animation is skipped at position 0, whether that is the header or the first group title,
        // and when there are no rows.
        if(position != 0 && displayableObjectList.size() != 0){
            // Fresh animators are created on every bind, including when a recycled view is bound
            // again.
            Animator[] animators = reboundAnimatorManager.createAnimators(itemView);

            animatorViewHelper.animate(position, itemView, animators);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a value produced by getItemViewType for getItemType to map it back.
        ItemType type = ItemType.getItemType(viewType);
        View cellView;

        switch (type){
            case DASHBOARD_GROUP_CELL:
                // The group view is built with an empty title that onBindViewHolder replaces with
                // the section name.
                cellView = this.viewHelper.bindGroupHeader(parent, null, context.getString(R.string.empty_title));
                return new TitleViewHolder(cellView);
            case DASHBOARD_CELL_BASIC:
                // Each cell type inflates its own layout, and the holder records the same type.
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_BASIC);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_BASIC);
            case DASHBOARD_CELL_GRAPHIC:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_GRAPHIC);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_GRAPHIC);
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_1:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1);
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_2:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2);
            case DASHBOARD_CELL_DETAIL_VARIANT_1:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1);
            case DASHBOARD_CELL_DETAIL_VARIANT_2:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_2);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_2);
            case DASHBOARD_CELL_DETAIL_VARIANT_3:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3);
            case DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET);
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_3:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3);
            case DASHBOARD_CELL_GRAPHIC_AND_DETAIL:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL);
            case DASHBOARD_CELL_ACTION_BUTTON:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CELL_ACTION_BUTTON);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CELL_ACTION_BUTTON);
            case DASHBOARD_FIXED_INTERNET_SPEED_CELL:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL);
            case DASHBOARD_CAMPAIGN_OFFER_CELL:
                cellView = this.viewHelper.inflateCellView(parent, ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL);
                return new DashboardCellViewHolder(cellView, ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL);
            // The header type, the invalid type and any unlisted type all wrap the single header
            // view.
            default:
                return new EmptyViewHolder(mHeaderView);
        }
    }

}
