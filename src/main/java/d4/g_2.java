package d4;

import listeners.OnSumOfferTurboButtonClickListener;

/**
 * The sum-offer turbo button listener under its compiled name, as implemented by
 * ViewAllOffersClickBinder.
 */
public interface g_2 extends OnSumOfferTurboButtonClickListener {
}
