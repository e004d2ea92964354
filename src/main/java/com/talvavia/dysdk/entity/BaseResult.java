/*
 * Holds the status and message shared by every result type. It is generic over its own subclass,
 * so the setters return the subclass and calls chain; for example, new LoginResult().setSeccuss()
 * is still a LoginResult.
 */
package com.talvavia.dysdk.entity;

/**
 * What the SDK hands to the game's listeners: a status and, on failure, a message.
 */
public class BaseResult<T extends BaseResult<T>> {
    public enum Status {
        SECCUSS(0), FAIL(-1), CANCEL(-2), ING(1);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Starts as FAIL, so a result that is never given a status reads as failed.
     */
    private Status status = Status.FAIL;
    private String errorMsg = "";

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds when a subclass passes itself as T, as in ExitResult extends
        // BaseResult<ExitResult>.
        return (T) this;
    }

    public Status getStatus() {
        return status;
    }

    public T setStatus(Status status) {
        this.status = status;
        return self();
    }

    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public T setSeccuss() {
        return setStatus(Status.SECCUSS);
    }

    public T setFail() {
        return setStatus(Status.FAIL);
    }

    public T setCancel() {
        return setStatus(Status.CANCEL);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return self();
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so each subclass prints under its own name.
        return getClass().getSimpleName() + "{status=" + status + ", errorMsg=" + errorMsg + "}";
    }
}
