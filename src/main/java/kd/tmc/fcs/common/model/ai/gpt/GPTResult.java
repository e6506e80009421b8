/*
 * Serializable result of a prompt service call: a status, an error code and message for a failed
 * call, and the typed data of a successful one. It is filled from the service's reply by JSON
 * reading through the no-argument constructor and setters, or built as a failure by fail.
 */
package kd.tmc.fcs.common.model.ai.gpt;

import java.io.Serializable;

public class GPTResult<T> implements Serializable {

    /**
     * 调用是否成功
     */
    private boolean status;
    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 错误信息
     */
    private String message;
    /**
     * 返回数据
     */
    private T data;

    public GPTResult() {
    }

    public static <T> GPTResult<T> fail(String errorCode, String message) {
        GPTResult<T> result = new GPTResult<>();
        result.setStatus(false);
        result.setErrorCode(errorCode);
        result.setMessage(message);
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
