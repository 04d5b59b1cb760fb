/*
 * Stand-in for com.google.mlkit.acceleration.internal.AccelerationLogger of ML Kit's acceleration
 * library, which the registry does not serve. AccelerationManager only passes it on.
 */
package com.google.mlkit.acceleration.internal;

public interface AccelerationLogger<OptionsT> {
}
