/*
 * Collects outage cases in a list that starts empty rather than null. There is no setter, so
 * callers add cases through the returned list itself.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import java.util.ArrayList;
import java.util.List;

public class OutageCaseListResponse {

    private final List<CustomerOutages.Case> cases;

    public OutageCaseListResponse() {
        cases = new ArrayList<>();
    }

    public List<CustomerOutages.Case> getCases() {
        return cases;
    }
}
