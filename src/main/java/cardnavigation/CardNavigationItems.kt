package cardnavigation

import app.parcel.CreditCardItem
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

/*
 * The card the user chose on the card selection screen, typed by the transaction it goes on to.
 */

/** A card chosen to pay bills. */
data class PaymentCardItem(val card: CreditCard) : CreditCardItem()

/** A card chosen to top up a line. */
data class TopUpCardItem(val card: CreditCard) : CreditCardItem()

/** A card chosen to refill the balance of another person's line. */
data class ThirdPartyRefillCardItem(val card: CreditCard) : CreditCardItem()

/** A card chosen for any other transaction. */
data class DefaultCardItem(val card: CreditCard) : CreditCardItem()
