/*
 * Gson model of the photo list reply: a list of pictures, each with a status, a notify time, a
 * URL, a name and a creation time.
 */
package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * /appClient/getPictureList: {"data":{"imgList":[{"status","notifyTime","imgUrl","imgName","createTime"(ms)}]}}.
 */
public class LoggerRemotePhotosResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the JSON has no imgList key.
         */
        private List<ImgListBean> imgList;

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean implements Serializable {
            private String status;
            /**
             * Kept as a string, while createTime is a long count of milliseconds, so the two need
             * different handling.
             */
            private String notifyTime;
            private String imgUrl;
            private String imgName;
            /**
             * Epoch milliseconds; 0 when the key is absent.
             */
            private long createTime;

            public String getStatus() {
                return status;
            }

            public String getNotifyTime() {
                return notifyTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgName() {
                return imgName;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
