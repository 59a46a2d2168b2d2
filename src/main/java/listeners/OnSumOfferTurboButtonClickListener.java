package listeners;

/**
 * The handler of the "turbo" button of a summed data offer, handed through the service summary
 * adapters back to the screen that shows them (ViewAllOffersClickBinder, which reaches the
 * activity).
 */
public interface OnSumOfferTurboButtonClickListener {
}
