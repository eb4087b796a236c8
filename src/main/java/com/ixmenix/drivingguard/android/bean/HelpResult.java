/*
 * Gson model of the reply that carries the help page URL and the user agreement URL.
 */
package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

import java.io.Serializable;

/**
 * /appClient/getUserAgreement: {"data":{"helperUrl":"..","agreementUrl":".."}}.
 */
public class HelpResult extends BaseResult {
    /**
     * Null when the reply has no "data" object, so check it before reading either URL.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String helperUrl;
        private String agreementUrl;

        public String getHelperUrl() {
            return helperUrl;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }
    }
}
