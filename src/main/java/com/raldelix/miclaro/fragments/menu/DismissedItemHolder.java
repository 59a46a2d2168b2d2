/*
 * Pairs a dismissed adapter item with the list position it held.
 */
package com.raldelix.miclaro.fragments.menu;

public final class DismissedItemHolder {
    com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2 dismissedItem;
    int position;
}
