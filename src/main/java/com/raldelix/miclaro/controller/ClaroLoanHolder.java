/*
 * Wraps one ClaroLoan so it can be passed wherever a LoanHolder is expected.
 */
package com.raldelix.miclaro.controller;

public final class ClaroLoanHolder implements LoanHolder {
    final ClaroLoan loan;

    public ClaroLoanHolder(ClaroLoan loan) {

        this.loan = loan;
    }

    /** The loan screen held. */
    public ClaroLoan getClaroLoan() {
        return loan;
    }
}
