package com.huawei.hms.support.api.client;

/**
 * Stand-in for HMS Core's com.huawei.hms.support.api.client.Result (com.huawei.hms:base), which no
 * registry serves: the base type of what an HMS API call answers, as named by the in-tree
 * Response&lt;T extends Result&gt;. Nothing in the app reads one, so it has no members.
 */
public abstract class Result {
}
