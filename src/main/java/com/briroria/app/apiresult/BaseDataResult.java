/*
 * Error code and message fields that the API result classes below inherit.
 */
package com.briroria.app.apiresult;

import java.io.Serializable;

public class BaseDataResult implements Serializable {
    public int errorCode;
    public String errorMsg;

}
