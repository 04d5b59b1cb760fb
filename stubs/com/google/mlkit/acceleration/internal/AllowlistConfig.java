/*
 * Stand-in for com.google.mlkit.acceleration.internal.AllowlistConfig of ML Kit's acceleration
 * library, which the registry does not serve. AccelerationManager only passes it on.
 */
package com.google.mlkit.acceleration.internal;

public interface AllowlistConfig<OptionsT> {
}
