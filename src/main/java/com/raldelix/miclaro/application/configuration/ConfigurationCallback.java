package com.raldelix.miclaro.application.configuration;

// Marker interface for configuration update callbacks
public interface ConfigurationCallback{

}
