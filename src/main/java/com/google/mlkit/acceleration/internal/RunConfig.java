/*
 * Immutable description of one way to run a pipeline: the base detector options, a configuration
 * name, whether a mini-benchmark must run and, optionally, a benchmark result. Instances are made
 * only through Builder, whose values the private constructor copies field by field, and toBuilder
 * copies them back so a changed copy can be derived. The options actually used to run come from
 * getConfiguredOptions, which stamps the configuration name onto a clone of the base options.
 */
package com.google.mlkit.acceleration.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_acceleration.zzt;
import com.google.android.gms.internal.mlkit_acceleration.zzu;

/**
 * Describes all information required to explain how to run a task in this configuration.
 */
@KeepForSdk
public class RunConfig<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
  /**
   * Read only by toBuilder here, so it travels with copies but affects no other method.
   */
  private final PipelineId pipelineId;
  private final AcceleratableDetectorOptions baseOptions;
  private final String configName;
  private final boolean miniBenchmarkRequired;
  @Nullable private final MiniBenchmarkResult miniBenchmarkResult;

  /**
   * build() applies no checks, so any field never set on the builder stays null, or false for the
   * flag.
   */
  private RunConfig(Builder<OptionsT> builder) {
    this.pipelineId = builder.pipelineId;
    this.baseOptions = builder.baseOptions;
    this.configName = builder.configName;
    this.miniBenchmarkRequired = builder.miniBenchmarkRequired;
    this.miniBenchmarkResult = builder.miniBenchmarkResult;
  }

  /** Returns the base options for this run configuration. */
  @NonNull
  public final AcceleratableDetectorOptions getBaseOptions() {
    return baseOptions;
  }

  /** Returns the fully configured options for this run configuration. */
  @NonNull
  public final AcceleratableDetectorOptions getConfiguredOptions() {
    // Each call invokes cloneWithRunConfigAssigned again rather than caching a result, always with
    // isForBenchmark false; AccelerationManager returns exactly this object as the chosen options.
    return (AcceleratableDetectorOptions)
        baseOptions.cloneWithRunConfigAssigned(configName, /* isForBenchmark= */ false);
  }

  /** Returns the mini-benchmark result of this run configuration, if any. */
  @Nullable
  public final MiniBenchmarkResult getMiniBenchmarkResult() {
    return miniBenchmarkResult;
  }

  /** Returns the configuration name. */
  @NonNull
  public final String getConfigName() {
    return configName;
  }

  /** Returns whether this is the default configuration. */
  public final boolean isDefaultConfig() {
    // Matches the same literal name AccelerationManager assigns when it falls back to the
    // defaults; a null name yields false.
    return "default_config".equals(configName);
  }

  /** Returns true if the corresponding configuration requires running mini-benchmark. */
  public final boolean isMiniBenchmarkRequired() {
    return miniBenchmarkRequired;
  }

  @Override
  @NonNull
  public final String toString() {
    // Only the name and benchmark result are printed; options, pipeline id and the required flag
    // are left out.
    zzt toStringHelper = zzu.zza("RunConfig");
    toStringHelper.zza("configName", configName);
    toStringHelper.zza("miniBenchmarkResult", miniBenchmarkResult);
    return toStringHelper.toString();
  }

  @NonNull
  public final Builder<OptionsT> toBuilder() {
    // The cast back to OptionsT is unchecked because the field is stored with the raw interface
    // type.
    return new Builder<OptionsT>()
        .setPipelineId(pipelineId)
        .setBaseOptions((OptionsT) baseOptions)
        .setConfigName(configName)
        .setMiniBenchmarkRequired(miniBenchmarkRequired)
        .setMiniBenchmarkResult(miniBenchmarkResult);
  }

  /** Creates {@link RunConfig} instances. */
  @KeepForSdk
  public static class Builder<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
    private PipelineId pipelineId;
    private AcceleratableDetectorOptions baseOptions;
    private String configName;
    private boolean miniBenchmarkRequired;
    @Nullable private MiniBenchmarkResult miniBenchmarkResult;

    public Builder() {}

    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setPipelineId(@NonNull PipelineId pipelineId) {
      this.pipelineId = pipelineId;
      return this;
    }

    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setBaseOptions(@NonNull OptionsT baseOptions) {
      this.baseOptions = baseOptions;
      return this;
    }
    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setConfigName(@NonNull String configName) {
      this.configName = configName;
      return this;
    }

    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setMiniBenchmarkRequired(boolean miniBenchmarkRequired) {
      this.miniBenchmarkRequired = miniBenchmarkRequired;
      return this;
    }

    @NonNull
    @KeepForSdk
    public Builder<OptionsT> setMiniBenchmarkResult(
        @Nullable MiniBenchmarkResult miniBenchmarkResult) {
      this.miniBenchmarkResult = miniBenchmarkResult;
      return this;
    }

    @NonNull
    @KeepForSdk
    public RunConfig<OptionsT> build() {
      return new RunConfig<OptionsT>(this);
    }
  }
}
