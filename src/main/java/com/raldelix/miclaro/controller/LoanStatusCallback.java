/*
 * Sets the loan screen's two messages, one for an available balance and one for a pending loan. On
 * success both are read from a CMS map by their CmsMessageInformation keys. On any failure both
 * come from bundled string resources.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;

import java.util.Map;

public final class LoanStatusCallback implements UseCaseExecuteCallback {

    final ClaroLoan loan;

    public LoanStatusCallback(ClaroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        Map cmsMap = (Map) response;
        ClaroLoan.setAvailableBalanceMessage(loan,
                (String) cmsMap.get(CmsMessageInformation.SERVICE_HAS_BALANCE_MESSAGE.getValue()));
        ClaroLoan.setPendingLoanMessage(loan,
                (String) cmsMap.get(CmsMessageInformation.SERVICE_HAS_A_PENDING_LOAN_MESSAGE.getValue()));
    }

    @Override
    public void onFailure(@NonNull UseCaseErrorTypes errorTypes) {
        ClaroLoan.setAvailableBalanceMessage(loan, loan.getString(R.string.available_loan_message));
        ClaroLoan.setPendingLoanMessage(loan, loan.getString(R.string.pending_loan_message));
    }
}
