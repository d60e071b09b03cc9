package com.briroria.app.net.interfaces;

/**
 * 网络请求回调，在主线程回调。
 */
public interface IRequestCallback {
    /**
     * 请求成功（HTTP 2xx）
     *
     * @param response 服务器返回的原始内容（JSON 字符串）
     */
    void onSuccess(String response);

    /**
     * 请求失败（网络错误或 HTTP 非 2xx）
     */
    void onFailure(Throwable throwable);
}
