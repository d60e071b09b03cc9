/*
 * Parsed delivery fee of one shop, held as a float.
 */
package com.briroria.app.bean;

/**
 * Delivery fee of one shop (GET_KUAI_DI_FEI).
 */
public class KuaiDiMoney {

    private float kuaidi;

    public float getKuaidi() {
        return kuaidi;
    }
}
