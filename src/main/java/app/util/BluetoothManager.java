/*
 * Wraps the default BluetoothAdapter to list bonded and connected devices, ask for Bluetooth to be
 * enabled, and start or cancel discovery. It also routes system Bluetooth broadcasts to a
 * listener. A manager holds at most one BluetoothReceiver, created on the first register call and
 * reused after that with the new listener. unregister detaches that receiver and clears its
 * listener, after which onReceive drops every broadcast. Each adapter operation first checks that
 * an adapter exists, and most swallow exceptions, so failure shows only as a false return or not
 * at all.
 */
package app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.sysinfo.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *  蓝牙设备管理工具类
 */

public class BluetoothManager {

    private static final String TAG = "p";

    /**
     * Request code passed to startActivityForResult when asking the user to enable Bluetooth, so
     * the activity's onActivityResult can match the reply.
     */
    private final int requestCode = 2;

    /**
     * Created lazily by register and kept afterwards, so the same instance can be unregistered
     * later.
     */
    private BluetoothReceiver receiver = null;

    /**
     * Turns framework Bluetooth broadcasts into Listener callbacks. Only the seven actions handled
     * in onReceive reach the listener; the other registered actions are received but ignored.
     */
    public static final class BluetoothReceiver extends BroadcastReceiver {

        /**
         * Callbacks run on the main thread, because register passes no handler to
         * registerReceiver.
         */
        public interface Listener{
            void onPairingRequest();
            void onAclConnected(BluetoothDevice connectDevice);
            void onAclDisconnected(BluetoothDevice disConnectDevice);
            void onDiscoveryStarted();
            void onDiscoveryFinished();
            void onDeviceFound(BluetoothDevice device);
            void onBondStateChanged(int bondState, BluetoothDevice device);
        }

        private Listener listener;

        public BluetoothReceiver(Listener listener){
            this.listener = listener;
        }

        /**
         * Registers for device, bonding, ACL, discovery and adapter-state actions. Any exception
         * is swallowed, so the caller gets no sign of whether registration happened.
         */
        public void register(Context context){
            try {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                filter.addAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
                context.registerReceiver(this, filter);
            }catch (Exception e){}
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /**
         * The listener is cleared only if unregisterReceiver succeeds; if that call throws, the
         * old listener stays set.
         */
        public void unregister(Context context){
            try {
                context.unregisterReceiver(this);
                listener = null;
            }catch(Exception e){}
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null listener means the receiver was unregistered, or was built or reset with
            // null, and every broadcast is then dropped.
            if (listener == null){
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)){
                return;
            }
            switch (action){
                case BluetoothDevice.ACTION_FOUND:
                    //搜索到蓝牙设备
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null || listener == null){
                        return;
                    }
                    // Only devices whose major class is one of the six listed below are reported.
                    // For example, a wearable or health device is found but never passed to the
                    // listener.
                    BluetoothClass btclass = device.getBluetoothClass();
                    int major = btclass.getMajorDeviceClass();
                    //音视频设备 外围设备 成像设备 未分类设备 手机 电脑
                    if (major == BluetoothClass.Device.Major.AUDIO_VIDEO ||
                            major == BluetoothClass.Device.Major.PERIPHERAL ||
                            major == BluetoothClass.Device.Major.IMAGING ||
                            major == BluetoothClass.Device.Major.UNCATEGORIZED ||
                            major == BluetoothClass.Device.Major.PHONE||
                            major == BluetoothClass.Device.Major.COMPUTER){
                        listener.onDeviceFound(device);
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    //蓝牙设备配对关系改变的行为
                    BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (btDevice == null){
                        return;
                    }
                    // The bond state is read from the device object itself, not from the intent's
                    // bond-state extra.
                    listener.onBondStateChanged(btDevice.getBondState(), btDevice);
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    // 底层链路已连接时
                    if (listener != null) {
                        // The device extra is passed through without a null check, so the listener
                        // may receive null.
                        listener.onAclConnected(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // 断开底层连接后
                    if (listener != null) {
                        listener.onAclDisconnected(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:  //开始扫描
                    listener.onDiscoveryStarted();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: //扫描结束
                    listener.onDiscoveryFinished();
                    break;
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    listener.onPairingRequest();
                    break;
            }
        }
    }

    /**
     * 获取蓝牙适配器
     */
    private BluetoothAdapter getAdapter(){
        // Returns null on hardware without Bluetooth, which is why every caller checks it.
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 获取已绑定蓝牙设备列表
     */
    public List<BluetoothDevice> getBondedDevices(){
        // Returns an empty list, never null, when the adapter is missing or turned off. Otherwise
        // it keeps only devices whose current state is BOND_BONDED, leaving out any that are still
        // bonding.
        List<BluetoothDevice> deviceList = new ArrayList<>();
        BluetoothAdapter adapter =getAdapter();
        if (adapter != null && adapter.isEnabled()){
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null && bondedDevices.size() > 0){
                Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                BluetoothDevice bluetoothDevice;
                while (iterator.hasNext()){
                    bluetoothDevice = iterator.next();
                    if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED){
                        deviceList.add(bluetoothDevice);
                    }
                }
            }
        }
        return deviceList;
    }

    /**
     * 判断绑定设备中是否有设备处于连接状态（首先蓝牙开启且状态为BluetoothAdapter.STATE_CONNECTED）
     */
    public boolean isAnyDeviceConnected(){
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            try {
                // getConnectionState is not public API, so it is looked up by reflection. If the
                // lookup or the call throws, the catch returns false.
                Method isConnectedMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
                isConnectedMethod.setAccessible(true);
                // 2 is BluetoothAdapter.STATE_CONNECTED. Any other adapter state returns false
                // without checking individual devices.
                if ((Integer) isConnectedMethod.invoke(adapter, (Object[]) null) == 2) {// 连接状态
                    List<BluetoothDevice> pairedDevices = getBondedDevices();
                    pairedDevices.size();
                    for(BluetoothDevice bluetoothDevice : pairedDevices) {
                        // 当前设备是否连接上蓝牙
                        Method method = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                        isConnectedMethod.setAccessible(true);
                        // Returns true at the first bonded device that reports it is connected. If
                        // none does, control falls through to the false below.
                        boolean isConnected = (boolean) method.invoke(bluetoothDevice, (Object[]) null);
                        if (isConnected) {
                            return true;
                        }
                    }
                }
                return false;
            }catch (Exception e){
                e.toString();
                return false;
            }
        }
        return false;
    }

    /**
     * 判断蓝牙是否可用
     */
    public boolean isBluetoothEnabled(){
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null){
            return false;
        }
        return adapter.isEnabled();
    }

