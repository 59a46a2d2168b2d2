package creditcards;

/**
 * Marks a host of the card selection screen that takes the chosen card on to its transaction
 * (CreditCardSelectionActivity); the screen hands selections only to such a host.
 */
public interface CardSelectionListener {
}
