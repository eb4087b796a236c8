/*
 * Keeps one device-info result in memory and mirrors it to a disk cache under KEY_CACHE, so it can
 * be reloaded later. The getter fills the memory copy from disk on first use, the setter writes
 * both copies, and the two checks read only the memory copy.
 */
package com.ixmenix.drivingguard.android.manager;

import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.ixmenix.drivingguard.android.bean.DeviceInfoResult;

/**
 * 设备信息管理
 */

public class DeviceInfoManager {

    public static final String KEY_CACHE = "deviceInfo";

    private static volatile DeviceInfoManager instance = new DeviceInfoManager();

    public static synchronized DeviceInfoManager getInstance() {
        return instance;
    }

    private DeviceInfoResult deviceInfoResult;

    /**
     * Returns the field when set; otherwise reads the disk entry, which is still null if nothing
     * was stored.
     */
    public DeviceInfoResult getDeviceInfoResult() {
        if (deviceInfoResult != null) {
            return deviceInfoResult;
        }
        deviceInfoResult = (DeviceInfoResult) CacheDiskStaticUtils.getSerializable(KEY_CACHE);
        return deviceInfoResult;
    }

    public void setDeviceInfoResult(DeviceInfoResult deviceInfoResult) {
        this.deviceInfoResult = deviceInfoResult;
        CacheDiskStaticUtils.put(KEY_CACHE, deviceInfoResult);
    }

    /**
     * Reads the field directly, so it returns false until the getter or setter has filled it; e.g.
     * an end time of 2000 against a system date of 1500 leaves 500 > 0 and gives true.
     */
    public boolean isPositionEndServer() {
        if (deviceInfoResult != null && deviceInfoResult.getData() != null && deviceInfoResult.getData().getDeviceInfo() != null) {
            DeviceInfoResult.DataBean.DeviceInfoBean infoBean = deviceInfoResult.getData().getDeviceInfo();
            long systemDate = deviceInfoResult.getData().getSystemDate();
            return infoBean.getPositionEndTime() - systemDate > 0;
        }
        return false;
    }

    public boolean isTakePhotoEndServer() {
        if (deviceInfoResult != null && deviceInfoResult.getData() != null && deviceInfoResult.getData().getDeviceInfo() != null) {
            return deviceInfoResult.getData().getDeviceInfo().isIsNeedBuy();
        }
        return false;
    }

}
