/*
 * Stand-in for com.google.mlkit.acceleration.internal.RunConfigSource of ML Kit's acceleration
 * library, which the registry does not serve. It lists the accelerated run configurations offered
 * for this device. This build has no acceleration service to ask, so it offers none, and
 * AccelerationManager falls back to the default configuration.
 */
package com.google.mlkit.acceleration.internal;

import android.content.Context;

import java.util.Collections;
import java.util.List;

class RunConfigSource<OptionsT extends AcceleratableDetectorOptions<OptionsT>, InputT, ResultT> {

    RunConfigSource(Context context, PipelineId pipelineId, AllowlistConfig<OptionsT> allowlistConfig,
                    AccelerationLogger<OptionsT> logger) {
    }

    List<RunConfig<OptionsT>> getRunConfigs(OptionsT defaultOptions) {
        return Collections.emptyList();
    }
}
