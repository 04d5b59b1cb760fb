/*
 * Immutable value holding the four strings that identify a pipeline, with value-based equality,
 * hashing and a readable toString. equals accepts any PipelineId and compares through its getters,
 * so it can match other PipelineId implementations, and hashCode is built from the same four
 * fields so equal ids hash alike.
 */
package com.google.mlkit.acceleration.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

final class AutoValue_PipelineId extends PipelineId {

  private final String namespace;

  private final String name;

  private final String clientLibraryName;

  private final String clientLibraryVersion;

  /**
   * No null checks are made here, but equals and hashCode call methods on every field, so each
   * argument must be non-null for those to work.
   */
  AutoValue_PipelineId(
      String namespace,
      String name,
      String clientLibraryName,
      String clientLibraryVersion) {
    this.namespace = namespace;
    this.name = name;
    this.clientLibraryName = clientLibraryName;
    this.clientLibraryVersion = clientLibraryVersion;
  }

  @KeepForSdk
  @Override
  public String getClientLibraryName() {
    return clientLibraryName;
  }

  @KeepForSdk
  @Override
  public String getClientLibraryVersion() {
    return clientLibraryVersion;
  }

  @KeepForSdk
  @Override
  public String getName() {
    return name;
  }

  @KeepForSdk
  @Override
  public String getNamespace() {
    return namespace;
  }

  @Override
  public String toString() {
    return "PipelineId{"
        + "namespace=" + namespace + ", "
        + "name=" + name + ", "
        + "clientLibraryName=" + clientLibraryName + ", "
        + "clientLibraryVersion=" + clientLibraryVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PipelineId) {
      PipelineId that = (PipelineId) o;
      return this.namespace.equals(that.getNamespace())
          && this.name.equals(that.getName())
          && this.clientLibraryName.equals(that.getClientLibraryName())
          && this.clientLibraryVersion.equals(that.getClientLibraryVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each field multiplies the running value by 1000003 and XORs in its hash, in
    // declaration order, with int overflow wrapping silently; after the first field h$ is 1000003
    // ^ namespace.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= namespace.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= clientLibraryName.hashCode();
    h$ *= 1000003;
    h$ ^= clientLibraryVersion.hashCode();
    return h$;
  }
}
