/*
 * Builds three lookup tables, each indexed by an enum constant's ordinal, that turn
 * ActionIdentifier, OutageReportDetailState and DiagnoseStatus values into small case numbers. A
 * slot left at 0 means the constant has no case.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.domain.model.DiagnoseStatus;
import com.raldelix.miclaro.domain.model.OutageReportDetailState;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;

public abstract class OutageEnumMappings
{
    /**
     * Only AUTOMATIC_DIAGNOSE maps to 1; every other ActionIdentifier slot stays 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    /**
     * Runs once when the class loads. Each array is sized by values().length, so every ordinal at
     * run time is a valid index.
     */
    static
    {
        int[] actionMapping = new int[ActionIdentifier.values().length];
        // NoSuchFieldError is swallowed, so if a named constant is absent at run time its slot
        // simply stays 0 and class loading still succeeds.
        try
        {
            actionMapping[ActionIdentifier.AUTOMATIC_DIAGNOSE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        $EnumSwitchMapping$0 = actionMapping;

        // Report states map to 1 through 5 in the order written, for example FIX_FAILED to 4 and
        // FIX_PENDING to 5.
        int[] reportStateMapping = new int[OutageReportDetailState.values().length];
        try
        {
            reportStateMapping[OutageReportDetailState.FIX_COMPLETED_SUCCESSFULLY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            reportStateMapping[OutageReportDetailState.FIX_NO_NEEDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            reportStateMapping[OutageReportDetailState.FIX_REJECTED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            reportStateMapping[OutageReportDetailState.FIX_FAILED.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            reportStateMapping[OutageReportDetailState.FIX_PENDING.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        $EnumSwitchMapping$1 = reportStateMapping;

        // Diagnose statuses map to 1 through 5 in the order written, for example TASK_ID_NOT_FOUND
        // to 4 and TASK_COMPLETED to 5.
        int[] diagnoseMapping = new int[DiagnoseStatus.values().length];
        try
        {
            diagnoseMapping[DiagnoseStatus.TASK_IN_PROGRESS.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            diagnoseMapping[DiagnoseStatus.TASK_FAILED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            diagnoseMapping[DiagnoseStatus.TASK_FAILED_SERVICE_TEST_NOT_RESPONSE_ON_TIME.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            diagnoseMapping[DiagnoseStatus.TASK_ID_NOT_FOUND.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            diagnoseMapping[DiagnoseStatus.TASK_COMPLETED.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        $EnumSwitchMapping$2 = diagnoseMapping;
    }
}
