/*
 * Gson model of the alarm list reply: each alarm has a type name, a time, a plate and an address.
 */
package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * /appClient/getAlarms: {"data":{"alarmList":[{"alarmTypeName","alarmDateTime"(ms),"plate","positionAddress"}]}}.
 */
public class MineWarningsResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the JSON has no alarmList key.
         */
        private List<AlarmListBean> alarmList;

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        public static class AlarmListBean implements Serializable {
            private String alarmTypeName;
            /**
             * Epoch milliseconds; 0 when the key is absent.
             */
            private long alarmDateTime;
            private String plate;
            private String positionAddress;

            public String getAlarmTypeName() {
                return alarmTypeName;
            }

            public long getAlarmDateTime() {
                return alarmDateTime;
            }

            public String getPlate() {
                return plate;
            }

            public String getPositionAddress() {
                return positionAddress;
            }
        }
    }
}
