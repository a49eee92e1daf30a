/*
 * Lets the user pick a delivery address from their saved list, add a new one through a full-screen
 * form dialog, and confirm the choice. onCreate binds the views, wires the add and confirm clicks,
 * then requests both the address list and the user's details. onResume requests the list again, so
 * coming back to the screen refreshes it. Each network call reads the token stored under
 * "jwtToken", shows a loading dialog and dismisses it on every response or failure path. A
 * successful list fetch refills address_list in place and passes it to the adapter through
 * updateAdapter, which also marks the first address as checked; a successful save triggers another
 * list fetch.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltevan.Model.AddressModel.AddressListResponseModel;
import com.taltevan.Model.AddressModel.AddressSaveModel;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.adapter.SelectAddressAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state that the click handlers and network callbacks share: address_list, the adapter
 * built over it, the value flag handed to that adapter and the dialog opened for a new address.
 */
public class SelectAddressActivity extends AppCompatActivity {
    /**
     * Null until the first non-empty list arrives or confirm is pressed; updateAdapter uses null
     * to decide between building the adapter and only notifying it.
     */
    private SelectAddressAdapter selectAddressAdapter;
    @BindView(R.id.rv_selectAddress)
    RecyclerView rv_selectAddress;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * Not bound by ButterKnife; it is taken from the dialog layout each time showDialogAddress
     * runs.
     */
    ImageView img_close;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * Set by showDialogAddress and dismissed by serviceAddressSave once a save succeeds.
     */
    Dialog dialog;
    @BindView(R.id.tv_add_new_address)
    TextView tv_add_new_address;
    @BindView(R.id.const_confirm)
    ConstraintLayout const_confirm;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Passed to every SelectAddressAdapter built here; it starts at 0, becomes 1 once confirm is
     * pressed with at least one address, and is never set back.
     */
    int value = 0;
    /**
     * Kept as one list object: refreshes clear and refill it rather than assigning a new list, and
     * this same reference is what the adapter constructor receives.
     */
    private ArrayList<AddressListResponseModel.DataBean> address_list = new ArrayList<>();
    /**
     * totalprice comes from the launching intent and is only passed on to the adapter;
     * MobileNumber and Email are filled by serviceUserDetail.
     */
    String totalprice, MobileNumber, Email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Must run before the listeners below, because it assigns the bound fields they are set
        // on.
        ButterKnife.bind(this);
        totalprice = getIntent().getStringExtra("totalprice");
        tv_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAddress();
            }
        });

        const_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no addresses there is nothing to confirm, so only a prompt is shown.
                if (address_list.size() == 0) {
                    Toast.makeText(SelectAddressActivity.this, "Please add address", Toast.LENGTH_SHORT).show();
                } else {
                    // Confirm builds a new adapter with value 1 instead of updating the existing
                    // one, since value reaches the adapter only through its constructor here;
                    // later list refreshes then just notify this adapter.
                    value = 1;
                    selectAddressAdapter = new SelectAddressAdapter(SelectAddressActivity.this, address_list, value, totalprice);
                    rv_selectAddress.setLayoutManager(new LinearLayoutManager(SelectAddressActivity.this, LinearLayoutManager.VERTICAL, false));
                    rv_selectAddress.setHasFixedSize(true);
                    rv_selectAddress.setAdapter(selectAddressAdapter);
                }

            }
        });

        // Both requests are enqueued and run independently, so their callbacks can arrive in
        // either order.
        serviceAddressList();
        serviceUserDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list every time the activity returns to the foreground, for example after
        // coming back from a later screen.
        serviceAddressList();
    }


    /**
     * Fetches the user's profile. Status 200 keeps the mobile number and email in fields; status
     * 400 or a non-2xx HTTP response only closes the loading dialog; any other status also toasts
     * the server message.
     */
    private void serviceUserDetail() {
        InternetCheck cd = new InternetCheck(this);
        // Without a connection no request is made and a long, centered toast is shown instead; the
        // other two service methods follow the same rule.
        if (cd.isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialogpopup = new DialogPopup(this);
            dialogpopup.showLoadingDialog(this, "");

            Call<UserDetailResponse> call = RetrofitInit.getConnect().createConnection().getUserDetails(token);
            call.enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    // isSuccessful reflects the HTTP code only; the body carries its own status
                    // field, which is checked separately.
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        int status = userDetailResponse.getStatus();
                        if (status == 200) {
                            dialogpopup.dismissLoadingDialog();

                            MobileNumber = userDetailResponse.getData().getMobileNumber();

                            Email = userDetailResponse.getData().getEmail();

                        } else if (status == 400) {
                            dialogpopup.dismissLoadingDialog();
                        } else {
                            dialogpopup.dismissLoadingDialog();
                            Toast.makeText(SelectAddressActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogpopup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialogpopup.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Only img_back is registered for this handler by the binding, so the id check matches every
     * click delivered here.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();

        }
    }


    /**
     * Builds a new full-screen dialog on every call, reads the seven address fields and validates
     * them before saving. The dialog closes from img_close, from the dialog_close container, or
     * after a successful save.
     */
    void showDialogAddress() {
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LoginActivity.hideKeyboard(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_delivery_address);
        final EditText pincode_et = (EditText) dialog.findViewById(R.id.et_pin_code);
        final EditText et_num = (EditText) dialog.findViewById(R.id.et_num);
        Button button = (Button) dialog.findViewById(R.id.button_save);
        final EditText houseno_et = (EditText) dialog.findViewById(R.id.et_house_no);
        final EditText roadname_et = (EditText) dialog.findViewById(R.id.et_road_name);
        final EditText city_name_et = (EditText) dialog.findViewById(R.id.et_city);
        final EditText state_et = (EditText) dialog.findViewById(R.id.et_state);
        final EditText address_et = (EditText) dialog.findViewById(R.id.et_address);

        ConstraintLayout close_dialog = (ConstraintLayout) dialog.findViewById(R.id.dialog_close);
        img_close = (ImageView) dialog.findViewById(R.id.img_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = et_num.getText().toString();
                String pin_code = pincode_et.getText().toString();
                String house_no = houseno_et.getText().toString();
                String road_name = roadname_et.getText().toString();
                String city_name = city_name_et.getText().toString();
                String state = state_et.getText().toString();
                String address = address_et.getText().toString();

                // Mobile is checked first: empty is rejected, then only lengths 6 to 15 inclusive
                // pass, so 5 characters fail while 6 or 15 pass. Only the length is tested, not
                // which characters were typed.
                if (TextUtils.isEmpty(mobile)) {
                    et_num.setFocusable(true);
                    et_num.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter mobile number ", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mobile.length() >= 6 && mobile.length() <= 15) {
                    // valid length, continue with the remaining fields
                } else {
                    et_num.setFocusable(true);
                    et_num.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The remaining fields are checked in form order, and only the first empty one is
                // reported and focused; the save request is sent only when all seven are
                // non-empty.
                if (TextUtils.isEmpty(pin_code)) {
                    pincode_et.setFocusable(true);
                    pincode_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter pin code ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(house_no)) {
                    houseno_et.setFocusable(true);
                    houseno_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter house no ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(road_name)) {
                    roadname_et.setFocusable(true);
                    roadname_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter road name ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(city_name)) {
                    city_name_et.setFocusable(true);
                    city_name_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter city name ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(state)) {
                    state_et.setFocusable(true);
                    state_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter state name ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(address)) {
                    address_et.setFocusable(true);
                    address_et.requestFocus();
                    Toast.makeText(SelectAddressActivity.this, "Please enter address", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays open at this point and is closed only if the server answers
                    // with status 200.
                    serviceAddressSave(pin_code, house_no, road_name, city_name, state, address, mobile);
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Keeps the soft keyboard hidden when the dialog window first appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LoginActivity.hideKeyboard(this);
        dialog.show();
    }

    /**
     * Called after address_list has been refilled. Resets the checked flags so the first address
     * is selected, then either notifies the existing adapter or, on first load, creates one with
     * the current value and attaches it with a vertical layout.
     */
    void updateAdapter() {
        if (selectAddressAdapter != null) {
            updateCheckedAddress();
            selectAddressAdapter.notifyDataSetChanged();
        } else {
            updateCheckedAddress();
            selectAddressAdapter = new SelectAddressAdapter(SelectAddressActivity.this, address_list, value, totalprice);
            rv_selectAddress.setLayoutManager(new LinearLayoutManager(SelectAddressActivity.this, LinearLayoutManager.VERTICAL, false));
            rv_selectAddress.setHasFixedSize(true);
            rv_selectAddress.setAdapter(selectAddressAdapter);
        }
    }

    /**
     * Marks only index 0 as checked; for three addresses the flags become true, false, false. An
     * empty list leaves nothing to mark.
     */
    private void updateCheckedAddress() {
        for (int i = 0; i < address_list.size(); i++) {
            if (i == 0) {
                address_list.get(i).setChecked(true);
            } else {
                address_list.get(i).setChecked(false);
            }
        }
    }

    /**
     * Posts the new address as form fields along with the stored token. Status 200 toasts the
     * server message, reloads the list and dismisses the form; 400, 500 and non-2xx HTTP responses
     * only close the loading dialog; any other status toasts the message and keeps the form open.
     */
    private void serviceAddressSave(String pin_code, String house_no, String road_name, String city_name, String state, String address, String mobile) {
        InternetCheck cd = new InternetCheck(this);
        if (cd.isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialogpopup = new DialogPopup(this);
            dialogpopup.showLoadingDialog(this, "");

            // The first argument is the Content-Type value for the form-encoded body.
            Call<AddressSaveModel> call = RetrofitInit.getConnect().createConnection().addAddress("application/x-www-form-urlencoded", token, pin_code, house_no, road_name, city_name, state, address, mobile);
            call.enqueue(new Callback<AddressSaveModel>() {
                @Override
                public void onResponse(Call<AddressSaveModel> call, Response<AddressSaveModel> response) {
                    if (response.isSuccessful()) {
                        AddressSaveModel addressSaveModel = response.body();
                        int status = addressSaveModel.getStatus();
                        if (status == 200) {
                            dialogpopup.dismissLoadingDialog();

                            Toast.makeText(SelectAddressActivity.this, addressSaveModel.getMessage(), Toast.LENGTH_SHORT).show();
                            // Reloads the whole list from the server, so the new entry appears and
                            // updateAdapter marks the first entry as checked again.
                            serviceAddressList();
                            dialog.dismiss();
                        } else if (status == 400) {
                            dialogpopup.dismissLoadingDialog();

                        } else if (status == 500) {
                            dialogpopup.dismissLoadingDialog();
                        } else {
                            dialogpopup.dismissLoadingDialog();
                            Toast.makeText(SelectAddressActivity.this, addressSaveModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogpopup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AddressSaveModel> call, Throwable t) {
                    dialogpopup.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Loads the saved addresses. A non-empty result replaces the contents of address_list, shows
     * the list and refreshes the adapter; an empty result hides the list and shows no_data_tv
     * instead.
     */
    private void serviceAddressList() {
        InternetCheck cd = new InternetCheck(this);
        if (cd.isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialogpopup = new DialogPopup(this);
            dialogpopup.showLoadingDialog(this, "");

            Call<AddressListResponseModel> call = RetrofitInit.getConnect().createConnection().getAdressList(token);
            call.enqueue(new Callback<AddressListResponseModel>() {
                @Override
                public void onResponse(Call<AddressListResponseModel> call, Response<AddressListResponseModel> response) {
                    if (response.isSuccessful()) {
                        AddressListResponseModel addressListResponseModel = response.body();
                        int status = addressListResponseModel.getStatus();
                        if (status == 200) {
                            dialogpopup.dismissLoadingDialog();

                            ArrayList<AddressListResponseModel.DataBean> data = (ArrayList<AddressListResponseModel.DataBean>) addressListResponseModel.getData();
                            System.out.print(data.size());

                            if (data.size() > 0) {
                                rv_selectAddress.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Clearing and refilling keeps address_list the same object that
                                // was passed to the adapter's constructor, instead of swapping in
                                // the response list.
                                address_list.clear();
                                address_list.addAll(data);
                                updateAdapter();
                            } else {
                                rv_selectAddress.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (status == 400) {
                            dialogpopup.dismissLoadingDialog();

                        } else if (status == 500) {
                            dialogpopup.dismissLoadingDialog();
                        } else {
                            dialogpopup.dismissLoadingDialog();
                            Toast.makeText(SelectAddressActivity.this, addressListResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogpopup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AddressListResponseModel> call, Throwable t) {
                    dialogpopup.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
