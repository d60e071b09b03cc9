/*
 * Wraps a payload of any type T with an error code and an error message.
 */
package com.briroria.app.bean;

public class BaseResult<T> {

    public int errorCode;

    public String errorMsg;

    public T result;

}
