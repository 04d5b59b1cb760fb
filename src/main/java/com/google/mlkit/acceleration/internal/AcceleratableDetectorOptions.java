package com.google.mlkit.acceleration.internal;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_acceleration.zzah;
import com.google.android.gms.internal.mlkit_acceleration.zzp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Represents GMS detector options which contains the necessary interface to be taking advantage to
 * the GMS acceleration core library.
 */
@KeepForSdk
public interface AcceleratableDetectorOptions<OptionsT> {
  /**
   * Creates a new instance of a subclass from this encoded string.
   *
   * <p>This must be the exact inverse operation of {@link #encode()}.
   */
  @NonNull
  @KeepForSdk
  OptionsT decode(@NonNull String encodedOptions);

  /**
   * Returns the encoded string representing all options included in this detector options subclass.
   */
  @NonNull
  @KeepForSdk
  String encode();

  /**
   * Returns all preferred hardware configs of this detector. For example, some detectors may prefer
   * GPU, some may prefer NNAPI ...
   */
  @NonNull
  @KeepForSdk
  int[] getPreferredHardwareConfigs();

  /**
   * Returns the name of the {@link RunConfig} that this detector uses to control how to accelerate
   * itself.
   */
  @Nullable
  @KeepForSdk
  String getRunConfigName();

  /** Returns if the current detector options instance are generated for a mini benchmark run. */
  @KeepForSdk
  boolean isForBenchmark();

  /**
   * Creates a new copy of this {@link #AcceleratableDetectorOptions} based off this instance with
   * some new {@link RunConfig} information assigned since we got the best {@link RunConfig} per
   * client request and it is actually ready to run.
   *
   * @param isForBenchmark indicates whether the generated {@link #AcceleratableDetectorOptions} is
   *     used for a benchmark run.
   */
  @NonNull
  @KeepForSdk
  OptionsT cloneWithRunConfigAssigned(@NonNull String runConfigName, boolean isForBenchmark);

  /**
   * Helper class to be used by the {@link #encode()} method of {@link #AcceleratableDetectorOptions}
   * implementations.
   */
  @KeepForSdk
  class KeyValueEncoder {
    /**
     * Pairs are kept in insertion order, and encode() emits them in that order. A key added twice
     * is emitted twice.
     */
    private final List<Pair<String, String>> pairs = new ArrayList<>();

    /** Creates a new KeyValueEncoder instance. */
    @NonNull
    @KeepForSdk
    public static KeyValueEncoder newInstance() {
      return new KeyValueEncoder();
    }

    @NonNull
    @KeepForSdk
    public KeyValueEncoder addString(@NonNull String key, @Nullable String value) {
      // A null value is left out entirely, so on decode the key reads as null, the same as a key
      // that was never added.
      if (value != null) {
        pairs.add(new Pair<>(key, value));
      }
      return this;
    }

    @NonNull
    @KeepForSdk
    public KeyValueEncoder addBoolean(@NonNull String key, boolean value) {
      return addString(key, String.valueOf(value));
    }

    @NonNull
    @KeepForSdk
    public KeyValueEncoder addInt(@NonNull String key, int value) {
      return addString(key, String.valueOf(value));
    }

    @NonNull
    @KeepForSdk
    public KeyValueEncoder addIntArray(@NonNull String key, @Nullable int[] value) {
      if (value == null) {
        return this;
      }
      StringBuilder stringBuilder = new StringBuilder();
      for (int num : value) {
        // Every element is followed by the separator, the last one included, so {1, 2} becomes "1
        // , 2 , ". An empty array becomes an empty string, not a missing key.
        stringBuilder.append(num).append(KeyValueDecoder.ARRAY_ELEMENT_SEPARATOR);
      }
      return addString(key, stringBuilder.toString());
    }

