/*
 * Shows one donation entry and starts a payment for it. onCreate reads the entry id and two social
 * links from the launching intent, binds the views, and fetches the signed-in user's mobile
 * number, email and name into fields. onResume then loads the entry's description, name, address
 * and image, or shows a login prompt when no token is stored. Pressing donate checks the typed
 * amount and posts it with the cached user details to a payment endpoint; the URL that comes back
 * is handed to WebViewPayment along with the amount and entry id. The description is cut to a few
 * lines, with a tappable label that switches between the short and full text.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltevan.Model.DonationModel.DonationAmountResponse;
import com.taltevan.Model.DonationModel.DonationDetailResponse;
import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationDetailsActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_ngo_name)
    TextView tv_ngo_name;

    /**
     * Besides showing the entry's description, this is the view that makeTextViewResizable
     * truncates, and its tag holds the full text.
     */
    @BindView(R.id.tv_description)
    TextView tv;

    @BindView(R.id.btn_donate)
    Button btn_donate;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.img_mainPic)
    ImageView img_mainPic;

    /**
     * The amount is read as raw text both when donate is pressed and in serviceTicketBooking.
     */
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.img_fb)
    ImageView img_fb;

    @BindView(R.id.img_insta)
    ImageView img_insta;


    /**
     * These values come from the launching intent: id names the entry for the detail and payment
     * requests, while insta and face are passed on to WebViewActivity as its "id" extra; a missing
     * extra leaves the field null.
     */
    String id,insta,face;
    /**
     * MobileNumber and Email start as empty strings and change only on a 200 response in
     * serviceUserDetail; serviceGenerateChecksum sends whatever they hold at the moment donate is
     * tapped.
     */
    String MobileNumber = "";
    String Email = "";
    /**
     * Name starts as null and is set only by the same 200 response that fills MobileNumber and
     * Email.
     */
    String amount,Name;
    /**
     * This holds the login prompt built by donationDetail, kept in a field so its button listeners
     * can dismiss it.
     */
    Dialog dialog;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_details);
        // This call must follow setContentView, because binding looks up every @BindView id in the
        // inflated layout and wires btn_donate to onClick.
        ButterKnife.bind(DonationDetailsActivity.this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        insta = intent.getStringExtra("insta");
        face = intent.getStringExtra("face");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link from the "face" extra is passed under the key "id", the same key the
                // insta button uses for its own link.
                Intent intent=new Intent(DonationDetailsActivity.this,WebViewActivity.class);
                intent.putExtra("id",face);
                v.getContext().startActivity(intent);

            }
        });

        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DonationDetailsActivity.this,WebViewActivity.class);
                intent.putExtra("id",insta);
                v.getContext().startActivity(intent);

            }
        });

        // Only the donate button gets this font; other views keep the fonts set by the layout.
        Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-SemiBold.otf");
        btn_donate.setTypeface(tf);
        // User details are fetched once per creation, unlike the entry details, which reload on
        // every resume.
        serviceUserDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the token check and the entry fetch repeat,
        // for example after coming back from LoginActivity or WebViewPayment.
        donationDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The view binding attaches this to btn_donate through a debouncing listener.
     */
    @OnClick({R.id.btn_donate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_donate:
                String amount = et_amount.getText().toString();
                // Checks run in order: empty text stops first, then any value below 10, such as
                // "9.5"; exactly "10" passes because the comparison is strictly less than.
                if (amount.isEmpty())
                {
                    Toast.makeText(this, "enter amount", Toast.LENGTH_SHORT).show();
                }
                else if (Double.parseDouble(amount) < 10)
                {
                    Toast.makeText(this, "The minimum amount should be Rs. 10.", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The typed string is passed on as written, not the parsed number, so "10.00"
                    // is sent as "10.00".
                    serviceGenerateChecksum(amount);
                }
                break;
        }
    }

    /**
     * Picks between a login prompt and a network fetch by whether a JWT is stored; an empty stored
     * string counts as signed out.
     */
    private void donationDetail() {
        if (SharedPreferenceWriter.getInstance(this).getString("jwtToken").equals("")) {
            // Uses a theme with no title bar and a transparent window background, so the
            // dialog_proceed_login layout supplies all the visible content.
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);
            TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
            TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No" opens HomeActivity with an empty id extra without finishing this
                    // activity, so it stays on the back stack.
                    Intent intent = new Intent(DonationDetailsActivity.this, HomeActivity.class);
                    intent.putExtra("id","");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "Yes" opens login and closes the prompt; onResume runs this method again on
                    // return.
                    startActivity(new Intent(DonationDetailsActivity.this, LoginActivity.class));
                    dialog.dismiss();

                }
            });
            dialog.show();
        } else {
            // Even with a token, the request needs a connection; offline, only a centred toast is
            // shown and the views keep their previous text.
            if(new InternetCheck(this).isConnect()) {
                String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
                // This local DialogPopup shadows the dialog field; every branch of both callbacks
                // dismisses it, so the spinner never stays up.
                final DialogPopup dialog = new DialogPopup(this);
                dialog.showLoadingDialog(this, "");
                System.out.print(id);
                Call<DonationDetailResponse> call = RetrofitInit.getConnect().createConnection().getDonationDetails(token, id);

                call.enqueue(new Callback<DonationDetailResponse>() {
                    @Override
                    public void onResponse(Call<DonationDetailResponse> call, Response<DonationDetailResponse> response) {

                        if (response.isSuccessful()) {
                            DonationDetailResponse modelDonationlistResponse = response.body();

                            // The status in the body decides the outcome: 200 fills the views, 400
                            // and 500 close the spinner silently, and any other code shows the
                            // server's message.
                            if (modelDonationlistResponse.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                tv.setText(modelDonationlistResponse.getData().getDescription());
                                tv_ngo_name.setText(modelDonationlistResponse.getData().getOrganizationName());
                                tv_address.setText(modelDonationlistResponse.getData().getAddress());

                                // This runs after setText because it measures the laid-out text;
                                // the cut happens on the next layout pass, keeping 2 lines with a
                                // "Read More" label.
                                makeTextViewResizable(tv, 2, "Read More", true);

                                // Glide loads the image URL asynchronously into img_mainPic, tied
                                // to this activity's lifecycle.
                                Glide.with(DonationDetailsActivity.this).load(modelDonationlistResponse.getData().getImage()).into(img_mainPic);
                            } else if (modelDonationlistResponse.getStatus() == 400) {
                                dialog.dismissLoadingDialog();
                            } else if (modelDonationlistResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(DonationDetailsActivity.this, modelDonationlistResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<DonationDetailResponse> call, Throwable t) {
                        dialog.dismissLoadingDialog();
                    }
                });

            }else {
                Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

    /**
     * Posts the typed amount against the given id, dated with today's date formatted as yyyy-MM-dd
     * in the device's time zone, and on status 200 shows a toast and opens HomeActivity.
     */
    private void serviceTicketBooking(String id) {
        String amounts = et_amount.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateTimeString = sdf.format(new Date()).toString();

        if(new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            Call<DonationAmountResponse> call = RetrofitInit.getConnect().createConnection().DonationBookingAmount(token, "application/x-www-form-urlencoded", id, amounts,"Debit Card", "Payment787878", "Success", currentDateTimeString);

            call.enqueue(new Callback<DonationAmountResponse>() {
                @Override
                public void onResponse(Call<DonationAmountResponse> call, Response<DonationAmountResponse> response) {

                    if (response.isSuccessful()) {
                        DonationAmountResponse modelDonationAmountResponse = response.body();

                        // Only 200 moves on to HomeActivity; this activity is not finished, so
                        // Back returns here.
                        if (modelDonationAmountResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(DonationDetailsActivity.this, "Successfully Confirm Booking", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DonationDetailsActivity.this, HomeActivity.class);
                            intent.putExtra("id","");
                            startActivity(intent);
                        } else if (modelDonationAmountResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (modelDonationAmountResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(DonationDetailsActivity.this, modelDonationAmountResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<DonationAmountResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        }
        else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Caches the signed-in user's mobile number, email and full name in fields for the later
     * payment request; nothing on screen changes.
     */
    private void serviceUserDetail() {
        if(new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            Call<UserDetailResponse> call = RetrofitInit.getConnect().createConnection().getUserDetails(token);

            call.enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {

                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();

                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();


                            MobileNumber = userDetailResponse.getData().getMobileNumber();
                            Email = userDetailResponse.getData().getEmail();
                            Name = userDetailResponse.getData().getFullName();

                        } else if (userDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (userDetailResponse.getStatus() == 500) {

                            dialog.dismissLoadingDialog();
                        } else {

                            dialog.dismissLoadingDialog();
                            Toast.makeText(DonationDetailsActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        }else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * Requests a payment link for the typed amount, with the purpose "Donation" and the user
     * details cached by serviceUserDetail.
     */
    private void serviceGenerateChecksum(String amount) {
        if(new InternetCheck(this).isConnect())
        {
            final String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            SharedPreferenceWriter.getInstance(this).getString("_id");

            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // MobileNumber, Email and Name are read when the call is built, so a tap that comes
            // before serviceUserDetail answers sends their starting values.
            Call<InstaMozoResponse> call = RetrofitInit.getConnect().createConnection().instaResponse(token, "Donation",MobileNumber,amount,Email,Name);
            call.enqueue(new Callback<InstaMozoResponse>() {
                @Override
                public void onResponse(Call<InstaMozoResponse> call, Response<InstaMozoResponse> response) {

                    if (response.isSuccessful()) {
                        InstaMozoResponse modelInstaResponse = response.body();

                        if (modelInstaResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            modelInstaResponse.getData().getUrl();
                            // On 200, the returned URL opens in WebViewPayment as the extra "id",
                            // alongside the contact details, entry id, typed amount and purpose.
                            Intent intent = new Intent(DonationDetailsActivity.this, WebViewPayment.class);
                            intent.putExtra("id", modelInstaResponse.getData().getUrl());
                            intent.putExtra("mobileNumber",MobileNumber);
                            intent.putExtra("email",Email);
                            intent.putExtra("donationid", id);
                            intent.putExtra("amount", amount);
                            intent.putExtra("purpose", "Donation");
                            startActivity(intent);

                        } else if (modelInstaResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (modelInstaResponse.getStatus() == 500) {

                            dialog.dismissLoadingDialog();
                        } else {

                            dialog.dismissLoadingDialog();
                            Toast.makeText(DonationDetailsActivity.this, modelInstaResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<InstaMozoResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        }else {
            Toast toast = Toast.makeText(this, "internet no", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    // Truncates the text after layout and appends a clickable expand/collapse label.
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The first call saves the full text in the tag; later calls, including the toggles below,
        // leave it alone, so the full text survives each truncation.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line positions exist only after layout, so the cutting waits for the next global layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener is removed at once so it runs a single time, because the setText
                // calls below trigger new layouts that would otherwise run it again.
                obs.removeGlobalOnLayoutListener(this);
                // maxLine picks the mode: 0 cuts after the first line, and a positive value cuts
                // after that many lines once the text reaches them. Anything else, including -1 or
                // a positive limit the text does not reach, keeps every line and appends the
                // label.
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // The cut leaves room for the label: if the second line ends at index 80 and
                    // the label is "Read More" (9 characters), subSequence(0, 72) keeps 72
                    // characters, then a space and the label follow.
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // Link movement lets the ClickableSpan receive taps; the text then goes
                    // through Html.fromHtml, so any markup in it is interpreted before the span is
                    // added.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Makes the first occurrence of the label clickable; if the text does not contain the label,
     * the builder is returned with no span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // A tap restores the full text from the tag, then re-truncates with the other
                    // label. After "Read More" or "View More" it shows every line with "View
                    // Less"; after "View Less" it collapses to 3 lines, not the first 2.
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        makeTextViewResizable(tv, 3, "View More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }
}
