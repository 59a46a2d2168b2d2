/*
 * Declares an interface that adds no members of its own to the methods it inherits from
 * MultiplePaymentsItemClickCallback.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterSelectionCallback extends MultiplePaymentsItemClickCallback
{
}
