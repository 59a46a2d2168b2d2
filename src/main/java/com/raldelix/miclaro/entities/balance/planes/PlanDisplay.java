/*
 * Turns a Plan into the rows a plan screen shows, as a TreeMap from row key to a list of entries.
 * Row keys come from a string-array resource read once in the constructor. The first row holds
 * PlanProperties codes chosen from the plan's billing type and dates, and the later rows hold the
 * plan's metric or benefit objects found under fixed lists of identifiers. A row is only put in
 * the map when it has at least one entry, and because the map is a TreeMap, rows come back ordered
 * by key text rather than by the order they were added.
 */
package com.raldelix.miclaro.entities.balance.planes;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class PlanDisplay
{
	/**
	 * Needs a Context only to read the key array; the rows themselves are built later by
	 * getRowsForPlan.
	 */
	public PlanDisplay(Context context)
	{
		this.keyList = this.getKeyList(context);
	}

    /**
     * Looks the identifier up in the plan's metric map or benefit map according to type and
     * appends the hit to objects; an identifier the plan lacks adds nothing.
     */
    private void addDisplayableObjectOfType(final PlanDisplayableObjectType type, final Plan plan, final String identifier, final List<Object> objects)
    {
        Object object = null;

        switch (type)
        {
            case PLAN_DISPLAYABLE_OBJECT_TYPE_METRIC:
                object = plan.getMetricWithIdentifier(identifier);
                break;

            case PLAN_DISPLAYABLE_OBJECT_TYPE_BENEFIT:
                object = plan.getBenefitsWithIdentifier(identifier);
                break;
        }

        if (object != null)
            objects.add(object);
    }

	/**
	 * An empty result leaves the key out of treeMap entirely rather than mapping it to an empty
	 * list.
	 */
	private void addDisplayableObjectsOfType(final PlanDisplayableObjectType type, final Plan plan, final List<String> identifiers, final TreeMap<String, Object> treeMap, final String key)
	{
		final List<Object> displayableObjects = this.displayableObjectsOfType(type, plan, identifiers);
		if (displayableObjects.size() > 0)
			treeMap.put(key, displayableObjects);
	}

	/**
	 * Keeps the order of identifiers among the entries that are found.
	 */
	private List<Object> displayableObjectsOfType(final PlanDisplayableObjectType type, final Plan plan, final List<String> identifiers)
	{
		final ArrayList<Object> resultList = new ArrayList<>();

		for (final String identifier : identifiers)
            this.addDisplayableObjectOfType(type, plan, identifier, resultList);

		return resultList;
	}

    /**
     * Builds the first row as PlanProperties codes in display order. Example: a postpaid plan with
     * cycle date "15", bill amount 250.0, a payment limit, a recurring payment, no agreement and
     * no suspension date gives [0, 1, 4, 5, 2]; a prepaid plan with an invalid cycle date and a
     * suspension date gives [3].
     */
    private List<Integer> getDisplayPropertiesForPlan(final Plan plan)
    {
        final ArrayList<Integer> list = new ArrayList<>();

        // Every cycle-related entry, including payment limit and recurring payment, is skipped
        // when the cycle date is missing or not positive.
        if (plan.isValidCycleDate())
        {
            // Reads billingType, so the plan must have had setType called.
            if (!plan.isPlanPrepaid())
            {
                list.add(PlanProperties.BILL_AMOUNT.getValue());
                list.add(PlanProperties.DOWNLOAD_BILL.getValue());

                // Both checks are needed: an agreement balance without an agreement type does not
                // add the entry.
                if (plan.getAgreementBalance() != null && plan.getAgreementBalance().getAgreementType() != null)
                {
                    list.add(PlanProperties.AGREEMENT.getValue());
                }
            }

            if (this.isValidPaymentLimit(plan) && this.isValidBillAmount(plan))
            {
                list.add(PlanProperties.PAYMENT_LIMIT.getValue());
            }

            // Only control or postpaid plans get this entry, even when another kind of plan has a
            // payment attached.
            if (plan.getRecurringPayment() != null && (plan.isPlanControl() || plan.isPlanPostpaid()))
            {
                list.add(PlanProperties.RECURRING_PAYMENT.getValue());
            }

            list.add(PlanProperties.CYCLE.getValue());
        }

        // Independent of the cycle date, so a plan with a suspension date shows it even without a
        // valid cycle.
        if (plan.getSuspensionDate() != null)
        {
            list.add(PlanProperties.SUSPENSION_DATE.getValue());
        }

        return list;
    }

	private List<String> getKeyList(Context context)
	{
		final Resources resources = context.getResources();
		// getRowsForPlan reads indexes 0 to 4, so this array must hold at least five entries.
		final String[] keys = resources.getStringArray(R.array.key_list);
		final List<String> result = new ArrayList<>(keys.length);
		result.addAll(Arrays.asList(keys));
		
		return result;
	}

    private boolean isValidBillAmount(final Plan plan)
    {
        // The amount is turned into text, for example 250.0 becomes "250.0", before the number
        // check; zero and negative amounts fail the second test.
        return StringUtils.isValidNumber(String.valueOf(plan.getBillAmount())) && plan.getBillAmount() > 0;
    }

    private boolean isValidPaymentLimit(final Plan plan)
    {
        return plan.getPaymentLimit() != null;
    }

	/**
	 * Returns all the rows to visualize in the view for a {@link Plan}.
	 * 
	 * @param plan the {@link Plan} to display.
	 * @return all the rows to visualize in the view for a {@link Plan}.
	 */
	public TreeMap<String, Object> getRowsForPlan(final Plan plan)
	{
		final TreeMap<String, Object> resultMap = new TreeMap<>();
		
		// A null plan yields an empty map rather than an exception.
		if (plan == null)
		{
			return resultMap;
		}

        //primera fila
        final List<Integer> displayPropertiesForPlan = this.getDisplayPropertiesForPlan(plan);
        if (displayPropertiesForPlan.size() > 0)
            resultMap.put(this.keyList.get(0), displayPropertiesForPlan);

        final List<String> identifiers = new ArrayList<>();

        //segunda fila
        final DataRatingPlan d = new DataRatingPlan();
        // Without fixed-speed info the list stays empty and the second row is left out.
        if (plan.getInternetFixedSpeedInfoPlan() != null)
            identifiers.add(plan.getInternetFixedSpeedInfoPlan().getIdentifier());
        this.addDisplayableObjectsOfType(PlanDisplayableObjectType.PLAN_DISPLAYABLE_OBJECT_TYPE_METRIC, plan, identifiers, resultMap, this.keyList.get(1));
        identifiers.clear();

        //tercera fila
        final Promotion p = new Promotion();
        // These fresh instances only supply identifiers; the row shows the plan's own objects
        // stored under them.
        identifiers.add(new Rent().getIdentifier());
        identifiers.add(new OutgoingCalls().getIdentifier());
        identifiers.add(d.getIdentifier());
        identifiers.add(new SMS().getIdentifier());
        identifiers.add(new Balance().getIdentifier());

        identifiers.add(p.getIdentifierForType(PromotionType.PASTIME));
        identifiers.add(d.getIdentifierForGranelNavigation());
        this.addDisplayableObjectsOfType(PlanDisplayableObjectType.PLAN_DISPLAYABLE_OBJECT_TYPE_METRIC, plan, identifiers, resultMap, this.keyList.get(2));
        identifiers.clear();

        //cuarta fila
        identifiers.add(p.getIdentifierForType(PromotionType.VOICE));
        identifiers.add(p.getIdentifierForType(PromotionType.REFILL_BONUS));
        identifiers.add(p.getIdentifierForType(PromotionType.SMS_PACKAGES_ALL));
        identifiers.add(p.getIdentifierForType(PromotionType.SMS_PACKAGES));
        this.addDisplayableObjectsOfType(PlanDisplayableObjectType.PLAN_DISPLAYABLE_OBJECT_TYPE_METRIC, plan, identifiers, resultMap, this.keyList.get(3));
        identifiers.clear();

        //quinta fila
        identifiers.add(new Leasings().getIdentifier());
        final ProductExchangeBenefits productExchangeBenefits = new ProductExchangeBenefits();

        //cambiazo12
        String currentIdentifier = productExchangeBenefits.getIdentifierForType(BenefitType.CAMBIAZO_12);
        // Casts on the assumption that the benefit stored under this identifier is a
        // ProductExchangeBenefits; it is listed only when present with a non-empty date.
        ProductExchangeBenefits currentProductExchangeBenefits = (ProductExchangeBenefits)plan.getBenefitsWithIdentifier(currentIdentifier);
        if (currentProductExchangeBenefits != null && !TextUtils.isEmpty(currentProductExchangeBenefits.getDate()))
        {
            identifiers.add(currentIdentifier);
        }

        //cambiazo18
        currentIdentifier = productExchangeBenefits.getIdentifierForType(BenefitType.CAMBIAZO_18);
        currentProductExchangeBenefits = (ProductExchangeBenefits)plan.getBenefitsWithIdentifier(currentIdentifier);
        if (currentProductExchangeBenefits != null && !TextUtils.isEmpty(currentProductExchangeBenefits.getDate()))
        {
            identifiers.add(currentIdentifier);
        }

        // These two identifiers are added without a date check and are still dropped later if the
        // plan holds no benefit under them.
        currentIdentifier = productExchangeBenefits.getIdentifierForType(BenefitType.CAMBIAZO_BY_CONSUMPTION);
        identifiers.add(currentIdentifier);
        currentIdentifier = productExchangeBenefits.getIdentifierForType(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS);
        identifiers.add(currentIdentifier);

        this.addDisplayableObjectsOfType(PlanDisplayableObjectType.PLAN_DISPLAYABLE_OBJECT_TYPE_BENEFIT, plan, identifiers, resultMap, this.keyList.get(4));

		return resultMap;
	}

	/**
	 * Row keys in resource order; index i names row i.
	 */
	private final List<String> keyList;

	public enum PlanDisplayableObjectType
	{
		PLAN_DISPLAYABLE_OBJECT_TYPE_METRIC,
		PLAN_DISPLAYABLE_OBJECT_TYPE_BENEFIT
	}
}
