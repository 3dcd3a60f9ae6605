/*
 * Drives the distributor and retailer screens from sign-in to result through the AppTestBase
 * helpers, and checks answer dialogs, list rows and wallet texts. Each test signs in again
 * whenever it needs another role or a fresh activity, and activities from earlier sign-ins remain
 * in use beside the newer ones. Amounts carry across roles: a retailer's requests show up in the
 * distributor's received list, and transfers change both the member rows and the wallet lines.
 * Many steps recreate the activity while an answer or a dialog is pending. After that, views and
 * fragments are fetched again through the controller, because references taken before the turn
 * belong to the old activity.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Balance requests sent and received, adding members, the member list. */
public class DistributorTest extends AppTestBase {

    @Test
    public void addMemberAddsANewNumberOnceAndNeedsAFirmName() throws Exception {
        // The first try leaves the firm name empty, so the name error appears. The typed number
        // stays in its field, and the next try succeeds without typing it again.
        MainActivity main = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(main, R.id.imageview_add, StringConstants.TAG_FRAG_ADDMEMBER);
        type(main, R.id.edittext_mobile_number, "9000000099");
        click(main, R.id.button_add);
        assertEquals(main.getString(R.string.text_error_name), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();

        type(main, R.id.edittext_firmname, "New Shop");
        click(main, R.id.button_add);
        // Adding needs a confirmation first. A successful add also writes a "Password for" line
        // for that number into stubOutput().
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        assertTrue(stubOutput().contains("Password for 9000000099: "));
        waitForAnswerDialog().dismiss();

        // The same number with another firm name is refused with an error dialog, so each number
        // can be added only once.
        type(main, R.id.edittext_firmname, "Other Shop");
        type(main, R.id.edittext_mobile_number, "9000000099");
        click(main, R.id.button_add);
        confirm();
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        // A turn while the answer is on its way: the member is added all the same.
        ActivityController<MainActivity> turned = signInController(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(turned.get(), R.id.imageview_add, StringConstants.TAG_FRAG_ADDMEMBER);
        type(turned.get(), R.id.edittext_firmname, "Third Shop");
        type(turned.get(), R.id.edittext_mobile_number, "9000000077");
        // The click, the confirm and the recreate all run before the answer is let through, so the
        // answer reaches a recreated activity. The row count further down shows that the member
        // was added anyway.
        whileAnswersWait(() -> {
            click(turned.get(), R.id.button_add);
            confirm();
            turned.recreate();
        });

        // Pops the add-member screen on the first activity so that the member list tile can be
        // opened there.
        main.getSupportFragmentManager().popBackStackImmediate();
        Fragment list = openTile(main, R.id.imageview_member, StringConstants.TAG_FRAG_MEMBERLIST);
        // Three rows: the member already present, plus 9000000099 and 9000000077. The refused
        // duplicate adds no row. Row 1 being New Shop also fixes the order of the list.
        waitUntil(() -> rowCount(list.getView(), R.id.rv_member) == 3);
        assertEquals("New Shop", text(row(list.getView(), R.id.rv_member, 1), R.id.tvName));
    }

    @Test
    public void memberListSearchesTransfersEntersVoucherAndCalls() throws Exception {
        // A controller is used so the activity can be recreated. After every recreate, fragments
        // and views are looked up again through main.get() or memberList().
        ActivityController<MainActivity> main = signInController(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(main.get(), R.id.imageview_add, StringConstants.TAG_FRAG_ADDMEMBER);
        type(main.get(), R.id.edittext_firmname, "Second Shop");
        type(main.get(), R.id.edittext_mobile_number, "9000000055");
        click(main.get(), R.id.button_add);
        confirm();
        waitForAnswerDialog().dismiss();
        main.get().getSupportFragmentManager().popBackStackImmediate();
        // A turn while the list is on its way.
        whileAnswersWait(() -> {
            // The list is opened and the screen turned while its answer waits, so the rows arrive
            // on the recreated activity.
            openTile(main.get(), R.id.imageview_member, StringConstants.TAG_FRAG_MEMBERLIST);
            main.recreate();
        });
        // Two rows: the member already present and Second Shop.
        waitUntil(() -> rowCount(memberList(main), R.id.rv_member) == 2);
        // The search also matches part of the mobile number. The digits 000055 occur only in
        // 9000000055, so Second Shop is row 0.
        type(main.get(), R.id.txt_search, "000055");
        assertEquals("Second Shop", text(row(memberList(main), R.id.rv_member, 0), R.id.tvName));
        // The lowercase "corner" still leaves exactly one row, the retailer's. The later call
        // checks show that this row's number is RETAILER.
        type(main.get(), R.id.txt_search, "corner");
        assertEquals(1, rowCount(memberList(main), R.id.rv_member));

        // Turns while the choice and the transfer dialog are open.
        tap(row(memberList(main), R.id.rv_member, 0));
        // Tapping a row opens "Sample Fragment". It is looked up once before the turn, to be sure
        // it is showing, and again afterwards, because the turn gives a new fragment instance
        // under the same tag.
        dialogFragment(main.get(), "Sample Fragment");
        main.recreate();
        tap(dialogFragment(main.get(), "Sample Fragment").getView().findViewById(R.id.btnTransfer));
        // The transfer button opens "Transfer Fragment". This dialog also survives a recreate and
        // is taken again from the new activity.
        dialogFragment(main.get(), "Transfer Fragment");
        main.recreate();
        View transfer = dialogFragment(main.get(), "Transfer Fragment").getView();
        ((EditText) transfer.findViewById(R.id.edtAmount)).setText("250");
        tap(transfer.findViewById(R.id.btnSubmit));
        // After the 250 transfer succeeds, the list reloads and the member's wallet reads
        // 1,250.00, with a thousands separator and two decimals.
        assertEquals("Success", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        waitUntil(() -> text(row(memberList(main), R.id.rv_member, 0), R.id.tvWallet).equals("1,250.00"));
        // The reload keeps the search applied to the rows shown.
        assertEquals(1, rowCount(memberList(main), R.id.rv_member));

        tap(row(memberList(main), R.id.rv_member, 0));
        // The voucher uses the same "Transfer Fragment" dialog, this time with a reference number
        // and a remark. Its 500 shows up in the Outstanding column, not in the wallet.
        tap(dialogFragment(main.get(), "Sample Fragment").getView().findViewById(R.id.btnVoucher));
        dialogFragment(main.get(), "Transfer Fragment");
        main.recreate();
        View voucher = dialogFragment(main.get(), "Transfer Fragment").getView();
        ((EditText) voucher.findViewById(R.id.edtAmount)).setText("500");
        ((EditText) voucher.findViewById(R.id.edtRefNo)).setText("REF7");
        ((EditText) voucher.findViewById(R.id.edtRemark)).setText("cash");
        tap(voucher.findViewById(R.id.btnSubmit));
        assertEquals("Success", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        waitUntil(() -> text(row(memberList(main), R.id.rv_member, 0), R.id.tvOutstanding).equals("1,500.00"));

        // Refused once, the call permission is explained and asked for again.
        MainActivity screen = main.get();
        // The first tap on the number asks for CALL_PHONE. The request code is kept because the
        // later grant is answered with the same code.
        tap(row(memberList(main), R.id.rv_member, 0).findViewById(R.id.tvMobileNo));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        int requestCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Kept so that an identity check can prove the tap after the rationale makes a new request
        // instead of reusing this one.
        Object refused = shadowOf(screen).getLastRequestedPermission();
        // With the rationale flag set, the next tap first shows a dialog with
        // permission_call_rationale. Confirming that dialog asks for the permission again.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        tap(row(memberList(main), R.id.rv_member, 0).findViewById(R.id.tvMobileNo));
        assertEquals(screen.getString(R.string.permission_call_rationale), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        confirm();
        assertNotSame(refused, shadowOf(screen).getLastRequestedPermission());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made on the application shadow before the result callback. The result path
        // can then start an ACTION_CALL whose data is tel: followed by the member's number.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + RETAILER, call.getDataString());

        // A fresh sign-in shows the distributor's wallet after the 250 transfer. 49750 plus 250
        // gives 50000, the same start that 49800 plus the 200 sent fits in the request test.
        assertEquals("Wallet: 49750.0", text(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.textview_wallet));

        // A voucher that can't reach the server says so.
        stub.stop();
        tap(row(memberList(main), R.id.rv_member, 0));
        tap(dialogFragment(screen, "Sample Fragment").getView().findViewById(R.id.btnVoucher));
        voucher = dialogFragment(screen, "Transfer Fragment").getView();
        ((EditText) voucher.findViewById(R.id.edtAmount)).setText("100");
        tap(voucher.findViewById(R.id.btnSubmit));
        assertEquals("Error!", waitForAnswerDialog().getTitleText());
    }

    /** The member list's view on the dashboard as it is now. */
    private static View memberList(ActivityController<MainActivity> main) {
        // The fragment is looked up by tag on every call, so it follows the list through
        // recreates. If the tag is missing, getView() is called on null and throws.
        return main.get().getSupportFragmentManager().findFragmentByTag(StringConstants.TAG_FRAG_MEMBERLIST).getView();
    }

    @Test
    public void balanceRequestFromMenuAndTileReachesTheParentWhoAcceptsOrRejects() throws Exception {
        // The menu item starts BalanceRequestActivity. The test builds that activity from the
        // intent that was started.
        MainActivity retailer = signIn(RETAILER, RETAILER_PASSWORD);
        shadowOf(retailer).clickMenuItem(R.id.action_balance_request);
        BalanceRequestActivity request = Robolectric.buildActivity(BalanceRequestActivity.class,
                shadowOf(retailer).getNextStartedActivity()).setup().get();
        // An empty amount shows the amount error right away, with no confirm step.
        click(request, R.id.button_request);
        assertEquals(request.getString(R.string.text_error_amount), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();
        // Two requests are sent, 300 and then 100, each one confirmed. The 300 request comes back
        // as row 0 in the distributor's list.
        for (String amount : new String[]{"300", "100"}) {
            type(request, R.id.edittext_amount, amount);
            type(request, R.id.edittext_remark, "stock");
            click(request, R.id.button_request);
            confirm();
            assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
            waitForAnswerDialog().dismiss();
        }

        ActivityController<MainActivity> turned = signInController(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        // Turns while the list is on its way and while each date picker is open.
        whileAnswersWait(() -> {
            // The received-requests screen is opened and turned while its list is still pending.
            openTile(turned.get(), R.id.imageview_transfer, StringConstants.TAG_FRAG_BALANCE_TRANSFER);
            turned.recreate();
        });
        // One tap on tvDate leads to two pickers, one after the other. Each picker is recreated
        // while open, then answered and dismissed on the fresh instance found by tag.
        click(turned.get(), R.id.tvDate);
        for (int day : new int[]{1, 2}) {
            dialogFragment(turned.get(), "DatePicker");
            turned.recreate();
            android.support.v4.app.DialogFragment picker = dialogFragment(turned.get(), "DatePicker");
            ((DatePickerDialog.OnDateSetListener) picker).onDateSet(null, 2020, 0, day);
            picker.dismiss();
        }
        // The range search comes back empty and says so. tvDate shows January 2 as 01-02-2020, so
        // the month is written before the day.
        assertEquals("No Records Found", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        assertEquals("01-01-2020 to 01-02-2020", text(turned.get(), R.id.tvDate));

        // A separate session answers the requests; it is turned later while an answer dialog is
        // open.
        ActivityController<MainActivity> answering = signInController(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        MainActivity distributor = answering.get();
        Fragment received = openTile(distributor, R.id.imageview_transfer, StringConstants.TAG_FRAG_BALANCE_TRANSFER);
        View view = received.getView();
        waitUntil(() -> rowCount(view, R.id.rv_balance_request_member) == 2);
        assertEquals("Corner Retail", text(row(view, R.id.rv_balance_request_member, 0), R.id.tvName));
        // Each request row shows the retailer's name and a date in two-two-four digit form
        // followed by a time.
        assertTrue(text(row(view, R.id.rv_balance_request_member, 0), R.id.tvDatetime).matches("\\d\\d-\\d\\d-\\d{4} .*"));

        tap(row(view, R.id.rv_balance_request_member, 0));
        View topUp = dialogFragment(distributor, "Sample Fragment").getView();
        // Accept fills in the requested 300.0. The test lowers it to 200, and 200 is the amount
        // that moves between the wallets.
        tap(topUp.findViewById(R.id.btnAccept));
        assertEquals("300.0", ((EditText) topUp.findViewById(R.id.edtAmount)).getText().toString());
        ((EditText) topUp.findViewById(R.id.edtAmount)).setText("200");
        ((EditText) topUp.findViewById(R.id.edtRemark)).setText("sent");
        tap(topUp.findViewById(R.id.btnSubmit));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        // Waits until the accept dialog has closed, so the next lookup by tag finds the dialog for
        // the second row and not the old one.
        waitUntil(() -> distributor.getSupportFragmentManager().findFragmentByTag("Sample Fragment") == null);
        tap(row(view, R.id.rv_balance_request_member, 1));
        // A turn while the answer to a request is open.
        dialogFragment(distributor, "Sample Fragment");
        // The turn comes while the answer dialog for the 100 request is open. The reject is then
        // done on the new instance.
        answering.recreate();
        View reject = dialogFragment(answering.get(), "Sample Fragment").getView();
        // Reject needs only a remark. No money moves for the refused 100.
        tap(reject.findViewById(R.id.btnReject));
        ((EditText) reject.findViewById(R.id.edtRemark)).setText("not now");
        tap(reject.findViewById(R.id.btnSubmit));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());

        // The retailer's 1000 plus the 200 accepted gives 1200. The distributor's 50000 less 200
        // gives 49800.
        assertEquals("Wallet: 1200.0", text(signIn(RETAILER, RETAILER_PASSWORD), R.id.textview_wallet));
        assertEquals("Wallet: 49800.0", text(signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD), R.id.textview_wallet));

        // The distributor requests from its own parent through the request tile. Only an amount is
        // typed, and that is enough for success.
        ActivityController<MainActivity> asParent = signInController(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        openTile(asParent.get(), R.id.imageview_request, StringConstants.TAG_FRAG_BALANCE_REQUEST);
        type(asParent.get(), R.id.edittext_amount, "5000");
        click(asParent.get(), R.id.button_request);
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();
        // A turn while the answer is on its way.
        type(asParent.get(), R.id.edittext_amount, "10");
        // The test passes if sending a second request while its answer waits across a turn throws
        // nothing. There is no assertion after it.
        whileAnswersWait(() -> {
            click(asParent.get(), R.id.button_request);
            confirm();
            asParent.recreate();
        });
    }
}
