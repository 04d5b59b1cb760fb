/*
 * Chooses the options a detector should run with on a worker thread: a RunConfigSource built from
 * the allowlist config proposes run configurations for the default options, a BenchmarkFilter
 * built from the mini-benchmark config narrows that list, and the first remaining entry supplies
 * the configured options. Both helpers are built once per manager and reused on every call.
 */
package com.google.mlkit.acceleration.internal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_acceleration.zzca;

import java.util.List;

/** An internal manager to drive GMS acceleration core library behavior. */
@KeepForSdk
public abstract class AccelerationManager<OptionsT extends AcceleratableDetectorOptions<OptionsT>, InputT, ResultT> {
  private final RunConfigSource<OptionsT, InputT, ResultT> runConfigSource;
  private final BenchmarkFilter<OptionsT, InputT, ResultT> benchmarkFilter;

  @KeepForSdk
  public AccelerationManager(
      @NonNull Context context,
      @NonNull PipelineId pipelineId,
      @NonNull AllowlistConfig<OptionsT> allowlistConfig,
      @NonNull MiniBenchmarkConfig<OptionsT, InputT, ResultT> miniBenchmarkConfig,
      @NonNull AccelerationLogger<OptionsT> accelerationLogger) {
    // Both helpers share the context, pipeline id and logger; the allowlist goes only to the
    // source and the mini-benchmark config only to the filter.
    this.runConfigSource =
        new RunConfigSource<OptionsT, InputT, ResultT>(
            context, pipelineId, allowlistConfig, accelerationLogger);
    this.benchmarkFilter =
        new BenchmarkFilter<OptionsT, InputT, ResultT>(
            context, pipelineId, miniBenchmarkConfig, accelerationLogger);
  }

  /**
   * Returns the best configured options to run the task given the default {@code OptionsT}.
   *
   * <p>This method should be called in a background thread.
   */
  @NonNull
  @WorkerThread
  @KeepForSdk
  public OptionsT getBestConfiguredOptions(@NonNull OptionsT defaultOptions) {
    zzca.zza();
    List<RunConfig<OptionsT>> unfilteredRunConfigs = runConfigSource.getRunConfigs(defaultOptions);
    List<RunConfig<OptionsT>> filteredRunConfigs = benchmarkFilter.filter(unfilteredRunConfigs);
    // An empty filtered list, for whatever reason, falls back to the defaults; the clone is marked
    // not for benchmark, the same flag RunConfig.getConfiguredOptions uses.
    if (filteredRunConfigs.isEmpty()) {
      if (Log.isLoggable("AccelerationManager", Log.DEBUG)) {
        Log.d("AccelerationManager", "getBestConfiguredOptions: fall back to default config");
      }
      return defaultOptions.cloneWithRunConfigAssigned("default_config", false);
    }
    if (Log.isLoggable("AccelerationManager", Log.DEBUG)) {
      String prefix = "getBestConfiguredOptions: ";
      String configName = String.valueOf(filteredRunConfigs.get(0).getConfigName());
      Log.d("AccelerationManager", configName.length() != 0 ? prefix.concat(configName) : new String(prefix));
    }
    // Only index 0 is used, so the order the filter returns decides which configuration wins; the
    // cast is unchecked because getConfiguredOptions returns the raw interface type.
    return (OptionsT) filteredRunConfigs.get(0).getConfiguredOptions();
  }
}
