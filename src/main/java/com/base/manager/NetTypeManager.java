/*
 * Holds two process-wide flags behind an eagerly created singleton that setInstance can replace.
 * While isConnDevice is true, BaseNetworkModel fails each execute call at once with DEVICE_NET_MSG
 * as the message. BasePresenter matches that message and shows a hint dialog on each such failure
 * until its confirm button sets isShowHintDialog.
 */
package com.base.manager;

/**
 * 网络状态管理
 */
public class NetTypeManager {

    /**
     * 网络类型
     */
    public static final String DEVICE_NET_MSG = "Device network";

    /**
     * 连接设备
     */
    private boolean isConnDevice = false;

    /**
     * 是否提示
     */
    private boolean isShowHintDialog = false;

    private static volatile NetTypeManager instance = new NetTypeManager();

    public static synchronized NetTypeManager getInstance() {
        return instance;
    }

    /**
     * 是否连接设备
     *
     * @return
     */
    public boolean isConnDevice() {
        return isConnDevice;
    }

    /**
     * 设置连接设备
     *
     * @param connDevice
     */
    public void setConnDevice(boolean connDevice) {
        isConnDevice = connDevice;
    }

    /**
     * 单例
     *
     * @param instance
     */
    public static void setInstance(NetTypeManager instance) {
        NetTypeManager.instance = instance;
    }

    /**
     * 是否展示
     *
     * @return
     */
    public boolean isShowHintDialog() {
        return isShowHintDialog;
    }

    /**
     * 设置是否展示
     *
     * @param showHintDialog
     */
    public void setShowHintDialog(boolean showHintDialog) {
        isShowHintDialog = showHintDialog;
    }


}
