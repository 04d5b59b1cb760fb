/*
 * On sign-out, runs the base handler, then disconnects the Bluetooth API and clears the cache held
 * by the owning BluetoothInitTask.
 */
package bluetooth.protocol;

import app.session.SessionObserverAdapter;

/**
 * 会话登出监听器。
 *
 * 登出时释放蓝牙 API 并清空缓存。
 *
 */
class SignOutObserver extends SessionObserverAdapter {

    private final BluetoothInitTask owner;

    public SignOutObserver(BluetoothInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSignOut(int exitType) {
        super.onSignOut(exitType);
        owner.bluetoothApi.disconnect();
        owner.dataCache.clear();
    }
}
