/*
 * Runs the account features end to end against the backend stub that AppTestBase starts: password
 * change with its checks, commission redemption, and logout. Each test signs in through the real
 * sign-in screen, acts on views, and waits for answer dialogs through the base helpers. Some steps
 * recreate an activity while a request is still pending, to check that the answer is still applied
 * to the stored data.
 */
package com.calrafen.ssrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.activity.ChangePasswordActivity;
import com.calrafen.ssrapp.activity.LedgerReportActivity;
import com.calrafen.ssrapp.activity.Login_Activity;
import com.calrafen.ssrapp.activity.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Change password, redeem commission and logging out. */
public class AccountTest extends AppTestBase {

    @Test
    public void changePasswordNeedsTheOldOneAndAMatchingConfirmation() throws Exception {
        MainActivity main = signIn(RETAILER, RETAILER_PASSWORD);
        ChangePasswordActivity change = openFromMenu(main, R.id.action_change_password, ChangePasswordActivity.class);
        type(change, R.id.edtoldpswrd, "wrong");
        type(change, R.id.edtnewpaswrd, "next456");
        type(change, R.id.edtconfirmpaswrd, "next457");
        click(change, R.id.button_submit);
        // "next456" against "next457" is refused without a request: the confirmation field carries
        // the error, and no answer dialog is awaited.
        assertEquals(change.getString(R.string.error_confirm_password), change.edtconfirmpaswrd.getError().toString());

        type(change, R.id.edtconfirmpaswrd, "next456");
        click(change, R.id.button_submit);
        // The passwords now match, so the request is sent; the backend refuses the wrong old
        // password with an error dialog.
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        type(change, R.id.edtoldpswrd, RETAILER_PASSWORD);
        type(change, R.id.edtnewpaswrd, "next456");
        type(change, R.id.edtconfirmpaswrd, "next456");
        click(change, R.id.button_submit);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();

        // The old password no longer signs in, so the change reached the backend and did not stay
        // only in the preferences.
        submitLogin(RETAILER, RETAILER_PASSWORD);
        assertEquals("Invalid Credentials", waitForAnswerDialog().getTitleText());
        waitForAnswerDialog().dismiss();
        main = signIn(RETAILER, "next456");

        // A turn while the answer is on its way: the later calls still send the new password.
        ActivityController<ChangePasswordActivity> turned = openFromMenuController(main, R.id.action_change_password, ChangePasswordActivity.class);
        type(turned.get(), R.id.edtoldpswrd, "next456");
        type(turned.get(), R.id.edtnewpaswrd, "next789");
        type(turned.get(), R.id.edtconfirmpaswrd, "next789");
        whileAnswersWait(() -> {
            click(turned.get(), R.id.button_submit);
            turned.recreate();
        });
        // Although the screen was recreated before the answer arrived, the stored password is the
        // newest one.
        assertEquals("next789", new SellRtPref(main).getPassword());
    }

    @Test
    public void redeemCommissionMovesPartOfItIntoTheWallet() throws Exception {
        // A controller rather than an activity, so the test can recreate the screen mid-flow.
        ActivityController<MainActivity> screen = signInController(RETAILER, RETAILER_PASSWORD);
        // A mobile recharge of 100 with the operator at spinner position 1 leaves the toolbar at
        // wallet 900.0 and the commission that the dialog later offers as 3.0.
        payMobile(screen.get(), 1, "100");
        shadowOf(screen.get()).clickMenuItem(R.id.action_redeem_commission);
        // A turn while the dialog is open.
        dialogFragment(screen.get(), "Redeem Commission");
        screen.recreate();
        MainActivity main = screen.get();
        View dialog = dialogFragment(main, "Redeem Commission").getView();
        EditText amount = (EditText) dialog.findViewById(R.id.edtAmount);
        // The field shows the stored commission 3.0 through String.valueOf, and it survived the
        // recreate.
        assertEquals("3.0", amount.getText().toString());
        amount.setText("0");
        tap(dialog.findViewById(R.id.btnSubmit));
        // An amount of 0 is refused by the dialog itself with text_error_amount.
        assertEquals(main.getString(R.string.text_error_amount), waitForAnswerDialog().getContentText());
        waitForAnswerDialog().dismiss();
        amount.setText("5");
        tap(dialog.findViewById(R.id.btnSubmit));
        // 5 is more than the 3.0 available; the backend refuses it, and the wallet stays at 900.0.
        assertEquals(SweetAlertDialog.ERROR_TYPE, waitForAnswerDialog().getAlerType());
        waitForAnswerDialog().dismiss();
        assertEquals("Wallet: 900.0", text(main, R.id.textview_wallet));

        shadowOf(main).clickMenuItem(R.id.action_redeem_commission);
        dialog = dialogFragment(main, "Redeem Commission").getView();
        ((EditText) dialog.findViewById(R.id.edtAmount)).setText("2");
        tap(dialog.findViewById(R.id.btnSubmit));
        // Redeeming 2 of 3.0 gives a wallet of 900.0 + 2 = 902.0 and a commission of 3.0 - 2 =
        // 1.0, both in the toolbar and in the stored user.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, waitForAnswerDialog().getAlerType());
        assertEquals("Wallet: 902.0", text(main, R.id.textview_wallet));
        assertEquals("Commission: 1.0", text(main, R.id.textview_commission));
        assertEquals(902.0, new SellRtPref(main).user().getWallet(), 0.001);
    }

    @Test
    public void logOutReturnsToSignInWhichNoLongerSignsInByItself() throws Exception {
        // Remember-me is checked, so the later check proves that logout turns off the automatic
        // sign-in.
        Login_Activity login = submitLogin(RETAILER, RETAILER_PASSWORD, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStartedActivity(login)).setup().get();

        shadowOf(main).clickMenuItem(R.id.action_logout);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Login_Activity next = Robolectric.buildActivity(Login_Activity.class, started).setup().get();
        // Lets the looper run once, so an automatic sign-in would already have started an
        // activity.
        waitUntil(() -> true);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertNull(new SellRtPref(next).user());
        // After a new sign-in the ledger opens and stays open.
        MainActivity again = signIn(RETAILER, RETAILER_PASSWORD);
        assertFalse(openFromMenu(again, R.id.action_ledger, LedgerReportActivity.class).isFinishing());
    }
}
