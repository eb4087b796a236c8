/*
 * Gson model of the device info reply, also written to the disk cache through Java serialization,
 * which is why every nested class implements Serializable. Renaming a field changes both the JSON
 * key it reads and the class's serialized form.
 */
package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

import java.io.Serializable;

/**
 * /appClient/getDevice: {"data":{"systemDate"(ms),"deviceInfo":{"positionEndTime"(ms),"isNeedBuy",
 * "successPhotoCount","unfinishPhoto","freeEveryMonthPhotos","buyPhotoCount"}}}. Kept in the disk cache.
 */
public class DeviceInfoResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Server time in epoch milliseconds, sent with the reply.
         */
        private long systemDate;
        private DeviceInfoBean deviceInfo;

        public long getSystemDate() {
            return systemDate;
        }

        public DeviceInfoBean getDeviceInfo() {
            return deviceInfo;
        }

        public static class DeviceInfoBean implements Serializable {
            /**
             * Epoch milliseconds, like systemDate; 0 when the key is absent.
             */
            private long positionEndTime;
            /**
             * Gson matches the field name isNeedBuy to the JSON key; the getter isIsNeedBuy keeps
             * the field's is prefix.
             */
            private boolean isNeedBuy;
            /**
             * The photo counts default to 0 when the server leaves them out.
             */
            private int successPhotoCount;
            private int unfinishPhoto;
            private int freeEveryMonthPhotos;
            private int buyPhotoCount;

            public long getPositionEndTime() {
                return positionEndTime;
            }

            public boolean isIsNeedBuy() {
                return isNeedBuy;
            }

            public int getSuccessPhotoCount() {
                return successPhotoCount;
            }

            public int getUnfinishPhoto() {
                return unfinishPhoto;
            }

            public int getFreeEveryMonthPhotos() {
                return freeEveryMonthPhotos;
            }

            public int getBuyPhotoCount() {
                return buyPhotoCount;
            }
        }
    }
}
