/*
 * Orders transaction types alphabetically by their localized titles, placing types without a title
 * last.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.TransactionType;

import java.util.Comparator;

public final class TransactionTypeTitleComparator implements Comparator
{
    final RegisteredServiceSummaryOptions options;

    public TransactionTypeTitleComparator(final RegisteredServiceSummaryOptions options)
    {
        this.options = options;
    }

    @Override
    public int compare(final Object lhs, final Object rhs)
    {
        // This is a raw Comparator, so any element that is not a TransactionType throws
        // ClassCastException.
        final TransactionType leftType  = (TransactionType) lhs;
        final TransactionType rightType = (TransactionType) rhs;

        final int leftTypeStringId  = leftType.getTitleResourceId();
        final int rightTypeStringId = rightType.getTitleResourceId();

        // A type with title id 0 has no string; such types compare equal to each other and sort after titled types.
        if(leftTypeStringId != 0 && rightTypeStringId != 0)
        {
            final String leftTypeName  = options.getString(leftTypeStringId);
            final String rightTypeName = options.getString(rightTypeStringId);
            // String.compareTo is case-sensitive and compares UTF-16 code units rather than locale
            // rules. For example, "Zona" sorts before "agua" because 'Z' is below 'a'.
            return leftTypeName.compareTo(rightTypeName);
        }
        if(leftTypeStringId != 0)
        {
            return -1;
        }
        if(rightTypeStringId != 0)
        {
            return 1;
        }
        return 0;
    }
}