    /**
     * 请求开启蓝牙
     */
    public boolean requestEnable(Activity activity){
        // Starts as true, so an adapter that is already enabled returns true without showing
        // anything. Only a null activity while Bluetooth is off gives false.
        boolean suc = true;
        if (!isBluetoothEnabled()) {
            if (activity == null) {
                suc = false;
            } else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // true here means the enable prompt was launched, not that the user accepted it.
                // The answer arrives in the activity's onActivityResult with request code 2.
                activity.startActivityForResult(intent, requestCode);
                suc = true;
            }
        }
        return suc;
    }

    /**
     * 注册广播接收
     */
    public void register(Context ctx, BluetoothReceiver.Listener listener){
        try {
            // Reusing the receiver keeps one instance per manager. Calling register twice without
            // unregister in between replaces the listener and calls registerReceiver again.
            if (receiver == null) {
                receiver = new BluetoothReceiver(listener);
            } else {
                receiver.setListener(listener);
            }
            receiver.register(ctx);
        } catch (Exception e){}
    }

    /**
     * 扫描设备
     *
     * @return 是否发起成功
     */
    public boolean startDiscovery(){
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()){
            return false;
        } else {
            try {
                // Returns true without restarting when a scan is already running, so an ongoing
                // scan is not reset.
                if (adapter.isDiscovering()) {
                    return true;
                }
                // The result of adapter.startDiscovery is not checked and exceptions are
                // swallowed, so true means only that the adapter was present and enabled.
                adapter.startDiscovery();
            }catch (Exception e){}
            return true;
        }
    }

    /**
     * 停止扫描
     *
     * @return 是否执行成功
     */
    public boolean stopDiscovery(){
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()){
            return false;
        } else {
            try {
                // Cancelling when no scan is running is not treated as an error; true is returned
                // whenever the adapter is present and enabled.
                adapter.cancelDiscovery();
            } catch (Exception e) {}
            return true;
        }
    }

    /**
     * 反注册蓝牙搜索广播接收
     */
    public void unregister(Context ctx){
        // Nothing to undo if register was never called.
        if (receiver == null){
            return;
        }
        try {
            receiver.unregister(ctx);
        } catch (Exception e){}
    }


    /**
     * A no-op Listener. Callers can pass it to register, or extend it and override only the
     * callbacks they need.
     */
    public static class EmptyListener implements BluetoothReceiver.Listener{
        @Override
        public void onPairingRequest() {
        }

        @Override
        public void onAclConnected(BluetoothDevice connectDevice) {
        }

        @Override
        public void onAclDisconnected(BluetoothDevice disConnectDevice) {
        }

        @Override
        public void onDiscoveryStarted() {
        }

        @Override
        public void onDiscoveryFinished() {
        }

        @Override
        public void onDeviceFound(BluetoothDevice device) {

        }

        @Override
        public void onBondStateChanged(int bondState, BluetoothDevice device) {

        }

    }

}
