/*
 * Stand-in for com.google.mlkit.acceleration.internal.BenchmarkFilter of ML Kit's acceleration
 * library, which the registry does not serve. It keeps the run configurations that may run. This
 * build cannot run mini-benchmarks, so only the configurations that need none are kept, in order.
 */
package com.google.mlkit.acceleration.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class BenchmarkFilter<OptionsT extends AcceleratableDetectorOptions<OptionsT>, InputT, ResultT> {

    BenchmarkFilter(Context context, PipelineId pipelineId,
                    MiniBenchmarkConfig<OptionsT, InputT, ResultT> miniBenchmarkConfig,
                    AccelerationLogger<OptionsT> logger) {
    }

    List<RunConfig<OptionsT>> filter(List<RunConfig<OptionsT>> runConfigs) {
        List<RunConfig<OptionsT>> kept = new ArrayList<>();
        for (RunConfig<OptionsT> config : runConfigs) {
            if (!config.isMiniBenchmarkRequired()) {
                kept.add(config);
            }
        }
        return kept;
    }
}
