/*
 * Callbacks for opening a complaint dialog by record id and for submitting the complaint text.
 */
package com.calrafen.ssrapp.Interface;

public interface ComplaintInteractionListner {
    void openComplaintDialog(long id);

    void onSubmit(String complaint);
}
