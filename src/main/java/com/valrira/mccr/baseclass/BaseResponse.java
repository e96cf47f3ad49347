package com.valrira.mccr.baseclass;

/** The server's envelope: code 0 for success, else msg tells why not. */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
