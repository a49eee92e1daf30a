/*
 * Shows the signed-in user's profile and routes taps on its select-plan row according to values
 * stored through SharedPreferenceWriter. onCreateView inflates and binds the views, then wires the
 * row so that a "Social" value under "user_id_forgot" or a non-empty "jwtToken" opens
 * EditProfileActivity, while an empty token shows a dialog offering login or a return home. Every
 * onResume sends the stored token to the user-details endpoint. A status-200 answer fills the
 * name, phone, email, address and picture, and the phone number is saved back under
 * "mobileNumber". setPrefrencesValue only copies stored strings into fields and prints some of
 * them.
 */
package com.taltevan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.activity.EditProfileActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.InternetCheck;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends Fragment
{

    /**
     * Root of the inflated layout, kept so onCreateView can return it and look up rel_select_plan
     * from it.
     */
    View view;
    @BindView(R.id.txt_prifileName)
    TextView profile_name_tv;
    @BindView(R.id.txt_phoneNumber)
    TextView phoneNumber_tv;
    @BindView(R.id.txt_emailId)
    TextView email_tv;
    @BindView(R.id.txt_address1)
    TextView address_tv;
    /**
     * Not annotated, so ButterKnife leaves it alone; onCreateView fills it with findViewById.
     */
    RelativeLayout rel_select_plan;
    Dialog dialog;
    /**
     * Set from the stored "jwtToken" just before each user-details request.
     */
    String token;
    @BindView(R.id.pro_pic)
    CircleImageView pro_pic;
    /**
     * Filled by setPrefrencesValue from stored strings; nothing in this class reads them after
     * assignment.
     */
    String profile_image,name,email,phnNum,address;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_my_profile,container,false);
        // Fills every @BindView field through the generated MyProfileFragment_ViewBinding; it must
        // run after inflation and before the text views or pro_pic are touched.
        ButterKnife.bind(this,view);
        rel_select_plan=(RelativeLayout)view.findViewById(R.id.rel_select_plan);
        rel_select_plan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String userIdForgot=  SharedPreferenceWriter.getInstance(getActivity()).getString("user_id_forgot");
                String jwtToken =   SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");

                // The social check comes first, so a "Social" user reaches the edit screen even
                // when no token is stored.
                if(userIdForgot.equals("Social")){
                    Intent intent=new Intent(getActivity(), EditProfileActivity.class);
                    startActivity(intent);

                }else if(jwtToken.equals(""))
                {
                    // Not logged in: ask the user to log in first
                    dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
                    // Window features have to be requested before setContentView, which is why
                    // this precedes the layout call.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the dialog layout draw its own
                    // background instead of the theme's.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_proceed_login);

                    TextView noButton = (TextView) dialog.findViewById(R.id.txt_no);
                    TextView yesButton = (TextView) dialog.findViewById(R.id.txt_yes);
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining sends the user to HomeActivity with an empty "id" extra
                            // and closes the prompt.
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            intent.putExtra("id","");
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                            }
                    });
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // The token check runs again on the next tap, so once a token is
                            // stored the edit branch is taken instead.
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
                else
                    {
                    Intent intent=new Intent(getActivity(), EditProfileActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Runs before any network answer, so the fields start from whatever values were saved
        // earlier.
        setPrefrencesValue();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so returning from the edit or login screen fetches fresh
        // details; enqueue is asynchronous, so setPrefrencesValue below runs before the response
        // and reads the "mobileNumber" stored by an earlier call.
        serviceUserDetail();
        setPrefrencesValue();
    }

    private void serviceUserDetail()
    {

        String  jwtToken =   SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");

        if (new InternetCheck(getActivity()).isConnect()) {
            token=SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
            // Retrofit runs the call off the main thread and delivers onResponse or onFailure back
            // on the main thread, where updating views is allowed.
            RetrofitInit.getConnect().createConnection().getUserDetails(token)
                    .enqueue(new Callback<UserDetailResponse>() {
                        @Override
                        public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                            // Non-2xx responses, transport failures and answers that arrive after the
                            // user has left the screen leave the views unchanged.
                            if (response.isSuccessful() && getActivity() != null) {
                                final UserDetailResponse userDetail = response.body();

                                // The body carries its own status code separate from the HTTP one:
                                // 200 fills the screen, 400 and 500 are ignored, and any other
                                // value shows the server message as a toast.
                                if (userDetail.getStatus() == 200) {

                                    profile_name_tv.setText( userDetail.getData().getFullName());
                                    phoneNumber_tv.setText(userDetail.getData().getMobileNumber());
                                    // Saved so the next setPrefrencesValue call reads the latest
                                    // number under "mobileNumber".
                                    SharedPreferenceWriter.getInstance(getActivity()).writeStringValue("mobileNumber",userDetail.getData().getMobileNumber());
                                    email_tv.setText(userDetail.getData().getEmail());
                                    address_tv.setText(userDetail.getData().getAddress());
                                    // An empty picture URL falls back to the bundled pro_pic
                                    // drawable, replacing any image an earlier load left in the
                                    // view.
                                    if(!userDetail.getData().getProfilePic().isEmpty())
                                        Glide.with(getActivity()).load(userDetail.getData().getProfilePic()).into(pro_pic);

                                    else
                                        Glide.with(getActivity()).load(R.drawable.pro_pic).into(pro_pic);


                                } else if (userDetail.getStatus() == 400) {
                                } else if (userDetail.getStatus() == 500) {

                                } else {
                                    Toast.makeText(getActivity(), userDetail.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                        }
                    });
        } else {
            // Offline, no request is sent and the views keep their current text; only this centred
            // long toast is shown.
            Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Reads five stored strings into fields; it changes no view, and profile_image and address are
     * stored but never printed.
     */
    private void setPrefrencesValue()
    {

        profile_image=  SharedPreferenceWriter.getInstance(getContext()).getString("profile_pic");
        name    = SharedPreferenceWriter.getInstance(getActivity()).getString("fullname");
        email   = SharedPreferenceWriter.getInstance(getActivity()).getString("email");
        phnNum  = SharedPreferenceWriter.getInstance(getActivity()).getString("mobileNumber");
        address = SharedPreferenceWriter.getInstance(getActivity()).getString("address");

        // print adds no separator or newline, so the three values come out run together.
        System.out.print(name);
        System.out.print(email);
        System.out.print(phnNum);
    }

}
