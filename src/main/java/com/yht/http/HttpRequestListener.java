package com.yht.http;

/**
 * 网络请求回调, 在主线程调用
 */
public abstract class HttpRequestListener {

    /**
     * @param result the server's whole answer (JSON)
     */
    public abstract void onSuccess(String result);

    /**
     * @param requestId the request's id in EvtarioHttpRequestUtil
     * @param result    the error message
     * @return true when the failure was handled
     */
    public abstract boolean onFailure(int requestId, String result);
}
