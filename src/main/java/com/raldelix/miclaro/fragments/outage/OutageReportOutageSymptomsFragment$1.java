package com.raldelix.miclaro.fragments.outage;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic ArrayList<OutageGroupedConfigurations> type so Gson can deserialize that
 * list.
 */
class OutageReportOutageSymptomsFragment$1 extends TypeToken<ArrayList<OutageGroupedConfigurations>>{
    final OutageSymptomsFragment outerFragment;

    public OutageReportOutageSymptomsFragment$1(OutageSymptomsFragment fragment)
    {
        super();
        this.outerFragment = fragment;
    }
}
