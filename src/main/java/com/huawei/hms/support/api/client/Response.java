package com.huawei.hms.support.api.client;

/**
 * The Response class is used to define response which contains result instance
 *
 * @param <T> T extends Result
 */
public class Response<T extends Result> {
    /**
     * The result instance response from HMS Core.
     */
    protected T result;
    
    public Response() {
    }
    
    /**
     * Constructor of Response
     *
     * @param result the instance of T extends Result
     */
    public Response(T result) {
        this.result = result;
    }
}
