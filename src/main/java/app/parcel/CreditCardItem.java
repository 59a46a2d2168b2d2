/*
 * Abstract base holding only the constant $stable, set to 0.
 */
package app.parcel;

public abstract class CreditCardItem {
    public final static int $stable = 0;
}
