package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;

import java.util.ArrayList;

/**
 * Named section holding outgoing call entries.
 */
public final class OutgoingCallsSectionItem
{
    private final String sectionName;
    private final ArrayList<OutgoingCalls> outgoingCall;

    /**
     * The list is stored by reference. The field is final, but the list contents can still change.
     */
    public OutgoingCallsSectionItem(String sectionName, ArrayList outgoingCall)
    {
        this.sectionName = sectionName;
        this.outgoingCall = outgoingCall;
    }// end of the OutgoingCallsSectionItem class constructor


    public final ArrayList<OutgoingCalls> getOutgoingCalls()
    {
        return outgoingCall;
    }// end of the getOutgoingCalls() method


    public final String getSectionName()
    {
        return sectionName;
    }// end of the getSectionName() method


}// end of the OutgoingCallsSectionItem class
