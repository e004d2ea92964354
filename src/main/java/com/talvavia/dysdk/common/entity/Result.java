/*
 * A result is built with chained calls, such as new Result<T>().setSuccess().message(text).
 * success starts false, so a result that is never marked reads as an error.
 */
package com.talvavia.dysdk.common.entity;

/**
 * Outcome of a background step: success or error, with a message, data or exception.
 */
public class Result<T> {
    private boolean success;
    private String message = "";
    private T data;
    private Exception exception;

    public Result<T> setSuccess() {
        success = true;
        return this;
    }

    public Result<T> error() {
        success = false;
        return this;
    }

    public Result<T> message(String message) {
        this.message = message;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        // When no message was set but an exception was, the exception's text is used instead; for
        // example, an empty message with an IOException returns that exception's toString.
        return exception != null && (message == null || message.isEmpty()) ? exception.toString() : message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
