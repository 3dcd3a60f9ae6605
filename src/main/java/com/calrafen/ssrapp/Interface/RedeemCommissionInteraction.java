/*
 * Callback that asks to redeem commission, passing the balance as a string.
 */
package com.calrafen.ssrapp.Interface;

public interface RedeemCommissionInteraction {
    public void redeemCommission(String balance);
}
