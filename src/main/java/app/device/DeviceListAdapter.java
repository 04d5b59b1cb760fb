/*
 * Keeps a list of scanned devices for a RecyclerView, showing each device's name and passing taps
 * to an optional listener. Devices arrive one at a time through addDevice, and clearDevices
 * empties the list. Both methods redraw the whole list. Each row's click handler keeps the device
 * that was captured when the row was bound.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.base.utils.XUtil;
import com.welraria.bluetooth.R;

import java.util.ArrayList;
import java.util.List;

import app.scan.ScannedDevice;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    public final List<ScannedDevice> devices = new ArrayList<>();
    public OnDeviceClickListener listener;

    public interface OnDeviceClickListener {
        void onDeviceClick(ScannedDevice device);
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    // 添加扫描到的设备并刷新列表
    public void addDevice(ScannedDevice device) {
        // contains relies on ScannedDevice equality, so a device reported twice is listed once. A
        // device whose name XUtil.isNotEmpty rejects is never added, so an unnamed device, for
        // example, is dropped.
        if (!devices.contains(device)) {

            String name = device.getName();
            if (XUtil.isNotEmpty(name)) {
                devices.add(device);
            }
        }
        // Runs even when nothing was added, so every visible row is refreshed.
        notifyDataSetChanged();
    }

    // 清空设备列表并刷新列表
    public void clearDevices() {
        devices.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_blt_device_list, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        ScannedDevice device = devices.get(holder.getBindingAdapterPosition());
        holder.nameView.setText(device.getName());
        // The device is captured now rather than looked up at click time, so a later clearDevices
        // does not change what an already-bound row reports.
        holder.itemView.setOnClickListener(view -> notifyDeviceClick(device, view));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    // 回调点击事件
    private void notifyDeviceClick(ScannedDevice device, View view) {
        if (listener != null) {
            listener.onDeviceClick(device);
        }
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_blt_name);
        }
    }
}
