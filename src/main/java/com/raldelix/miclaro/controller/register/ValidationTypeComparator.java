/*
 * Orders validation types by their position in a reference list.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.types.ValidationType;

import java.util.Comparator;
import java.util.List;

public final class ValidationTypeComparator implements Comparator {

    public final List types;

    public ValidationTypeComparator(List types) {
        this.types = types;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ValidationType originalType = (ValidationType) obj;
        // Returns the difference of the two positions: with the list [A, B, C], compare(C, A) = 2
        // - 0 = 2, so C sorts after A, and a type absent from the list gets index -1 and sorts
        // first.
        return this.types.indexOf(originalType) - this.types.indexOf((ValidationType) obj2);
    }

}
