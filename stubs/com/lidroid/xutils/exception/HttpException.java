// Stand-in for xUtils' HttpException (not served by the registry): a request that failed, by I/O or by an HTTP error status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException() {
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
