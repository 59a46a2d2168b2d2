/*
 * Lists the data packet sharing requests, with NO_REQUEST standing for none.
 */
package com.raldelix.miclaro.controller;

public enum DataPacketSharingRequest
{
    GET_DATA_PACKET_SHARING_INFORMATION, GET_DATA_PACKET_SHARING_SERVICE_COST, NO_REQUEST
}
