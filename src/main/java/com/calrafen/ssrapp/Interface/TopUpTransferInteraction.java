/*
 * Callback that submits a top-up or transfer for a member id and amount, together with an int
 * value.
 */
package com.calrafen.ssrapp.Interface;

public interface TopUpTransferInteraction {

    public void topUpTransferSubmit(String memberId,String amount,int value);
}
