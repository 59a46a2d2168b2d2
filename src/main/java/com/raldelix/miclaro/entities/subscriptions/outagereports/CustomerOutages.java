/*
 * Maps an outage-report response for one line: its msisdn number, its list of outage cases and a
 * third-party flag, all filled by Gson from the annotated JSON names. Each case carries a case
 * number, a closed flag, a condition, a description, date strings and its subscription categories.
 * The outer object exposes only getters, while Case also has setters so cases can be built or
 * edited in code, as in the list kept by OutageCaseListResponse.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerOutages {

    /**
     * Kept as a long. A missing value stays 0.
     */
    @SerializedName("msisdn")
    private long msisdn;

    /**
     * Stays null if the JSON has no cases key, so callers of getCases must handle null.
     */
    @SerializedName("cases")
    private ArrayList<Case> cases;

    @SerializedName("thirdParty")
    private boolean thirdParty;

    /**
     * Case is a non-static inner class, so code that creates a Case with new needs an enclosing
     * CustomerOutages instance, written as outages.new Case().
     */
    public class Case {

        @SerializedName("caseNumber")
        private long caseNumber;

        /**
         * All dates are kept as the raw strings from the JSON. Nothing here parses or checks their
         * format.
         */
        @SerializedName("closeDate")
        private String closeDate;


        @SerializedName("closed")
        private boolean closed;

        @SerializedName("condition")
        private String condition;

        @SerializedName("creationDate")
        private String creationDate;

        @SerializedName("description")
        private String description;

        @SerializedName("dueDate")
        private String dueDate;

        /**
         * Both a list of categories and a single category are mapped. They are separate fields,
         * and nothing here keeps them consistent.
         */
        @SerializedName("subscriptionCategories")
        private List<String> subscriptionCategories;

        @SerializedName("subscriptionCategory")
        private String subscriptionCategory;

        public long getCaseNumber() {
            return caseNumber;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public String getCondition() {
            return condition;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getDescription() {
            return description;
        }

        public String getDueDate() {
            return dueDate;
        }

        public List<String> getSubscriptionCategories() {
            return subscriptionCategories;
        }

        public String getSubscriptionCategory() {
            return subscriptionCategory;
        }

        public boolean isClosed() {
            return closed;
        }

        /**
         * These setters let a Case be filled without JSON, and none of them validates its value.
         */
        public void setCaseNumber(long caseNumber) {
            this.caseNumber = caseNumber;
        }

        public void setCloseDate(String closeDate) {
            this. closeDate = closeDate;
        }

        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setSubscriptionCategories(List<String> subscriptionCategories) {
            this.subscriptionCategories = subscriptionCategories;
        }

        public void setSubscriptionCategory(String subscriptionCategory) {
            this.subscriptionCategory = subscriptionCategory;
        }
    }

    public ArrayList<Case> getCases() {
        return cases;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }
}
