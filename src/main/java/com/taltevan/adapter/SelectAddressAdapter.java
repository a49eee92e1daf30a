/*
 * Shows saved addresses as radio-style rows in a RecyclerView: the first row carries a default
 * label, and tapping a row makes it the single checked one. Edit and Remove on each row open a
 * full-screen dialog. Confirming sends a Retrofit request with the stored jwtToken, and only a
 * body status of 200 changes the shared list in place before notifyDataSetChanged redraws every
 * row. The list passed to the constructor is the same object the adapter mutates, and the dialog
 * field points at the most recently opened dialog. When constructed with value 1, binding a
 * checked row hands that address to AddressActivity once.
 */
package com.taltevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.AddressModel.AddressListResponseModel;
import com.taltevan.Model.AddressModel.AddressSaveModel;
import com.taltevan.R;
import com.taltevan.activity.AddressActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the same list object the caller passed in. Selection lives in each item's checked
     * flag, and edits and deletes change the list in place.
     */
    private ArrayList<AddressListResponseModel.DataBean> userArrayList;
    int positionabove;
    int roption1 = 0;
    /**
     * Set to 1 to open AddressActivity for the checked row during binding. It is reset to 0 once
     * the first checked row binds, so later rebinds do not launch it again.
     */
    int value;
    /**
     * Passed through unchanged to AddressActivity as the totalvalue extra.
     */
    String totalvalue;
    /**
     * value and totalvalue matter only for the AddressActivity hand-off in onBindViewHolder.
     * context is used for preferences, toasts, dialogs and starting that activity.
     */
    public SelectAddressAdapter(Context context, ArrayList<AddressListResponseModel.DataBean> userArrayList, int value, String totalvalue) {
        this.context = context;
        this.userArrayList = userArrayList;
        this.value = value;
        this.totalvalue = totalvalue;
    }

    @Override
    public SelectAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_add_new_address, viewGroup, false);
        return new SelectAddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAddressAdapter.ViewHolder viewHolder, final int i) {
        // The click listeners below capture i, so each listener acts on the position this row had
        // when it was bound.
        final AddressListResponseModel.DataBean user = userArrayList.get(i);

        // The default label goes by position, not by the checked flag: only index 0 shows it, even
        // after another row is checked.
        if (i == 0){
            viewHolder

                    .txt_default.setVisibility(View.VISIBLE);

        }else{

            viewHolder
                    .txt_default.setVisibility(View.GONE);

        }
        viewHolder
                .tv_state.setText(user.getState());
        mobilenumber = SharedPreferenceWriter.getInstance(context).getString("mobileNumber");
        // The full name comes from shared preferences, so every row shows the same account name
        // rather than a per-address one.
        fullname = SharedPreferenceWriter.getInstance(context).getString("fullname");
        viewHolder.tv_full_name.setText(fullname);
        final String pincode = String.valueOf(user.getPincode());
        // A null number shows a placeholder instead of the text "null" that string concatenation
        // would produce.
        if(user.getMobileNumber()== null)
        {
            viewHolder.tv_mobile_no.setText("Mobile No: Not Updated");
        }else{
            viewHolder.tv_mobile_no.setText("Mobile No: " + user.getMobileNumber() );
        }
        viewHolder.tv_pin_code.setText("Pincode: " + pincode);
        viewHolder.tv_state.setText("State: " + user.getState());
        viewHolder.tv_city.setText("City:" + user.getCity());
        viewHolder.tv_house_number.setText("House No: " + user.getHouseNumber());
        viewHolder.tv_raod_name.setText("Road Name:" + user.getRoadNameCalony());
        viewHolder.address_type_tv.setText(user.getAddressType());
        // The radio image mirrors the item's checked flag. Rows are recycled, so both branches
        // must set an image or an old one could remain.
        if(userArrayList.get(i).isChecked()){
            viewHolder
                    .img_checked
                    .setImageResource(R.drawable.radio_s);
        }
        else{
            viewHolder
                    .img_checked
                    .setImageResource(R.drawable.radio_un);
        }
        // Tapping clears every flag and then sets this row's, so afterwards exactly one item is
        // checked. notifyDataSetChanged rebinds all rows, so the previously checked row's image is
        // redrawn too.
        viewHolder.layout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int j=0; j<userArrayList.size(); j++){
                    userArrayList.get(j).setChecked(false);
                }


                userArrayList.get(i).setChecked(true);
                notifyDataSetChanged();

            }
        });
        viewHolder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = user.get_id();
    // Opens the confirmation dialog; nothing is deleted until Yes is tapped there.
    showDialogRemoveItem(user.get_id(), i);

            }
        });

        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pincode = String.valueOf(user.getPincode());
                // String.valueOf turns a null number into text, which the edit dialog checks
                // before filling the number field.
                String mobileno = String.valueOf(user.getMobileNumber());
                String houseno = user.getHouseNumber();
                String roadname = user.getRoadNameCalony();
                String city = user.getCity();
                String state = user.getState();
                String addresstype =user.getAddressType();
                String id = user.get_id();

                showDialogUpdateAddress(pincode,houseno,roadname,city,state,addresstype,id,i,mobileno);

            }
        });
        // One-shot hand-off. With value 1, the first checked row to bind either warns about a
        // missing number or starts AddressActivity with its fields, and in both cases value drops
        // to 0. If no item starts checked, value stays 1 until a row is tapped, and the rebind
        // caused by that tap launches AddressActivity for that row.
        if (value == 1) {
            if (userArrayList.get(i).isChecked()) {
                if(userArrayList.get(i).getMobileNumber()== null){
                    Toast.makeText(context, "Please Update Mobile Number in address field", Toast.LENGTH_SHORT).show();
                }else{
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("pincode", String.valueOf(userArrayList.get(i).getPincode()));
                intent.putExtra("houseno", userArrayList.get(i).getHouseNumber());
                intent.putExtra("mobilenumber",userArrayList.get(i).getMobileNumber());
                intent.putExtra("roadname", userArrayList.get(i).getRoadNameCalony());
                intent.putExtra("city", userArrayList.get(i).getCity());
                intent.putExtra("state", userArrayList.get(i).getState());
                // The address type is sent twice, under "address" and under "addresstype".
                intent.putExtra("address", userArrayList.get(i).getAddressType());
                intent.putExtra("id", userArrayList.get(i).get_id());
                intent.putExtra("addresstype",userArrayList.get(i).getAddressType());
                intent.putExtra("totalvalue",totalvalue);
                context.startActivity(intent);



            }
                value=0;
            }
        }
    }
    String mobilenumber,fullname;


    /**
     * Shared by both dialog builders, and each one overwrites it. On success, serviceAddressSave's
     * callback dismisses whichever dialog this holds at that moment.
     */
    Dialog dialog;


    /**
     * Builds the remove confirmation. No only closes it; Yes closes it first and then calls
     * serviceRemoveAddress with the row's id and bound position.
     */
    private void showDialogRemoveItem( final String id,final int position) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shape show over the
        // full-screen theme.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_remove_address);

        TextView tv_no = (TextView) dialog.findViewById(R.id.txt_no);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.txt_yes);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                serviceRemoveAddress(id,position);

            }
        });
        dialog.show();
    }



    /**
     * Opens the edit form prefilled with the row's current values. The dialog stays open through
     * validation failures and unsuccessful saves, and closes through its close controls or when
     * serviceAddressSave gets body status 200.
     */
    void showDialogUpdateAddress(String pincode, final String houseno,  String roadname, String city, String state, String addresstype, final String id, final int position,  String mobilenumber) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_delivery_address);

        final EditText pincode_et = (EditText) dialog.findViewById(R.id.et_pin_code);
        final Button button = (Button) dialog.findViewById(R.id.button_save);
        final EditText houseno_et = (EditText) dialog.findViewById(R.id.et_house_no);
        final EditText et_num = (EditText) dialog.findViewById(R.id.et_num);
        final EditText roadname_et = (EditText) dialog.findViewById(R.id.et_road_name);
        final EditText city_name_et = (EditText) dialog.findViewById(R.id.et_city);
        final EditText state_et = (EditText) dialog.findViewById(R.id.et_state);

        final EditText address_et = (EditText) dialog.findViewById(R.id.et_address);


            pincode_et.setText(pincode);
            houseno_et.setText(houseno);
            // a missing number arrives as the text "null"
            if (!mobilenumber.equals("null")) {
             et_num.setText(mobilenumber);
            }
          roadname_et.setText(roadname);
    city_name_et.setText(city);
     state_et.setText(state);
        address_et.setText(addresstype);
    // Puts the cursor after the prefilled pin code, for example after the sixth character for a
    // six-digit code.
    pincode_et.setSelection(pincode_et.getText().length());



        ConstraintLayout dialog_close = (ConstraintLayout) dialog.findViewById(R.id.dialog_close);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String pincode = pincode_et.getText().toString();
                String houseno1 = houseno_et.getText().toString();
                String roadname = roadname_et.getText().toString();
                String city  = city_name_et.getText().toString();
                String state  = state_et.getText().toString();
                String addresslAddres= address_et.getText().toString();
                String mobilenumber= et_num.getText().toString();



                // The checks run in this order and stop at the first empty or invalid field, which
                // gets focus and a toast. Only when all of them pass is the save request sent.
                if (TextUtils.isEmpty(mobilenumber)) {
                    et_num.setFocusable(true);
                    et_num.requestFocus();
                    Toast.makeText(context, "Please enter mobile number ", Toast.LENGTH_SHORT).show();

                } else if (mobilenumber.length()  < 6 || mobilenumber.length()  >  15) {
                    et_num.setFocusable(true);
                    et_num.requestFocus();
                    Toast.makeText(context, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(pincode)) {
                    pincode_et.setFocusable(true);
                    pincode_et.requestFocus();
                    Toast.makeText(context, "Please enter pin code ", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(houseno1)) {
                    houseno_et.setFocusable(true);
                    houseno_et.requestFocus();
                    Toast.makeText(context, "Please enter house no ", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(roadname)) {
                    roadname_et.setFocusable(true);
                    roadname_et.requestFocus();
                    Toast.makeText(context, "Please enter road name ", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(city)) {
                    city_name_et.setFocusable(true);
                    city_name_et.requestFocus();
                    Toast.makeText(context, "Please enter city name ", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(state)) {
                    state_et.setFocusable(true);
                    state_et.requestFocus();
                    Toast.makeText(context, "Please enter state name ", Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(addresslAddres)) {
                    address_et.setFocusable(true);
                    address_et.requestFocus();
                    Toast.makeText(context, "Please enter address", Toast.LENGTH_SHORT).show();

                } else {
                    // id and position come from the row this dialog was opened for, not from the
                    // form.
                    serviceAddressSave(pincode,houseno1,roadname,city,state,addresslAddres,id,position,mobilenumber);
                }

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Keeps the soft keyboard hidden when the dialog opens; it appears once the user taps a
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the edited fields to updateAddress. On body status 200 it copies them into the list
     * item at position, so the row updates without reloading the list. Status 400 only closes the
     * loader, and any other body status also shows the server message. An HTTP error or a network
     * failure only closes the loader, leaving the edit dialog open for another try.
     */
    private void serviceAddressSave(String pincode, String houseno, String roadname, String city, String state, String addresstype, String id, final int position, String mobilenumber ) {
        // Without a connection no request is made; a centered toast is shown and the edit dialog
        // stays open.
        if (new InternetCheck(context).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(context)
                    .getString("jwtToken");

            final DialogPopup dialogpopup = new DialogPopup(context);
            dialogpopup.showLoadingDialog(context, "");
            Call<AddressSaveModel> call = RetrofitInit.getConnect()
                    .createConnection()
                    .updateAddress("application/x-www-form-urlencoded",token,pincode,houseno,roadname,city,state,addresstype,id,mobilenumber);


            call.enqueue(new Callback<AddressSaveModel>() {
                @Override
                public void onResponse(Call<AddressSaveModel> call,
                                       final Response<AddressSaveModel> response) {


                    if (response.isSuccessful()) {

                        AddressSaveModel addresssaveModel = response.body();
                        // This status is a field inside the response body, separate from the HTTP
                        // code checked by isSuccessful above.
                        if(addresssaveModel.getStatus() == 200){
                            dialogpopup.dismissLoadingDialog();
                            Toast.makeText(context, addresssaveModel.getMessage(), Toast.LENGTH_SHORT).show();
                            // setPincode takes a number, so the validated text is parsed; for
                            // example "560001" is stored as 560001.
                            userArrayList.get(position).setPincode(Integer.parseInt(pincode));
                            userArrayList.get(position).setHouseNumber(houseno);
                            userArrayList.get(position).setRoadNameCalony(roadname);
                            userArrayList.get(position).setMobileNumber(mobilenumber);
                            userArrayList.get(position).setCity(city);
                            userArrayList.get(position).setState(state);
                            userArrayList.get(position).setAddressType(addresstype);

                            notifyDataSetChanged();
                            // The edit dialog closes only on this successful path.
                            dialog.dismiss();
                        }else if(addresssaveModel.getStatus() == 400) {
                            dialogpopup.dismissLoadingDialog();
                        }else
                        {
                            dialogpopup.dismissLoadingDialog();
                            Toast.makeText(context, addresssaveModel.getMessage(), Toast.LENGTH_SHORT).show();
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
            Toast toast = Toast.makeText(context, "Internet connection lost",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * Deletes the address by id on the server. On body status 200 it drops the row at the bound
     * position and re-selects the first remaining row. Body statuses 500 and 400, HTTP errors and
     * network failures only close the loader, and any other body status shows the server message.
     */
    private void serviceRemoveAddress(String id, int position) {
        if (new InternetCheck(context).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(context)
                    .getString("jwtToken");

            final DialogPopup dialogPopup = new DialogPopup(context);
            dialogPopup.showLoadingDialog(context, "");
            Call<AddressListResponseModel> call = RetrofitInit.getConnect()
                    .createConnection()
                    .deleteAddress(token,id);


            call.enqueue(new Callback<AddressListResponseModel>() {
                @Override
                public void onResponse(Call<AddressListResponseModel> call,
                                       final Response<AddressListResponseModel> response) {


                    if (response.isSuccessful()) {

                        AddressListResponseModel addressListResponseModel = response.body();
                        // Each branch below closes the loader before anything else.
                        if(addressListResponseModel.getStatus() == 200){
                            dialogPopup.dismissLoadingDialog();
                            // The row is removed by object, not by index. If any rows remain, the
                            // new first row is the only one marked checked.
                            userArrayList.remove(userArrayList.get(position));

                            for (int j=0; j<userArrayList.size(); j++){
                                userArrayList.get(j).setChecked(false);
                            }
                            // With an empty list the loop and this guard do nothing, so no item
                            // stays checked. For example, removing the only address leaves zero
                            // rows and getItemCount returns 0.
                            if(userArrayList.size() > 0) {
                                userArrayList.get(0).setChecked(true);
                            }

                            notifyDataSetChanged();
                        }else if(addressListResponseModel.getStatus() == 500) {
                            dialogPopup.dismissLoadingDialog();
                        }else if(addressListResponseModel.getStatus() == 400) {
                            dialogPopup.dismissLoadingDialog();
                        }else {
                            dialogPopup.dismissLoadingDialog();
                            Toast.makeText(context, addressListResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogPopup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AddressListResponseModel> call, Throwable t) {
                    dialogPopup.dismissLoadingDialog();

                }
            });

        } else {
            Toast toast = Toast.makeText(context, "internet no",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }


    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a removal in serviceRemoveAddress shrinks the row
        // count on the following notifyDataSetChanged.
        return userArrayList.size();
    }

    /**
     * Holds one row's views. The fields are package-private because the generated
     * SelectAddressAdapter$ViewHolder_ViewBinding in the same package writes them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_default)
        TextView txt_default;
        @BindView(R.id.tv_pin_code)
        TextView tv_pin_code;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_house_number)
        TextView tv_house_number;
        @BindView(R.id.tv_full_name)
        TextView tv_full_name;
        @BindView(R.id.tv_raod_name)
        TextView tv_raod_name;
        @BindView(R.id.tv_remove)
        TextView tv_remove;
        @BindView(R.id.tv_edit)
        TextView tv_edit;
        @BindView(R.id.address_type_tv)
        TextView address_type_tv;
        @BindView(R.id.tv_mobile_no)
        TextView tv_mobile_no;
        @BindView(R.id.layout_check)
        ConstraintLayout layout_check;

        @BindView(R.id.img_checked)
        ImageView img_checked;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills the @BindView fields from the row view. It must run before onBindViewHolder
            // reads them, which is why it sits in the constructor.
            ButterKnife.bind(this, itemLayoutView);

        }
    }
}
