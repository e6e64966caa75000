/*
 * Generic reply wrapper that Gson fills with a status code, a time and a result whose type T the
 * caller names for its endpoint.
 */
package com.example.han56.smallschool.Model;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * 服务器返回的统一外壳：状态码、时间和结果
 */
public class RspModel<T> {
    /**
     * Stays 0 when the JSON lacks the field, and success() counts 0 as a failure.
     */
    @Expose
    private int code;
    @Expose
    private Date time;
    @Expose
    private T result;

    /**
     * Only code 1 counts as success; Factory.decode handles the others.
     */
    public boolean success() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public Date getTime() {
        return time;
    }

    public T getResult() {
        return result;
    }
}
