/*
 * Saves and reads the last device as a string through BasePref. getBaseName supplies
 * PrefKeys.baseName, and the value is stored under PrefKeys.lastKey. Reading returns an empty
 * string when nothing has been saved.
 */
package app.device2;

import pref.BasePref;

public class BluetoothPrefs extends BasePref
    implements LastDeviceStore {
    public BluetoothPrefs() {
        super("");
    }

    @Override
    public String getBaseName() {
        return PrefKeys.baseName;
    }

    @Override
    public void setLastDevice(String device) {
        putString(PrefKeys.lastKey, device);
    }

    @Override
    public String getLastDevice() {
        return getString(PrefKeys.lastKey, "");
    }
}
