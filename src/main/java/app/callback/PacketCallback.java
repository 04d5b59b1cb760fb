package app.callback;

import java.util.Map;

/**
 * One notification from the connected band, as BluetoothApiImpl.notifyOut builds it: the GATT
 * action, the command type (first data byte, -1 for non-data actions), the device address,
 * whether the transfer is complete and an error text. PacketCodec hands the parsed values to
 * {@link #onData(Map)}, which keeps them as the extras.
 */
public class PacketCallback {

    private String action;
    private int type;
    private String address;
    private boolean complete;
    private String error;
    private Map<String, Object> extras;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Receives the values parsed from one packet and keeps them as the extras.
     */
    public void onData(Map<String, Object> data) {
        this.extras = data;
    }
}
