/*
 * Drives the report screens through Robolectric against BackendStub, checking the service report
 * totals and filters, complaints, the ledger and the voucher report. Each test first signs in and
 * makes payments, transfers or vouchers so the report has rows, then opens the screen and reads
 * its views. Date ranges are set by answering the DatePicker fragment directly: pickRange answers
 * it in place, while pickRangeTurning recreates the activity while each picker is open, to check
 * that the picker and the reload survive the turn. Several tests hold an ActivityController
 * instead of the activity so that they can recreate the screen part way through.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.activity.ComplaintReportActivity;
import com.calrafen.ssrapp.activity.LedgerReportActivity;
import com.calrafen.ssrapp.activity.MainActivity;
import com.calrafen.ssrapp.activity.ReportActivity;
import com.calrafen.ssrapp.activity.VoucherReportActivity;


import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import org.robolectric.android.controller.ActivityController;

/** Service report, complaint, complaint report, ledger, voucher report. */
public class ReportTest extends AppTestBase {

    /** Answers the start and end date pickers that the screen opened. */
    private static void pickRange(AppCompatActivity screen, int fromDay, int toDay) throws Exception {
        // The start date is answered first and the end date second; each pick closes its picker,
        // so the second pass waits for the end-date picker that the screen opens next.
        for (int day : new int[]{fromDay, toDay}) {
            pickDay(screen, day);
        }
    }

