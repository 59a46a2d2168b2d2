/*
 * Pairs an array of reclamation details with an array of applied credits, both fixed at
 * construction. The getters return the same array references, so changes to their elements are
 * seen by every holder.
 */
package com.raldelix.miclaro.entities.reclamations;

import java.io.Serializable;

public class DetailSelected implements Serializable {
    private final ReclamationDetails[] reclamationDetails;
    private final AppliedCredit[] appliedCredits;
    public DetailSelected(ReclamationDetails[] reclamationDetails, AppliedCredit[] appliedCredits) {
        this.reclamationDetails = reclamationDetails;
        this.appliedCredits = appliedCredits;
    }
    public AppliedCredit[] getAppliedCredits() {
        return appliedCredits;
    }

    public ReclamationDetails[] getReclamationDetails() {
        return reclamationDetails;
    }
}
