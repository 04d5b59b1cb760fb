/*
 * Debug screen that lists command names from the item_options string array and writes a packet to
 * the device when an item is tapped. It shows "连接成功" once the Bluetooth api reports CONNECT, and
 * it logs only incoming notify packets whose type is 83. The scan button opens the route that
 * BltScanActivity serves. The three map helpers read the "dicData", "dataType" and "dataEnd"
 * entries with unchecked casts.
 */
package com.welraria.bluetooth.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.bluetooth.IBluetoothApi;
import com.welraria.bluetooth.R;
import com.welraria.framework.LZ;

import app.bluetooth.binding.ViewBindingBase;
import app.device.CommandListAdapter;
import app.util.LogUtils;

import com.welraria.sport.BR;
import bluetooth.protocol.PacketCodec;

import app.callback.PacketCallback;

import router.Router;

import java.util.Arrays;
import java.util.Map;

@Route(path = "/bluetooth/blt_debug_main")
public class DebugBltActivity extends BaseActivity<ViewBindingBase, BaseViewModel> implements CommandListAdapter.OnItemClickListener {
    private IBluetoothApi bluetoothApi;

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    private void receiveCmdResult(PacketCallback packetCallback) {
        // Packets of any other type are ignored.
        if (packetCallback.getType() == 83) {
            LogUtils.debug("TAG_APP_STATE", "cmdResultCMD_Get_SleepData ");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        bluetoothApi = LZ.apiNonNull(IBluetoothApi.class);
        bluetoothApi.getState().observe(this, state -> {
            if (state == IBluetoothApi.State.CONNECT) {
                binding.tvState.setText("连接成功");
            }
        });
        bluetoothApi.getNotifyData().observe(this, this::receiveCmdResult);
        bluetoothApi.init(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_blt_debug;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener((v) -> finish());
        // The route string matches the @Route path of BltScanActivity.
        binding.btnScan.setOnClickListener((v) -> Router.getInstance().build("/bluetooth/blt_debug_scan").navigation());
        RecyclerView rvCommand = binding.rvCommand;
        rvCommand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        CommandListAdapter adapter = new CommandListAdapter(Arrays.asList(getResources().getStringArray(R.array.item_options)), this);
        rvCommand.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // position is not used, so every item writes the same packet, built from (byte) 0 and an
        // empty string.
        byte[] cmd = PacketCodec.buildCommandPacket((byte) 0, "");
        bluetoothApi.write(cmd);
    }

    public Map<String, String> getData(Map<String, Object> map) {
        // An absent key returns null; a value of a different type fails only when a caller reads
        // it as a String.
        return (Map<String, String>) map.get("dicData");
    }

    public String getDataType(Map<String, Object> map) {
        // Returns null when the key is absent and throws ClassCastException when the value is not
        // a String.
        return (String) map.get("dataType");
    }

    public boolean getEnd(Map<String, Object> map) {
        // Unboxing the value throws NullPointerException when "dataEnd" is absent.
        return (boolean) map.get("dataEnd");
    }
}
