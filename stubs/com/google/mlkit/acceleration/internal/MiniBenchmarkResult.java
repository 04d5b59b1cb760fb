/*
 * Stand-in for com.google.mlkit.acceleration.internal.MiniBenchmarkResult of ML Kit's acceleration
 * library, which the registry does not serve. RunConfig only carries it; this build runs no
 * mini-benchmark, so none is ever created.
 */
package com.google.mlkit.acceleration.internal;

public abstract class MiniBenchmarkResult {

    MiniBenchmarkResult() {
    }
}
