package com.welraria.bluetooth;

import android.content.Context;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import app.livedata2.FlagLiveData;
import app.scan.ScannedDevice;
import app.callback.PacketCallback;

/**
 * 用于和手环之类的设备链接mvvm总线通信 状态和 数据通过livedata实现
 */
public interface IBluetoothApi {

    /**
     * Delivered through getState(). connect(), write() and the scan calls return nothing. Callers
     * learn about a connection or failure by observing getState(), and about received data by
     * observing getNotifyData().
     */
    enum State {
        /**
         * 已经连接
         */
        CONNECT,
        /**
         * 蓝牙设备空闲状态
         */
        READY,

        /**
         * 已经关闭
         */
        CLOSE,

        /**
         * 没有权限
         */
        NO_PERMISSION,

        /**
         * 正在连接
         */
        CONNECTING,

        /**
         * 连接失败
         */
        CONNECT_FAIL,

        /**
         * 连接断开
         */
        DISCONNECT,
    }


    /**
     * 初始化一些设置
     * @param activity
     */
    void init(Context activity);


    /**
     * 开始扫描
     * @param callBack
     */
    void startScan(ScanCallback callBack);

    /**
     * 连接蓝牙
     * @param context
     * @param deviceAddress
     */
    void connect(Context context, String deviceAddress);


    /***
     * 获取扫描结果
     * @return
     */
    FlagLiveData<ScannedDevice> getScanResults();

    /**
     * 停止扫描
     */
    void stopScan(ScanCallback callBack);

    /**
     * 发送写入请求
     * @param data
     */
    void write(byte[] data);

    /**
     * 链接状态
     */
    FlagLiveData<State> getState();

    /**
     * 获取notify数据
     * @return
     */
    FlagLiveData<PacketCallback> getNotifyData();


}
