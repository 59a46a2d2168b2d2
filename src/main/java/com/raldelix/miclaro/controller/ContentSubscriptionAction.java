package com.raldelix.miclaro.controller;

/**
 * The different type of actions that the user can perform on content subscriptions.
 */
public enum ContentSubscriptionAction {
    CANCEL_CONTENT_SUBSCRIPTION,
    CANCEL_ALL_CONTENT_SUBSCRIPTIONS,
    ACCEPT_SUBSCRIPTIONS,
    ACCEPT_ADVERTISING
}
