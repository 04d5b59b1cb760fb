/*
 * Stand-in for an obfuscated class of ML Kit's acceleration library
 * (com.google.android.gms.internal.mlkit_acceleration.zzah), which the registry does not serve. It
 * is a string splitter, as used by com.google.mlkit.acceleration.internal.AcceleratableDetectorOptions:
 * zzd(separator) creates one, zzc() leaves out empty parts, zze(matcher) trims each part with the
 * matcher, zzf(text) splits, and zzb(kvSeparator).zza(text) splits into a key-value map.
 */
package com.google.android.gms.internal.mlkit_acceleration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class zzah {

    private final String separator;
    private final boolean omitEmpty;
    private final zzp trimmer;

    private zzah(String separator, boolean omitEmpty, zzp trimmer) {
        if (separator.isEmpty()) {
            throw new IllegalArgumentException("The separator may not be the empty string.");
        }
        this.separator = separator;
        this.omitEmpty = omitEmpty;
        this.trimmer = trimmer;
    }

    /**
     * A splitter on this separator.
     */
    public static zzah zzd(String separator) {
        return new zzah(separator, false, null);
    }

    /**
     * The same splitter, leaving out empty parts.
     */
    public zzah zzc() {
        return new zzah(separator, true, trimmer);
    }

    /**
     * The same splitter, removing the matcher's characters from both ends of each part.
     */
    public zzah zze(zzp matcher) {
        return new zzah(separator, omitEmpty, matcher);
    }

    /**
     * A key-value splitter: entries by this splitter, key and value by kvSeparator.
     */
    public zzag zzb(String kvSeparator) {
        return new zzag(this, kvSeparator);
    }

    public Iterable<String> zzf(CharSequence text) {
        return Collections.unmodifiableList(split(text.toString()));
    }

    List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (trimmer != null) {
                part = trimmer.trimFrom(part);
            }
            if (!omitEmpty || !part.isEmpty()) {
                parts.add(part);
            }
            if (end < 0) {
                return parts;
            }
            start = end + separator.length();
        }
    }

    /**
     * Splits text into an ordered map. An entry without the key-value separator, or a key found
     * twice, is an IllegalArgumentException.
     */
    public static final class zzag {

        private final zzah entrySplitter;
        private final String kvSeparator;

        zzag(zzah entrySplitter, String kvSeparator) {
            this.entrySplitter = entrySplitter;
            this.kvSeparator = kvSeparator;
        }

        public Map<String, String> zza(CharSequence text) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String entry : entrySplitter.split(text.toString())) {
                int at = entry.indexOf(kvSeparator);
                if (at < 0 || entry.indexOf(kvSeparator, at + kvSeparator.length()) >= 0) {
                    throw new IllegalArgumentException("Chunk [" + entry + "] is not a valid entry");
                }
                String key = entry.substring(0, at);
                if (map.containsKey(key)) {
                    throw new IllegalArgumentException("Duplicate key [" + key + "] found.");
                }
                map.put(key, entry.substring(at + kvSeparator.length()));
            }
            return Collections.unmodifiableMap(map);
        }
    }
}
