/*
 * Holds the store name and key that BluetoothPrefs uses. Both are public and non-final, so either
 * can be reassigned.
 */
package app.device2;

public class PrefKeys {
    public static String baseName = "bluetooth";
    public static String lastKey = "las";
}
