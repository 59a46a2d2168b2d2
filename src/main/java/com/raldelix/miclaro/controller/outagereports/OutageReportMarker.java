package com.raldelix.miclaro.controller.outagereports;

/**
 * Marker interface.
 */
public interface OutageReportMarker {}
