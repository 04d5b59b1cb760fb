/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). The registry serves MMKV only with Android
 * native libraries, which a JVM cannot load, so this is a small key-value store in plain Java with
 * the members this project calls (pref.MmkvPref): initialize, mmkvWithID, contains, getString,
 * getStringSet, putString, putStringSet, remove, clear and the Editor's apply/commit.
 * Each ID is one file under <files dir>/mmkv/. Like MMKV, every change is written at once, so
 * apply() and commit() have nothing left to do, and one instance is shared per ID.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences.Editor {

    private static final int TYPE_STRING = 1;
    private static final int TYPE_STRING_SET = 2;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /**
     * Sets the folder of the stores: {@code <files dir>/mmkv}. Returns that folder's path.
     */
    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getApplicationContext().getFilesDir(), "mmkv");
            rootDir.mkdirs();
        }
        return rootDir.getAbsolutePath();
    }

    /**
     * Returns the store of this ID, read from its file the first time.
     */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = values.get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public synchronized SharedPreferences.Editor putString(String key, String value) {
        // As with SharedPreferences, a null value removes the key.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        if (values == null) {
            this.values.remove(key);
        } else {
            this.values.put(key, new HashSet<>(values));
        }
        save();
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor clear() {
        values.clear();
        save();
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return putString(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return putString(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return putString(key, String.valueOf(value));
    }

    /**
     * Changes are already on disk.
     */
    @Override
    public boolean commit() {
        return true;
    }

    /**
     * Changes are already on disk.
     */
    @Override
    public void apply() {
    }

    // File format: int count, then per entry: key, type, and a string or a count of strings.
    // Strings are int length + UTF-8 bytes, so values longer than 64 KB are kept whole.
    @SuppressWarnings("unchecked")
    private void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                if (entry.getValue() instanceof Set) {
                    Set<String> set = (Set<String>) entry.getValue();
                    out.writeByte(TYPE_STRING_SET);
                    out.writeInt(set.size());
                    for (String s : set) {
                        writeString(out, s);
                    }
                } else {
                    out.writeByte(TYPE_STRING);
                    writeString(out, (String) entry.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("MMKV: cannot encode " + file, e);
        }
        // Written to a temporary file and renamed, so a crash never leaves a half-written store.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            bytes.writeTo(out);
            out.getFD().sync();
        } catch (IOException e) {
            throw new IllegalStateException("MMKV: cannot write " + tmp, e);
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                throw new IllegalStateException("MMKV: cannot replace " + file);
            }
        }
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                int type = in.readByte();
                if (type == TYPE_STRING_SET) {
                    int n = in.readInt();
                    Set<String> set = new HashSet<>();
                    for (int j = 0; j < n; j++) {
                        set.add(readString(in));
                    }
                    values.put(key, set);
                } else {
                    values.put(key, readString(in));
                }
            }
        } catch (IOException e) {
            // A damaged file loses its entries, as MMKV drops a store whose check fails.
            values.clear();
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
