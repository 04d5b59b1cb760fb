/*
 * Stand-in for com.google.mlkit.acceleration.internal.PipelineId of ML Kit's acceleration library,
 * which the registry does not serve. The value type that AutoValue_PipelineId (in src) implements.
 */
package com.google.mlkit.acceleration.internal;

public abstract class PipelineId {

    PipelineId() {
    }

    public abstract String getNamespace();

    public abstract String getName();

    public abstract String getClientLibraryName();

    public abstract String getClientLibraryVersion();
}
