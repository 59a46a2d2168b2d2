package com.raldelix.miclaro.fragments.amazon;

/**
 * Empty marker interface that declares no methods; implementing it only adds a type.
 */
public interface AmazonFragmentTag {

}
