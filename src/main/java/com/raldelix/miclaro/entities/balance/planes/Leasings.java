/*
 * Groups a benefit type with an ordered list of leasing records, each describing one financed item
 * with its payment counts, amounts and dates. The list is created empty in the constructor. It
 * grows through addLeasingToList or through the list that getLeasings hands out. Leasing values
 * come from JSON via Gson annotations and expose getters only.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Leasings extends Benefits {

    private final ArrayList<Leasing> leasings;
    private BenefitType benefitType;

    public Leasings() {

        this.leasings = new ArrayList<>();
    }

    /**
     * Appends in call order; the same record may be added more than once.
     */
    public void addLeasingToList(final Leasing leasingToAdd) {

        this.leasings.add(leasingToAdd);
    }

    public BenefitType getBenefitType() {

        return this.benefitType;
    }

    @Override
    public String getIdentifier() {

        return this.getClass().getName();
    }

    /**
     * Returns the internal list itself, so changes a caller makes are seen by this object.
     */
    public ArrayList<Leasing> getLeasings() {

        return this.leasings;
    }

    public void setBenefitType(BenefitType benefitType) {

        this.benefitType = benefitType;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing Leasings.
     */
    public class Leasing implements Serializable {

        @SerializedName("donePayments")
        private int donePayments;

        @SerializedName("endDate")
        private String endDate;

        @SerializedName("itemDescription")
        private String itemDescription;

        @SerializedName("paymentAmount")
        private double paymentAmount;

        @SerializedName("remainingAmount")
        private double remainingAmount;

        @SerializedName("startDate")
        private String startDate;

        @SerializedName("totalPayments")
        private int totalPayments;

        public int getDonePayments() {

            return this.donePayments;
        }

        public String getEndDate() {

            return this.endDate;
        }

        public String getItemDescription() {

            return this.itemDescription;
        }

        public double getPaymentAmount() {

            return this.paymentAmount;
        }

        public double getRemainingAmount() {

            return this.remainingAmount;
        }

        public String getStartDate() {

            return this.startDate;
        }

        public int getTotalPayments() {

            return this.totalPayments;
        }
    }
}
