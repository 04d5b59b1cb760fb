package app.scan;

/**
 * A Bluetooth LE device found by a scan: its advertised name, MAC address and signal strength.
 * BluetoothApiImpl posts one per named scan result, BltScanActivity lists them and stores the
 * chosen one as JSON in LastDeviceStore. Two results are the same device when their addresses
 * match, whatever their name or rssi.
 */
public class ScannedDevice {

    private String name;
    private String address;
    private int rssi;

    public ScannedDevice() {
    }

    public ScannedDevice(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScannedDevice)) {
            return false;
        }
        String other = ((ScannedDevice) o).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
