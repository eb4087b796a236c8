package com.base.network;

import java.io.Serializable;

/**
 * The backend's reply: a code ("200" on success) and a message.
 */
public class BaseResult implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