    /** Answers the pickers as pickRange does, turning the screen while each one is open. */
    private static void pickRangeTurning(ActivityController<? extends AppCompatActivity> screen, int fromDay, int toDay) throws Exception {
        for (int day : new int[]{fromDay, toDay}) {
            // Waiting for the picker first makes sure the turn happens while the picker is
            // showing.
            waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("DatePicker") != null);
            // After recreate the FragmentManager restores the picker on the new activity, so every
            // later lookup goes through screen.get() and never through the old activity.
            screen.recreate();
            // The screen loads again, as it does when it opens, before the user picks.
            Activity turned = screen.get();
            // Only a progress dialog that is still showing and whose base context is the new
            // activity counts here, so dialogs left from the screen before the turn are ignored.
            waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == turned && dialog instanceof SweetAlertDialog
                    && ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.PROGRESS_TYPE));
            pickDay(turned, day);
        }
    }

    /**
     * Calls the picker fragment's onDateSet as the dialog would, with month 0 for January 2020, so
     * a pick of day 2 becomes 01-02-2020 in the screen's MM-dd-yyyy label. The fragment tagged
     * DatePicker must implement DatePickerDialog.OnDateSetListener, or the cast fails.
     */
    private static void pickDay(Activity screen, int day) throws Exception {
        android.support.v4.app.FragmentManager fragments = ((AppCompatActivity) screen).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag("DatePicker") != null);
        Fragment picker = fragments.findFragmentByTag("DatePicker");
        ((DatePickerDialog.OnDateSetListener) picker).onDateSet(null, 2020, 0, day);
        // Removing the answered picker and running the transaction at once keeps the next
        // findFragmentByTag from finding this picker again before the end-date picker is added.
        fragments.beginTransaction().remove(picker).commit();
        fragments.executePendingTransactions();
    }

    /** The distributor moves 250 to the retailer and enters a voucher of 500 for it. */
    private void transferAndVoucher() throws Exception {
        // The ledger and voucher tests both start here. BackendStub records the transfer as a
        // credit in the retailer's ledger, but the voucher only lowers the retailer's outstanding,
        // so the voucher adds no ledger row.
        MainActivity main = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        View list = openTile(main, R.id.imageview_member, StringConstants.TAG_FRAG_MEMBERLIST).getView();
        // The distributor has exactly one member under it, the retailer, so row 0 is always the
        // retailer.
        waitUntil(() -> rowCount(list, R.id.rv_member) == 1);
        tap(row(list, R.id.rv_member, 0));
        // The member dialog is tagged Sample Fragment, and both the transfer form and the voucher
        // form open under the tag Transfer Fragment.
        tap(dialogFragment(main, "Sample Fragment").getView().findViewById(R.id.btnTransfer));
        View transfer = dialogFragment(main, "Transfer Fragment").getView();
        ((EditText) transfer.findViewById(R.id.edtAmount)).setText("250");
        tap(transfer.findViewById(R.id.btnSubmit));
        waitForAnswerDialog().dismiss();
        // The transfer form must be gone before the row is tapped again; otherwise dialogFragment
        // would find the old form instead of the voucher form.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Transfer Fragment") == null);
        tap(row(list, R.id.rv_member, 0));
        tap(dialogFragment(main, "Sample Fragment").getView().findViewById(R.id.btnVoucher));
        View voucher = dialogFragment(main, "Transfer Fragment").getView();
        ((EditText) voucher.findViewById(R.id.edtAmount)).setText("500");
        ((EditText) voucher.findViewById(R.id.edtRefNo)).setText("REF9");
        tap(voucher.findViewById(R.id.btnSubmit));
        assertEquals("Success", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
    }

    @Test
    public void serviceReportTotalsAndFiltersTodaysPaymentsAndFindsNoneInAnotherRange() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        // The two payments go to the operators at positions 1 and 2 of the mobile form, so the
        // operator spinner can later pick out the 50 on its own.
        payMobile(main, 1, "100");
        payMobile(main, 2, "50");
        ReportActivity report = openFromMenu(main, R.id.action_report_mobile, ReportActivity.class);
        assertEquals(StringConstants.MOBILE_REPORT, text(report, R.id.toolbar_report_title));
        // 150.00 is 100 plus 50. The commission comes from each operator's rate in the seed.
        waitUntil(() -> text(report, R.id.textview_total).equals("150.00"));
        assertEquals("4.75", text(report, R.id.textview_commision));
        View root = report.getWindow().getDecorView();
        assertEquals(2, rowCount(root, R.id.recycler_view_mobilereport));

        ((Spinner) report.findViewById(R.id.spinner_operator)).setSelection(2);
        // Operator position 2 is the operator the 50 was paid to, so one row and a total of 50.00
        // remain.
        waitUntil(() -> rowCount(root, R.id.recycler_view_mobilereport) == 1);
        assertEquals("50.00", text(report, R.id.textview_total));
        ((Spinner) report.findViewById(R.id.spinner_status)).setSelection(3);
        // Status position 3 is Fail, and BackendStub gives every new payment the status Success,
        // so no row is left.
        waitUntil(() -> rowCount(root, R.id.recycler_view_mobilereport) == 0);
        ((Spinner) report.findViewById(R.id.spinner_operator)).setSelection(0);
        ((Spinner) report.findViewById(R.id.spinner_status)).setSelection(2);
        // Going back to all operators with status position 2 brings both rows back.
        waitUntil(() -> rowCount(root, R.id.recycler_view_mobilereport) == 2);

        click(report, R.id.textview_date);
        // Day 1 to day 2 of January 2020 holds neither of today's payments.
        pickRange(report, 1, 2);
        assertEquals("No Records Found", waitForAnswerDialog().getTitleText());
        // The label uses MM-dd-yyyy, the same order in which BackendStub reads StartDate and
        // EndDate.
        assertEquals("01-01-2020 to 01-02-2020", text(report, R.id.textview_date));
        // The rows of the earlier range go too.
        assertEquals(0, rowCount(root, R.id.recycler_view_mobilereport));
    }

    @Test
    public void serviceReportPickersOutliveATurnAndAStatusFilterTakesTheWholeName() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        ActivityController<ReportActivity> report = openAndTurn(main, R.id.action_report_mobile, ReportActivity.class);
        assertEquals("No Records Found", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        click(report.get(), R.id.textview_date);
        // Start and end are both 10 January 2020. BackendStub compares dates only, so every seeded
        // payment of that day counts, whatever its time.
        pickRangeTurning(report, 10, 10);
        View root = report.get().getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.textview_date).equals("01-10-2020 to 01-10-2020"));
        // "Fail" and not the provider's or the system's failures.
        Spinner status = (Spinner) report.get().findViewById(R.id.spinner_status);
        status.setSelection(3);
        // Of the three seeded payments that day, one has the status Fail, and it is worth 20.00.
        assertEquals(1, rowCount(root, R.id.recycler_view_mobilereport));
        assertEquals("20.00", text(root, R.id.textview_total));
        status.setSelection(0);
        assertEquals(3, rowCount(root, R.id.recycler_view_mobilereport));
    }

    @Test
    public void complaintOnAReportRowIsRecordedAndListedInTheComplaintReport() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        payMobile(main, 1, "100");
        ActivityController<ReportActivity> screen = openFromMenuController(main, R.id.action_report_mobile, ReportActivity.class);
        View firstRoot = screen.get().getWindow().getDecorView();
        waitUntil(() -> rowCount(firstRoot, R.id.recycler_view_mobilereport) == 1);
        tap(row(firstRoot, R.id.recycler_view_mobilereport, 0).findViewById(R.id.button_cmplaint));
        // A turn while the complaint is being written.
        dialogFragment(screen.get(), "Sample Fragment");
        screen.recreate();
        ReportActivity report = screen.get();
        // The restored fragment is looked up on the new activity, and its view holds the form.
        View complaint = dialogFragment(report, "Sample Fragment").getView();
        tap(complaint.findViewById(R.id.btnSubmit));
        assertEquals(report.getString(R.string.text_error_comment), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();
        ((EditText) complaint.findViewById(R.id.edtAmount)).setText("Not received");
        tap(complaint.findViewById(R.id.btnSubmit));
        assertEquals(report.getString(R.string.success_complaint), waitForAnswerDialog().getContentText());

        ComplaintReportActivity complaints = openFromMenu(main, R.id.action_complaint_report, ComplaintReportActivity.class);
        View list = complaints.getWindow().getDecorView();
        waitUntil(() -> rowCount(list, R.id.recycler_view_complaint) == 1);
        View row = row(list, R.id.recycler_view_complaint, 0);
        assertEquals("Not received", text(row, R.id.textview_comment));
        // The payment takes its number from nextTrnNo, which starts at the seed's
        // firstTransactionNo. The value 1001 holds when this is the first payment the backend has
        // numbered.
        assertEquals("1001", text(row, R.id.textview_tran_no));
        // Pending is the status BackendStub gives every new complaint.
        assertEquals("Pending", text(row, R.id.textview_complain_status));
    }

    @Test
    public void ledgerListsCreditsAndDebitsWithBalanceAndTheDateMenuChangesTheRange() throws Exception {
        transferAndVoucher();
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        payMobile(main, 1, "100");
        ActivityController<LedgerReportActivity> ledgerScreen = openAndTurn(main, R.id.action_ledger, LedgerReportActivity.class);
        LedgerReportActivity ledger = ledgerScreen.get();
        // The balance shown is the opening balance of the range. The wallet after both moves is
        // 1150, and taking away the credit of 250 and adding back the debit of 100 gives 1,000.00.
        waitUntil(() -> text(ledger, R.id.tvBalanceValue).equals("1,000.00"));
        // The credit is the transfer, the debit is the payment, and 150.00 is the difference
        // between them.
        assertEquals("250.00", text(ledger, R.id.tvCredit));
        assertEquals("100.00", text(ledger, R.id.tvDabit));
        assertEquals("150.00", text(ledger, R.id.tvProfit));
        View root = ledger.getWindow().getDecorView();
        // The rows are only the transfer and the payment. BackendStub puts the opening-balance
        // record first, and the screen takes it as the header, not as a row.
        assertEquals(2, rowCount(root, R.id.recycler_view_ledgerreport));
        // Row 1 is the payment: its debit of 100.0, then the balance after it, which is 1000 plus
        // 250 less 100, or 1150.00.
        assertEquals("100.0=1150.00", text(row(root, R.id.recycler_view_ledgerreport, 1), R.id.tvamt));

        // The ledger's date range is opened from the options menu, and the chosen range becomes
        // that menu item's title.
        shadowOf(ledger).clickMenuItem(R.id.menu_date);
        pickRangeTurning(ledgerScreen, 1, 2);
        assertEquals("No Records Found", waitForAnswerDialog().getTitleText());
        // The menu is read from the activity as it stands after the last turn, because the earlier
        // activity is gone.
        assertEquals("01-01-2020 to 01-02-2020", shadowOf(ledgerScreen.get()).getOptionsMenu().findItem(R.id.menu_date).getTitle());

        // Back from the ledger brings the dashboard back.
        openTile(main, R.id.imageview_dth, StringConstants.TAG_FRAG_DTHRECHARGE);
        ledgerScreen.get().onBackPressed();
        assertTrue(ledgerScreen.get().isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> isVisible(main, R.id.llfirst));
    }

    @Test
    public void voucherReportListsTheVoucherEntered() throws Exception {
        transferAndVoucher();
        // BackendStub lists only the vouchers whose byMemberId is the caller, so the report is
        // read as the distributor who entered the voucher.
        MainActivity main = signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        ActivityController<VoucherReportActivity> vouchers = openAndTurn(main, R.id.action_voucher_report, VoucherReportActivity.class);
        View root = vouchers.get().getWindow().getDecorView();
        waitUntil(() -> rowCount(root, R.id.recycler_view_report) == 1);
        View row = row(root, R.id.recycler_view_report, 0);
        assertEquals("Corner Retail", text(row, R.id.tvFName));
        // The amount is shown as the raw double, 500.0, not in money form.
        assertEquals("500.0", text(row, R.id.tvamt));
        assertEquals("Ref No : REF9", text(row, R.id.tvRno));

        shadowOf(vouchers.get()).clickMenuItem(R.id.menu_date);
        pickRangeTurning(vouchers, 1, 2);
        assertEquals("No Records Found", waitForAnswerDialog().getTitleText());
        assertEquals("01-01-2020 to 01-02-2020", shadowOf(vouchers.get()).getOptionsMenu().findItem(R.id.menu_date).getTitle());
    }
}