    /**
     * Returns the encoded string representing all encoded key-value pairs.
     *
     * <p>This is like a {@link StringBuilder#toString()} method.
     */
    @NonNull
    @KeepForSdk
    public String encode() {
      StringBuilder stringBuilder = new StringBuilder();
      for (Pair<String, String> pair : pairs) {
        // Example: addInt("a", 1).addBoolean("b", true) encodes as "a == 1 && b == true && ".
        // Nothing is escaped, so keys and values must not contain " && ", " == " or, in arrays, "
        // , " if they are to decode the same way.
        stringBuilder
            .append(pair.first)
            .append(KeyValueDecoder.KEY_VALUE_ASSIGNMENT)
            .append(pair.second)
            .append(KeyValueDecoder.KEY_VALUE_PAIR_SEPARATOR);
      }
      return stringBuilder.toString();
    }
  }

  /**
   * Helper class to be used by the implementation of the {@link #decode(String)} method inside
   * {@link #AcceleratableDetectorOptions} implementations.
   */
  @KeepForSdk
  class KeyValueDecoder {
    /**
     * The encoder uses these same constants, so changing one changes both the written format and
     * the parsing of it.
     */
    private static final String KEY_VALUE_PAIR_SEPARATOR = " && ";
    private static final String KEY_VALUE_ASSIGNMENT = " == ";

    private static final String ARRAY_ELEMENT_SEPARATOR = " , ";

    private final Map<String, String> map;

    private KeyValueDecoder(String encodedString) {
      map =
          zzah.zzd(KEY_VALUE_PAIR_SEPARATOR)
              .zzc()
              .zzb(KEY_VALUE_ASSIGNMENT)
              .zza(encodedString);
    }

    /** Creates a new KeyValueDecoder instance from the encoded String. */
    @KeepForSdk
    @NonNull
    public static KeyValueDecoder newInstance(@NonNull String encodedString) {
      return new KeyValueDecoder(encodedString);
    }

    @KeepForSdk
    @Nullable
    public String getString(@NonNull String key) {
      return map.get(key);
    }

    @KeepForSdk
    @Nullable
    public Boolean getBoolean(@NonNull String key) {
      String value = getString(key);
      if (value == null) {
        return null;
      }
      // Only the exact lowercase "true" or "false" are accepted. Any other text, such as "TRUE" or
      // "1", gives null rather than false.
      if (Boolean.TRUE.toString().equals(value)) {
        return true;
      }
      if (Boolean.FALSE.toString().equals(value)) {
        return false;
      }
      return null;
    }

    @KeepForSdk
    @Nullable
    public Integer getInt(@NonNull String key) {
      return parseIntOrNull(getString(key));
    }

    @KeepForSdk
    @Nullable
    public int[] getIntArray(@NonNull String key) {
      String arrayValue = getString(key);
      if (arrayValue == null) {
        return null;
      }
      Iterable<String> elements =
          zzah.zzd(ARRAY_ELEMENT_SEPARATOR)
              .zze(zzp.zzb())
              .zzc()
              .zzf(arrayValue);
      // If any element fails to parse, the whole array is null, never a partial array.
      List<Integer> ints = new ArrayList<>();
      for (String element : elements) {
        Integer value = parseIntOrNull(element);
        if (value == null) {
          return null;
        }
        ints.add(value);
      }
      // This unboxes the collected Integers into a primitive int array of the same length and
      // order.
      Object[] objectArray = ints.toArray();
      int[] array = new int[objectArray.length];
      for (int i = 0; i < array.length; i++) {
        array[i] = ((Number) Objects.requireNonNull(objectArray[i])).intValue();
      }
      return array;
    }

    @Nullable
    private static Integer parseIntOrNull(@Nullable String value) {
      // A missing value gives null with no logging. Text that parseInt rejects gives null too,
      // including values that overflow int, such as "2147483648". That case is logged only when
      // DEBUG is loggable for this tag.
      if (value == null) {
        return null;
      }
      try {
        return Integer.parseInt(value);
      } catch (NumberFormatException e) {
        if (Log.isLoggable("AcceleratableOptions", Log.DEBUG)) {
          String prefix = "Value cannot be parsed to int: ";
          String valueString = String.valueOf(value);
          Log.d("AcceleratableOptions", valueString.length() != 0 ? prefix.concat(valueString) : new String(prefix));
        }
        return null;
      }
    }
  }
}
