/*
 * Holds the fixed address and port of the camera's Wi-Fi hotspot, plus one shared instance whose
 * isRK flag decides which time-sync request UpdateDeviceTime sends to that address.
 */
package com.ixmenix.drivingguard.android.module.logger.main.info;

/**
 * ipc wifi 相机 的热点信息
 **/
public class LocalWIFI {
    public static final String ROUTE_IP = "192.168.100.1";
    public static final String USER_NAME= "admin";
    public static final String USER_PASSWORD = "admin";

    public static final int PORT = 554;
    private boolean isRK;
    private static volatile LocalWIFI instance = new LocalWIFI();
    private LocalWIFI(){}

    public synchronized static LocalWIFI getInstance(){
        return instance;
    }

    public boolean isRK() {
        return isRK;
    }

    public void setRK(boolean RK) {
        isRK = RK;
    }
}
