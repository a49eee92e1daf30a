/*
 * Lets the user build a custom subscription through a chain of three server-filled spinners, then
 * submit the form. On create it loads pet types. Picking a pet type loads categories by the pet
 * type id, and picking a category loads sellers by the pet type and category names. Each list is
 * held as a parallel name/id array pair with a "Select" placeholder at index 0, so a spinner
 * position indexes the id array directly. Every request checks connectivity first, shows a loading
 * dialog, sends the stored JWT and runs asynchronously through Retrofit's enqueue. The buy button
 * validates the typed fields and the spinner choices before posting the chosen ids and text.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltevan.Model.SubscriptionModel.CustomSubcriptionModel;
import com.taltevan.Model.SubscriptionModel.PetTypeListResponse;
import com.taltevan.Model.SubscriptionModel.SellerListResponse;
import com.taltevan.Model.SubscriptionModel.ServiceCatogryListResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomizeSubscription extends AppCompatActivity {

    /**
     * Looked up with findViewById in onCreate rather than through the ButterKnife binding.
     */
    ImageView img_back;
    Button textView77;
    /**
     * Shows the chosen pet type name, and a tap on it opens spin_pet_type's dropdown.
     */
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.spin_pet_type)
    Spinner spin_pet_type;
    @BindView(R.id.et_sup_title)
    EditText et_sup_title;
    @BindView(R.id.et_no_donation)
    EditText et_no_donation;
    @BindView(R.id.et_no_services)
    EditText et_no_services;
    @BindView(R.id.tv_service_catogry)
    TextView tv_service_catogry;
    @BindView(R.id.spin_service_list)
    Spinner spin_service_list;
    @BindView(R.id.tv_seller_list)
    TextView tv_seller_list;
    @BindView(R.id.spin_seller_list)
    Spinner spin_seller_list;
    @BindView(R.id.buy_bt)
    Button buy_bt;
    /**
     * Pet type names and ids at matching indexes, both one longer than the server list because
     * index 0 holds "Select".
     */
    String[] service;
    String[] serviceid;
    /**
     * Id of the chosen pet type, sent to the category request and to the subscription request.
     */
    String serviceSelectedid;
    /**
     * Display name of the chosen pet type, which the seller request receives by name rather than
     * by id.
     */
    String pettype;
    /**
     * Ids taken from Catogryid and Sellerid at the selected spinner positions and posted by
     * customSubcription.
     */
    String CatogrySelectedid;
    String SellerSelectedid;
    /**
     * Filled from the edit texts in validation and read again in customSubcription just before
     * sending.
     */
    String noofservices;
    String title;
    String donation;
    /**
     * The three *Check fields are set only when a real entry (position above 0) is chosen. They
     * stay null until then, and a new choice in a spinner before theirs clears them again, which
     * is what validation() tests.
     */
    String SellerTypeCheck;
    String CatogryTypeCheck;
    String petTypecheck;

    /**
     * Same layout as service/serviceid: index 0 is "Select", and entries 1..n mirror the server
     * list in order.
     */
    String [] Catogry;
    String [] Seller;
    String [] Catogryid;
    String [] Sellerid;
    private ArrayList<String> pettype_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsciption_detail);
        // Must follow setContentView, because the binding looks the views up in the layout just
        // set; the @BindView fields stay null until it runs.
        ButterKnife.bind(this);

        img_back = findViewById(R.id.img_back);
        textView77 = findViewById(R.id.textView77);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Only the pet type list is fetched here; the category and seller lists are fetched later
        // from spinner selections.
        servicePetTypeList();
    }
        /**
         * Makes the label act as the spinner's trigger by opening its dropdown as if the spinner
         * itself were tapped.
         */
        @OnClick(R.id.tv_service_type)
        void SpinnerSeviceTYpe()
        {
            spin_pet_type.performClick();
        }



    @OnClick(R.id.tv_service_catogry)
    void SpinnerSeviceCatogry()
    {
        spin_service_list.performClick();
    }

    @OnClick(R.id.tv_seller_list)
    void SpinnerSellerCatogry()
    {
        spin_seller_list.performClick();
    }


    /**
     * The subscription request is sent only when every check in validation passes.
     */
    @OnClick(R.id.buy_bt)
    void ValidBuyButton()
        {
            if(validation())
            {
                customSubcription();
            }
        }

    /**
     * Checks fields in a fixed order and stops at the first gap, so only one toast shows per tap.
     * TextUtils.isEmpty treats null and "" alike, so an unset *Check field fails just as an empty
     * edit text does. Nothing here checks that the count or donation is numeric. For example, with
     * the title "Walks" and no pet type chosen, the user sees "Please Select PetType" even if the
     * service count is also empty.
     */
    public boolean validation()
    {
        title = et_sup_title.getText().toString();
        noofservices = et_no_services.getText().toString();
        donation = et_no_donation.getText().toString();

        if(TextUtils.isEmpty(title))
        {
            // Of all the checks, only the title check moves focus to its field.
            et_sup_title.setFocusable(true);
            et_sup_title.requestFocus();
            Toast.makeText(this, "Please enter title", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(TextUtils.isEmpty(petTypecheck))
        {
            Toast.makeText(this, "Please Select PetType", Toast.LENGTH_SHORT).show();
            return false;

        }
        else if(TextUtils.isEmpty(noofservices))
        {
            Toast.makeText(this, "Please enter number of services ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(TextUtils.isEmpty(CatogryTypeCheck))
        {
            Toast.makeText(this, "Please Select Type of Category ", Toast.LENGTH_SHORT).show();
            return false;

        }
        else if(TextUtils.isEmpty(SellerTypeCheck))
        {
            Toast.makeText(this, "Please Select Type of Seller ", Toast.LENGTH_SHORT).show();
            return false;

        }
        else if(TextUtils.isEmpty(donation))
        {
            Toast.makeText(this, "Please Enter Donation ", Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }
    /**
     * Fetches pet types and turns them into the first spinner's arrays. Status 200 fills the
     * arrays and binds the spinner. Status 500 only closes the dialog, any other status shows the
     * server's message, and an HTTP error or transport failure just closes the dialog. With no
     * connection, a centered toast appears and no request is made.
     */
    private void servicePetTypeList() {
        if (new InternetCheck(this).isConnect()) {
            // The token is read from preferences on every call under the key "jwtToken" and passed
            // as a call argument.
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().GetPetTypeList(token).enqueue(new Callback<PetTypeListResponse>() {
                @Override
                public void onResponse(Call<PetTypeListResponse> call, Response<PetTypeListResponse> response) {
                    if (response.isSuccessful()) {

                        PetTypeListResponse petTypeListResponse = response.body();
                        if (petTypeListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            // The cast holds only if getData returns an ArrayList instance.
                            ArrayList<PetTypeListResponse.DataBean> petType_list = (ArrayList<PetTypeListResponse.DataBean>) petTypeListResponse.getData();

                            // With 3 pet types both arrays get length 4: index 0 is "Select" and
                            // indexes 1..3 hold list items 0..2.
                            service = new String[petType_list.size()+1];
                            serviceid = new String[petType_list.size()+1];

                            // When the list is empty, spinnerService is not called, so the pet
                            // type spinner gets no adapter from this response.
                            if (petType_list.size() > 0) {
                                int listIndex=0;
                                // The upper bound is inclusive because of the one-slot offset.
                                // listIndex trails i by one after the placeholder.
                                for (int i = 0; i <= petType_list.size(); i++) {

                                    if (i==0)
                                    {
                                        service[i] = "Select";
                                        serviceid[i] = "Select";
                                    }
                                    else
                                        {
                                        service[i] = petType_list.get(listIndex).getPetName();
                                        serviceid[i] = petType_list.get(listIndex).get_id();
                                        listIndex++;
                                    }
                                }
                                // Binding the adapter here also attaches the listener that starts
                                // the category load.
                                spinnerService(spin_pet_type);


                            }

                        } else if (petTypeListResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(CustomizeSubscription.this, petTypeListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<PetTypeListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Loads categories for the pet type id passed in, and sends the form content type string as
     * the first call argument. Status and failure handling match servicePetTypeList.
     */
    private void serviceCatogryTypeList(String id) {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().GetServiceCatogryList("application/x-www-form-urlencoded" ,token , id).enqueue(new Callback<ServiceCatogryListResponse>() {
                @Override
                public void onResponse(Call<ServiceCatogryListResponse> call, Response<ServiceCatogryListResponse> response) {
                    if (response.isSuccessful()) {

                        ServiceCatogryListResponse serviceCatogryListResponse = response.body();
                        if (serviceCatogryListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            ArrayList<ServiceCatogryListResponse.DataBean> CatgryList = (ArrayList<ServiceCatogryListResponse.DataBean>) serviceCatogryListResponse.getData();

                            Catogry = new String[CatgryList.size()+1];
                            Catogryid = new String[CatgryList.size()+1];

                            if (CatgryList.size() > 0) {
                                int listIndex=0;
                                for (int i = 0; i <= CatgryList.size(); i++) {

                                    if (i==0)
                                    {
                                        Catogry[i] = "Select";
                                        Catogryid[i] = "Select";
                                    }
                                    else
                                    {
                                        Catogry[i] = CatgryList.get(listIndex).getCategoryName();
                                        Catogryid[i] = CatgryList.get(listIndex).get_id();
                                        listIndex++;
                                    }
                                }
                                spinnerCatogry(spin_service_list);


                            } else {
                                Catogry[0] = "Select";
                                Catogryid[0] = "Select";
                                spinnerCatogry(spin_service_list);
                            }

                        } else if (serviceCatogryListResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(CustomizeSubscription.this, serviceCatogryListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ServiceCatogryListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Receives the pet type and category as display names, not ids, and builds the seller arrays
     * the same way the category load builds its arrays.
     */
    private void serviceSellerTypeList(String petType,String catogry) {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().GetSellerList("application/x-www-form-urlencoded" ,token , petType,catogry).enqueue(new Callback<SellerListResponse>() {
                @Override
                public void onResponse(Call<SellerListResponse> call, Response<SellerListResponse> response) {
                    if (response.isSuccessful()) {

                        SellerListResponse sellerListResponse = response.body();
                        if (sellerListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            ArrayList<SellerListResponse.DataBean> sellerList = (ArrayList<SellerListResponse.DataBean>) sellerListResponse.getData();

                            Seller = new String[sellerList.size()+1];
                            Sellerid = new String[sellerList.size()+1];

                            if (sellerList.size() > 0) {
                                int listIndex=0;
                                for (int i = 0; i <= sellerList.size(); i++) {

                                    if (i==0)
                                    {
                                        Seller[i] = "Select";
                                        Sellerid[i] = "Select";
                                    }
                                    else
                                    {
                                        Seller[i] = sellerList.get(listIndex).getProviderName();
                                        Sellerid[i] = sellerList.get(listIndex).get_id();
                                        listIndex++;
                                    }
                                }
                               spinnerSeller(spin_seller_list);

                            } else {
                                Seller[0] = "Select";
                                Sellerid[0] = "Select";
                                spinnerSeller(spin_seller_list);
                            }

                        } else if (sellerListResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(CustomizeSubscription.this, sellerListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<SellerListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Posts the subscription. The text fields are read again so the values sent match what is on
     * screen at send time. On status 200 the server's message is shown and the screen stays open.
     */
    private  void customSubcription(){
        title = et_sup_title.getText().toString();
        noofservices = et_no_services.getText().toString();
        donation = et_no_donation.getText().toString();
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            // The arguments are positional, so their order must match the parameter order of the
            // customSubcription API method.
            RetrofitInit.getConnect().createConnection().customSubcription("application/x-www-form-urlencoded" ,token , serviceSelectedid,CatogrySelectedid,noofservices,SellerSelectedid,donation,title).enqueue(new Callback<CustomSubcriptionModel>() {
                @Override
                public void onResponse(Call<CustomSubcriptionModel> call, Response<CustomSubcriptionModel> response) {
                    if (response.isSuccessful()) {

                       CustomSubcriptionModel customSubcriptionResponse = response.body();
                        if (customSubcriptionResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            Toast.makeText(CustomizeSubscription.this, customSubcriptionResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (customSubcriptionResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(CustomizeSubscription.this, customSubcriptionResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<CustomSubcriptionModel> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Binds the category names to the spinner. The listener is attached before the adapter, so the
     * selection Spinner reports for its initial item reaches it and falls into the position 0
     * branch, which does nothing. isEnabled keeps the placeholder from being picked from the
     * dropdown.
     */
    private void spinnerCatogry(Spinner spinner)
    {
        final ArrayAdapter adapter = new ArrayAdapter<String>(CustomizeSubscription.this, R.layout.spinner_item,Catogry) {

            @Override
            public View getDropDownView(int   position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                    if (position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));
                    }

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }


        };

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it never sets an id or a check value.
                if (position == 0) {

                } else {
                    tv_service_catogry.setText(spinner.getSelectedItem().toString());

                    // Valid because Catogryid has the same indexing as the adapter's Catogry
                    // array.
                    CatogrySelectedid = Catogryid[position];

                    // The category name, not its id, is what the seller request takes.
                    String catogry = spinner.getSelectedItem().toString();
                    CatogryTypeCheck = spinner.getSelectedItem().toString();
                    // The seller list is about to be reloaded for this category, so the earlier
                    // seller choice must be made again before validation passes.
                    SellerTypeCheck = null;
                    System.out.print(pettype);

                    // Sends pettype as set by the last pet type pick, so a category pick always
                    // follows one.
                    serviceSellerTypeList(pettype,catogry);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinner.setAdapter(adapter);
    }
    /**
     * Binds the pet type names and heads the chain: choosing a real entry stores its id and name,
     * clears the later choices and fetches that pet type's categories.
     */
    private void spinnerService(Spinner spinner)
    {

        final ArrayAdapter adapter = new ArrayAdapter<String>(CustomizeSubscription.this, R.layout.spinner_item,service) {

            @Override
            public View getDropDownView(int   position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                  if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }


        };

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                } else {
                    tv_service_type.setText(spinner.getSelectedItem().toString());
                    // The id goes to the category request and to the final post, and the name is
                    // kept for the seller request.
                    serviceSelectedid = serviceid[position];
                     pettype = spinner.getSelectedItem().toString();

                    petTypecheck = spinner.getSelectedItem().toString();
                    // A category or seller chosen for another pet type must be chosen again.
                    CatogryTypeCheck = null;
                    SellerTypeCheck = null;
                    // Fetching with this id rebuilds the category spinner, and its new listener
                    // then drives the seller load.
                    serviceCatogryTypeList(serviceSelectedid);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinner.setAdapter(adapter);
    }

    /**
     * Last spinner in the chain: a selection only records the seller id and name and starts no
     * further request.
     */
    private void spinnerSeller(Spinner spinner)
    {

        final ArrayAdapter adapter = new ArrayAdapter<String>(CustomizeSubscription.this, R.layout.spinner_item,Seller) {

            @Override
            public View getDropDownView(int   position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }


        };

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                } else {

                    tv_seller_list.setText(spinner.getSelectedItem().toString());

                    // Position maps into Sellerid because both arrays share the placeholder
                    // offset.
                    SellerSelectedid = Sellerid[position];
                    SellerTypeCheck = spinner.getSelectedItem().toString();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinner.setAdapter(adapter);
    }


}
