/*
 * Hands out a fresh RequestManager tied to the given lifecycle on every call; nothing is cached or
 * shared.
 */
package com.briroria.app.net.manager;

import androidx.lifecycle.Lifecycle;

/**
 * 请求管理器工厂。
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /**
     * @param lifecycle 发起请求的页面的生命周期，页面销毁后不再回调
     */
    public static RequestManager getRequestManager(Lifecycle lifecycle) {
        return new RequestManager(lifecycle);
    }
}
