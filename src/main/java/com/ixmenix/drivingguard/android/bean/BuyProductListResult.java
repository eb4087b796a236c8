/*
 * Gson model of the product list reply. The nested beans implement Serializable like BaseResult,
 * so the whole object can be serialized.
 */
package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * /product/infos: {"data":{"products":[{"productTitle","productSinglePrice"}]}}. selectNum and
 * totalPrice are set on the phone, not sent by the server.
 */
public class BuyProductListResult extends BaseResult {
    /**
     * Null when the reply has no "data" object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean implements Serializable {
            private String productTitle;
            /**
             * The price is kept as the string the server sent; it has to be parsed before any
             * arithmetic.
             */
            private String productSinglePrice;
            /**
             * Gson leaves this at 0 because the server never sends it; the phone sets it through
             * setSelectNum.
             */
            private int selectNum;
            private double totalPrice;

            public String getProductTitle() {
                return productTitle;
            }

            public String getProductSinglePrice() {
                return productSinglePrice;
            }

            public int getSelectNum() {
                return selectNum;
            }

            public void setSelectNum(int selectNum) {
                this.selectNum = selectNum;
            }

            /**
             * Has no getter here; the value is set on the phone and stays with the object.
             */
            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
