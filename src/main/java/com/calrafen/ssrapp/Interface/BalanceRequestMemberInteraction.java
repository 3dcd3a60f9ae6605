/*
 * Callback that reports a click on a list item by its position.
 */
package com.calrafen.ssrapp.Interface;

public interface BalanceRequestMemberInteraction {
    public void OnItemClick(int position);
}
