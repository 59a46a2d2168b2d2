package com.raldelix.miclaro.application.configuration;

// Callback for configuration updates
public interface ConfigurationCallback{

    /** The setting was saved: the row showing it is refreshed. */
    void onItemChanged();

    /** The setting could not be saved: the settings are loaded again. */
    void onReloadRequested();
}
