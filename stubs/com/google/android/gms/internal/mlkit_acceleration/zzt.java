/*
 * Stand-in for an obfuscated class of ML Kit's acceleration library
 * (com.google.android.gms.internal.mlkit_acceleration.zzt), which the registry does not serve. A
 * toString helper: zza(name, value) adds a field; toString() gives "ClassName{a=1, b=null}".
 */
package com.google.android.gms.internal.mlkit_acceleration;

public final class zzt {

    private final StringBuilder fields = new StringBuilder();
    private final String className;

    zzt(String className) {
        this.className = className;
    }

    public zzt zza(String name, Object value) {
        if (fields.length() > 0) {
            fields.append(", ");
        }
        fields.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return className + "{" + fields + "}";
    }
}
