/*
 * Screen for a mobile recharge: number, operator, state, amount, name, and top-up versus special
 * type. Operator and state lists come in through the fragment arguments, and each gets a "Select
 * ..." placeholder at index 0, so spinner position i is list index i. Entering ten characters in
 * the number field sends a lookup that fills the name and preselects operator and state. The
 * recharge button validates, confirms in a dialog, posts the recharge and resets the form, while
 * the plan icon fetches schemes and opens SchemeActivity. A contact icon in the number field goes
 * through permission, contact picker and phone query to fill the number. Every server callback
 * returns at once when getView() is null, since the views are unbound by then.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.activity.MainActivity;
import com.calrafen.ssrapp.activity.SchemeActivity;
import com.calrafen.ssrapp.adapter.OperatorAdapter;
import com.calrafen.ssrapp.adapter.StateAdapter;
import com.calrafen.ssrapp.model.OperatorAndName;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.Scheme;
import com.calrafen.ssrapp.model.State;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MobileRechargeFragment extends Fragment {
  /**
   * Passed to requestPermissions and matched again in onRequestPermissionsResult to tell this
   * request apart.
   */
  public static final int REQUEST_READ_CONTACTS = 79;
  /**
   * Static so setRechargeAmount can reach it without an instance; each onCreateView overwrites it
   * with the newest layout's field.
   */
  public static EditText edittext_amount;
  @Bind(R.id.spinner_select_operator) public Spinner spinner_select_operator;
  @Bind(R.id.button_recharge) public Button button_recharge;
  @Bind(R.id.radiobutton_special) public RadioButton radiobutton_special;
  @Bind(R.id.edittext_mobile_number) public EditText edittext_mobile_number;
  @Bind(R.id.radiobutton_topup) public RadioButton radiobutton_topup;
  @Bind(R.id.radiogroup_rechargetype) public RadioGroup radiogroup_rechargetype;
  /**
   * Shared progress dialog: getMobileRecharge and getSchemeDetails each store a new one here, and
   * their callbacks dismiss whichever is stored when they return.
   */
  SweetAlertDialog pDialog;
  @Bind(R.id.input_layout_mobilerecharge)
  public android.support.design.widget.TextInputLayout textInputLayout_mobile_recharge;
  @Bind(R.id.input_layout_amount)
  public android.support.design.widget.TextInputLayout textInputLayout_amount;
  @Bind(R.id.input_layout_name)
  public android.support.design.widget.TextInputLayout textInputLayout_name;
  @Bind(R.id.edittext_name) public EditText edittext_name;
  @Bind(R.id.spinner_select_state) public Spinner spinner_select_state;
  /**
   * After onCreate, index 0 holds the placeholder and the real operators follow in argument order.
   */
  ArrayList<SubServiceModel> mobileOperatorModels;
  ArrayList<State> states;
  @Bind(R.id.imageview_browseplan) public ImageView imageview_browseplan;
  private static final String ARGS_MOBILE_OPERATOR = "args_mobile_operator";
  private static final String ARGS_STATE = "args_state";
  /**
   * Static and recreated in every onCreate; getMobileRecharge reads the signed-in user and
   * password from it.
   */
  static SellRtPref pref;

  /**
   * Puts both lists into the arguments bundle rather than fields, so they are still there when the
   * system recreates the fragment.
   */
  public static MobileRechargeFragment newInstance(ArrayList<SubServiceModel> mobileOperatorModels,
      ArrayList<State> states) {
    MobileRechargeFragment mobileRechargeFragment = new MobileRechargeFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList(ARGS_MOBILE_OPERATOR, mobileOperatorModels);
    args.putParcelableArrayList(ARGS_STATE, states);
    mobileRechargeFragment.setArguments(args);
    return mobileRechargeFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pref = new SellRtPref(getActivity());
    // Empty defaults keep the adapters in onCreateView working when no arguments were set.
    mobileOperatorModels = new ArrayList<>();
    states = new ArrayList<>();

    if (getArguments() != null) {
      // Copying into a new list before inserting keeps the placeholder out of the bundle's list,
      // so a recreated fragment reading the arguments again adds exactly one placeholder.
      mobileOperatorModels = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_MOBILE_OPERATOR));
      SubServiceModel mobileOperatorModel = new SubServiceModel("Select Operator");
      // Example: operators [A, B] become [Select Operator, A, B]; choosing B gives spinner
      // position 2, and get(2) returns B.
      mobileOperatorModels.add(0, mobileOperatorModel);

      states = new ArrayList<>(getArguments().<State>getParcelableArrayList(ARGS_STATE));
      State state = new State("Select State");
      states.add(0, state);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_mobile_recharge, container, false);
    // Found by hand before the ButterKnife call; setFontstyle below needs both this field and the
    // bound ones, so it must run after both.
    edittext_amount = (EditText) view.findViewById(R.id.edittext_amount);

    ButterKnife.bind(this, view);
    setFontstyle();
    OperatorAdapter operatorAdapter =
        new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, mobileOperatorModels);
    spinner_select_operator.setAdapter(operatorAdapter);
    StateAdapter stateAdapter =
        new StateAdapter(getActivity(), R.layout.layout_cell_operator, states);
    spinner_select_state.setAdapter(stateAdapter);
    edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the icon drawn at
        // the right end.
        final int DRAWABLE_RIGHT = 2;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          // A touch on the right-hand drawable opens the contact picker
          if (event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number
              .getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
              readContact();
            } else {
              requestContactPermission();
            }

            // Consuming the press stops the field from also handling it, so tapping the icon opens
            // the picker without moving the cursor.
            return true;
          }
        }
        return false;
      }
    });
    edittext_mobile_number.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Runs on every edit that leaves exactly ten characters, including text set by the contact
        // picker, so deleting and retyping the last digit sends the lookup again.
        if (s.length() == 10) {
          RestClient restClient = new RestClient();
          restClient.getApiService().AutoNumberDetail(StringConstants.SECURITY_STRING, "1",
              edittext_mobile_number.getText().toString(), new Callback<OperatorAndName>() {
                @Override public void success(OperatorAndName operatorAndName, Response response) {
                  // The screen is gone (turned or left): its views are unbound.
                  if (getView() == null) {
                    return;
                  }
                  edittext_name.setText(operatorAndName.getFullName());
                  int i;
                  // Starts at 1 to skip the placeholder; when the returned id is 0 the spinner
                  // returns to the placeholder, and when no entry matches a non-zero id the
                  // current choice stays.
                  for (i = 1; i < mobileOperatorModels.size(); i++) {
                    if (operatorAndName.getSubServiceID() == mobileOperatorModels.get(i)
                        .getSubServiceID()) {
                      spinner_select_operator.setSelection(i);
                      System.out.println("Operartors---" + operatorAndName.getSubServiceID());
                    } else if (operatorAndName.getSubServiceID() == 0) {
                      spinner_select_operator.setSelection(0);
                    }
                  }
                  // Same matching as for operators, using the state master id against the state
                  // list.
                  for (i = 1; i < states.size(); i++) {
                    if (operatorAndName.getStateMasterID() == states.get(i).getStateMasterID()) {
                      spinner_select_state.setSelection(i);
                      System.out.println(operatorAndName.getStateMasterID());
                    } else if (operatorAndName.getStateMasterID() == 0) {
                      spinner_select_state.setSelection(0);
                    }
                  }
                }

                @Override public void failure(RetrofitError error) {
                  if (getView() == null) {
                    return;
                  }
                  AndroidUtils.showErrorDialog(error, getActivity());
                }
              });
        }
      }
    });
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Called by the debounced listener set in the ViewBinder.
   */
  @OnClick(R.id.imageview_browseplan) public void browsePlan() {
    getSchemeDetails();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroyView() {
    // After this the bound fields are null, which is why the server callbacks check getView()
    // before touching them.
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

  /**
   * Needs edittext_amount from findViewById and the fields from ButterKnife both set, so it is
   * called after both.
   */
  private void setFontstyle() {
    Typeface typeface = AndroidUtils.getFontstyle(getActivity());
    edittext_mobile_number.setTypeface(typeface);
    edittext_amount.setTypeface(typeface);
    edittext_name.setTypeface(typeface);
    button_recharge.setTypeface(typeface);
    radiobutton_topup.setTypeface(typeface);
    radiobutton_special.setTypeface(typeface);
  }

  protected void requestContactPermission() {
    // Asks only when the system says no rationale is due; otherwise the tap does nothing further.
    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
        Manifest.permission.READ_CONTACTS)) {

      ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.READ_CONTACTS },
          REQUEST_READ_CONTACTS);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READ_CONTACTS: {
        // An empty result array, as when the request is interrupted, is treated as a denial; on a
        // grant the picker opens without another tap.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          readContact();
        }
        break;
      }
    }
  }

  private void readContact() {

    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    // Request code 1 is the value onActivityResult checks to recognise the picked contact.
    startActivityForResult(intent, 1);
  }

  /**
   * The confirmation shows the number as title and the amount and selected operator in the body;
   * only the confirm button goes on to getMobileRecharge, while cancel just closes the dialog.
   */
  @OnClick(R.id.button_recharge) public void mobileRecharge() {
    if (isValidate()) {
      SweetAlertDialog sweetAlertDialog =
          new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
      sweetAlertDialog.setTitleText(edittext_mobile_number.getText().toString())
          .setContentText("Your recharge amount is \u20B9"
              + edittext_amount.getText().toString()
              + " For "
              + spinner_select_operator.getSelectedItem().toString())
          .setConfirmText("Yes do it!")
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
              getMobileRecharge();
            }
          })
          .setCancelText("Cancel")
          .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog dialog) {
              dialog.cancel();
            }
          })
          .showCancelButton(true)
          .show();
    }
  }

  /**
   * Checks run in order and the first failure shows its message, so at most one dialog appears. A
   * placeholder counts as selected when the chosen item's string matches its text, ignoring case
   * and surrounding spaces. Example: "98765" fails at the number check even if every other field
   * is empty.
   */
  public boolean isValidate() {
    boolean valid = false;
    if (edittext_mobile_number.getText().toString().length() == 0
        || edittext_mobile_number.getText().toString().length() < 10) {
      AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber), getActivity());
    } else if (spinner_select_operator.getSelectedItem()
        .toString()
        .trim()
        .equalsIgnoreCase("Select Operator")) {
      AndroidUtils.showValidationDialog(getString(R.string.text_error_operator), getActivity());
    } else if (spinner_select_state.getSelectedItem()
        .toString()
        .trim()
        .equalsIgnoreCase("Select State")) {
      AndroidUtils.showValidationDialog(getString(R.string.text_error_state), getActivity());
    } else if (edittext_amount.getText().toString().length() == 0) {
      AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
    } else {
      valid = true;
    }
    return valid;
  }

  public void getMobileRecharge() {
    // Valid because isValidate has ruled out the placeholder, so the position points at a real
    // entry in the list.
    long OperatorID = mobileOperatorModels.get(spinner_select_operator.getSelectedItemPosition())
        .getSubServiceID();

    long statemasterid =
        states.get(spinner_select_state.getSelectedItemPosition()).getStateMasterID();

    User user = pref.user();
    RestClient restClient = new RestClient();
    pDialog = AndroidUtils.showDialog(getString(R.string.loading),
        getString(R.string.mobilerecharge), SweetAlertDialog.PROGRESS_TYPE, getActivity());
    pDialog.setCancelable(false);
    // The top-up radio button's checked state is sent as the flag choosing top-up over a special
    // recharge.
    restClient.getApiService()
        .InsertMobileRecharge(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(),
            pref.getPassword(), edittext_mobile_number.getText().toString(), OperatorID,
            edittext_amount.getText().toString(), edittext_name.getText().toString(),
            radiobutton_topup.isChecked(), statemasterid, new Callback<RechargeModel>() {
              // On success the progress dialog closes, the transaction number is shown, the main
              // activity's status bar gets the result, and the form is reset for the next
              // recharge.
              @Override public void success(RechargeModel rechargeModel, Response response) {
                if (getView() == null) {
                  return;
                }
                pDialog.dismiss();
                AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(),
                    SweetAlertDialog.SUCCESS_TYPE, getActivity());
                MainActivity.uppdateStatusBar(rechargeModel);
                clear();
              }

              @Override public void failure(RetrofitError error) {
                if (getView() == null) {
                  return;
                }
                pDialog.dismiss();
                AndroidUtils.showErrorDialog(error, getActivity());
              }
            });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Skips results with no data, as when the picker is closed without choosing a contact.
    if (requestCode == 1 && null != data) {

      Uri contactData = data.getData();
      // Reads the chosen contact's row; its _ID is then used to find that contact's phone rows.
      Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
      if (c.moveToFirst()) {
        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

        if (hasPhone.equalsIgnoreCase("1")) {
          Cursor phones = getActivity().getContentResolver().query(Phone.CONTENT_URI, null,
              Phone.CONTACT_ID + " = ?", new String[] { id }, null);
          // Only the first phone row is used when the contact has several numbers.
          phones.moveToFirst();
          String cNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
          phones.close();
          // Strips everything but digits before the length check so formatting spaces, brackets
          // or dashes don't count as digits.
          String digitsOnlyNumber = cNumber.replaceAll("\\D", "");
          Log.e("number", digitsOnlyNumber);

          // Keep only the last 10 digits, dropping any country prefix
          if (digitsOnlyNumber.length() > 10) {
            // Continuing the example, the last ten digits give "9876543210"; setting that text
            // makes the field ten long, which also fires the lookup in the text watcher.
            digitsOnlyNumber = digitsOnlyNumber.substring(digitsOnlyNumber.length() - 10);
            Log.e("number", digitsOnlyNumber);
          }
          edittext_mobile_number.setText(digitsOnlyNumber);
        }
        c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
      }
    }
  }

  private void getSchemeDetails() {
    // While a spinner still shows its placeholder, its dropdown is opened instead of fetching,
    // prompting the user to choose.
    if (spinner_select_operator.getSelectedItem()
        .toString()
        .equalsIgnoreCase(getString(R.string.text_selectoperator))) {
      spinner_select_operator.performClick();
    } else if (spinner_select_state.getSelectedItem()
        .toString()
        .equalsIgnoreCase(getString(R.string.text_select_state))) {
      spinner_select_state.performClick();
    } else {
      long OperatorID = mobileOperatorModels.get(spinner_select_operator.getSelectedItemPosition())
          .getSubServiceID();

      long statemasterid =
          states.get(spinner_select_state.getSelectedItemPosition()).getStateMasterID();

      // Saves the chosen state and operator names to preferences before the fetch.
      SellRtPref sellRtPref = new SellRtPref(getActivity());
      sellRtPref.setState(String.valueOf(spinner_select_state.getSelectedItem()));
      sellRtPref.setService(String.valueOf(spinner_select_operator.getSelectedItem()));
      pDialog = AndroidUtils.showDialog(getString(R.string.loading),
          getString(R.string.fetching_plans), SweetAlertDialog.PROGRESS_TYPE, getActivity());
      pDialog.setCancelable(false);
      RestClient restClient = new RestClient();
      restClient.getApiService()
          .SchemDetail(StringConstants.SECURITY_STRING, OperatorID, statemasterid, new Callback<ArrayList<Scheme>>() {
            @Override public void success(ArrayList<Scheme> schemes, Response response) {
              if (getView() == null) {
                return;
              }
              pDialog.dismiss();
              // An empty list produces a "No Plans" dialog rather than opening SchemeActivity with
              // nothing to show.
              if (schemes.size() > 0) {
                Intent intent = new Intent(getActivity(), SchemeActivity.class);
                intent.putParcelableArrayListExtra(StringConstants.TAG_SCHEME, schemes);
                startActivity(intent);
              } else {
                AndroidUtils.showDialog("No Plans", "No Plans avialable", SweetAlertDialog.ERROR_TYPE,
                    getActivity());
              }
            }

            @Override public void failure(RetrofitError error) {
              if (getView() == null) {
                return;
              }
              pDialog.dismiss();
              AndroidUtils.showErrorDialog(error, getActivity());
            }
          });
    }
  }

  /**
   * Writes to the field of the most recently created layout, through the static reference set in
   * onCreateView.
   */
  public static void setRechargeAmount(String amount) {
    edittext_amount.setText(amount);
  }

  /**
   * Emptying the number leaves it below ten characters, so no lookup fires; giving the spinners
   * fresh adapters puts both back at position 0, the placeholder.
   */
  private void clear() {
    edittext_mobile_number.getText().clear();
    edittext_mobile_number.clearFocus();
    edittext_amount.getText().clear();
    edittext_amount.clearFocus();
    edittext_name.getText().clear();
    edittext_name.clearFocus();
    OperatorAdapter operatorAdapter =
        new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, mobileOperatorModels);
    spinner_select_operator.setAdapter(operatorAdapter);
    StateAdapter stateAdapter =
        new StateAdapter(getActivity(), R.layout.layout_cell_operator, states);
    spinner_select_state.setAdapter(stateAdapter);
  }
}
