/*
 * A contract to save and later read back the last used device as a string.
 */
package app.device2;

public interface LastDeviceStore {
    void setLastDevice(String device);

    String getLastDevice();
}
