package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.activity.BalanceRequestActivity;
import com.calrafen.ssrapp.activity.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 18 to 21: balance requests sent and received, adding members, the member list. */
public class DistributorTest extends AppTestBase {

    @Test
    public void addMemberAddsANewNumberOnceAndNeedsAFirmName() throws Exception {
        MainActivity main = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(main, R.id.imageview_add, StringConstants.TAG_FRAG_ADDMEMBER);
        type(main, R.id.edittext_mobile_number, "9000000099");
        click(main, R.id.button_add);
        assertEquals(main.getString(R.string.text_error_name), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();

        type(main, R.id.edittext_firmname, "New Shop");
        click(main, R.id.button_add);
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        assertTrue(stubOutput().contains("Password for 9000000099: "));
        waitForAnswerDialog().dismiss();

        type(main, R.id.edittext_firmname, "Other Shop");
        type(main, R.id.edittext_mobile_number, "9000000099");
        click(main, R.id.button_add);
        confirm();
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        main.getSupportFragmentManager().popBackStackImmediate();
        Fragment list = openTile(main, R.id.imageview_member, StringConstants.TAG_FRAG_MEMBERLIST);
        waitUntil(() -> rowCount(list.getView(), R.id.rv_member) == 2);
        assertEquals("New Shop", text(row(list.getView(), R.id.rv_member, 1), R.id.tvName));
    }

    @Test
    public void memberListSearchesTransfersEntersVoucherAndCalls() throws Exception {
        MainActivity main = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        Fragment list = openTile(main, R.id.imageview_add, StringConstants.TAG_FRAG_ADDMEMBER);
        type(main, R.id.edittext_firmname, "Second Shop");
        type(main, R.id.edittext_mobile_number, "9000000055");
        click(main, R.id.button_add);
        confirm();
        waitForAnswerDialog().dismiss();
        main.getSupportFragmentManager().popBackStackImmediate();
        list = openTile(main, R.id.imageview_member, StringConstants.TAG_FRAG_MEMBERLIST);
        View view = list.getView();
        waitUntil(() -> rowCount(view, R.id.rv_member) == 2);
        type(main, R.id.txt_search, "000055");
        assertEquals("Second Shop", text(row(view, R.id.rv_member, 0), R.id.tvName));
        type(main, R.id.txt_search, "corner");
        assertEquals(1, rowCount(view, R.id.rv_member));

        tap(row(view, R.id.rv_member, 0));
        tap(dialogFragment(main, "Sample Fragment").getView().findViewById(R.id.btnTransfer));
        View transfer = dialogFragment(main, "Transfer Fragment").getView();
        ((EditText) transfer.findViewById(R.id.edtAmount)).setText("250");
        tap(transfer.findViewById(R.id.btnSubmit));
        assertEquals("Success", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        waitUntil(() -> text(row(view, R.id.rv_member, 0), R.id.tvWallet).equals("1,250.00"));
        // The reload keeps the search applied to the rows shown.
        assertEquals(1, rowCount(view, R.id.rv_member));

        tap(row(view, R.id.rv_member, 0));
        tap(dialogFragment(main, "Sample Fragment").getView().findViewById(R.id.btnVoucher));
        View voucher = dialogFragment(main, "Transfer Fragment").getView();
        ((EditText) voucher.findViewById(R.id.edtAmount)).setText("500");
        ((EditText) voucher.findViewById(R.id.edtRefNo)).setText("REF7");
        ((EditText) voucher.findViewById(R.id.edtRemark)).setText("cash");
        tap(voucher.findViewById(R.id.btnSubmit));
        assertEquals("Success", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        waitUntil(() -> text(row(view, R.id.rv_member, 0), R.id.tvOutstanding).equals("1,500.00"));

        tap(row(view, R.id.rv_member, 0).findViewById(R.id.tvMobileNo));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + RETAILER, call.getDataString());

        assertEquals("Wallet: 49750.0", text(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.textview_wallet));
    }

    @Test
    public void balanceRequestFromMenuAndTileReachesTheParentWhoAcceptsOrRejects() throws Exception {
        MainActivity retailer = signIn(RETAILER, RETAILER_PASSWORD);
        shadowOf(retailer).clickMenuItem(R.id.action_balance_request);
        BalanceRequestActivity request = Robolectric.buildActivity(BalanceRequestActivity.class,
                shadowOf(retailer).getNextStartedActivity()).setup().get();
        click(request, R.id.button_request);
        assertEquals(request.getString(R.string.text_error_amount), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();
        for (String amount : new String[]{"300", "100"}) {
            type(request, R.id.edittext_amount, amount);
            type(request, R.id.edittext_remark, "stock");
            click(request, R.id.button_request);
            confirm();
            assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
            waitForAnswerDialog().dismiss();
        }

        MainActivity distributor = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        Fragment received = openTile(distributor, R.id.imageview_transfer, StringConstants.TAG_FRAG_BALANCE_TRANSFER);
        View view = received.getView();
        waitUntil(() -> rowCount(view, R.id.rv_balance_request_member) == 2);
        assertEquals("Corner Retail", text(row(view, R.id.rv_balance_request_member, 0), R.id.tvName));
        assertTrue(text(row(view, R.id.rv_balance_request_member, 0), R.id.tvDatetime).matches("\\d\\d-\\d\\d-\\d{4} .*"));

        tap(row(view, R.id.rv_balance_request_member, 0));
        View topUp = dialogFragment(distributor, "Sample Fragment").getView();
        tap(topUp.findViewById(R.id.btnAccept));
        assertEquals("300.0", ((EditText) topUp.findViewById(R.id.edtAmount)).getText().toString());
        ((EditText) topUp.findViewById(R.id.edtAmount)).setText("200");
        ((EditText) topUp.findViewById(R.id.edtRemark)).setText("sent");
        tap(topUp.findViewById(R.id.btnSubmit));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        waitUntil(() -> distributor.getSupportFragmentManager().findFragmentByTag("Sample Fragment") == null);
        tap(row(view, R.id.rv_balance_request_member, 1));
        View reject = dialogFragment(distributor, "Sample Fragment").getView();
        tap(reject.findViewById(R.id.btnReject));
        ((EditText) reject.findViewById(R.id.edtRemark)).setText("not now");
        tap(reject.findViewById(R.id.btnSubmit));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());

        assertEquals("Wallet: 1200.0", text(signIn(RETAILER, RETAILER_PASSWORD), R.id.textview_wallet));
        assertEquals("Wallet: 49800.0", text(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.textview_wallet));

        MainActivity asParent = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(asParent, R.id.imageview_request, StringConstants.TAG_FRAG_BALANCE_REQUEST);
        type(asParent, R.id.edittext_amount, "5000");
        click(asParent, R.id.button_request);
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
    }
}
