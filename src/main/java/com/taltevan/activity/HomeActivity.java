/*
 * Main screen of the app: it fills home_frameLayout with one of several fragments, keeps the
 * five-tab bottom bar and toolbar in step with whichever fragment is shown, and hosts a side
 * drawer whose rows open other activities. onCreate reads the "id" and "filter" intent extras to
 * choose the first fragment; after that, the bottom-bar click handlers swap fragments. The logout
 * row either offers a login prompt or confirms and sends a Retrofit logout request, and a
 * successful reply clears the stored "_id" and "jwtToken". The shared dialog field is reused by
 * both popups. The exit flag links onKeyDown to a delayed reset, so that a second back press exits
 * the app.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taltevan.Model.LogOutModel.LogOutModel;
import com.taltevan.R;
import com.taltevan.fragment.DonationFragment;
import com.taltevan.fragment.HomeFragment;
import com.taltevan.fragment.MyProfileFragment;
import com.taltevan.fragment.ServicesFragment;
import com.taltevan.fragment.SupcriptionFragment;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.InternetCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.img_notify)
    ImageView img_notify;
    @BindView(R.id.close_rel)
    RelativeLayout close_rel;
    @BindView(R.id.my_profile__linear)
    LinearLayout my_profile__linear;
    @BindView(R.id.services_linear)
    LinearLayout services_ll;
    @BindView(R.id.sub_linear)
    LinearLayout sub_ll;
    @BindView(R.id.home_ll)
    LinearLayout home_ll;
    @BindView(R.id.my_orders__ll)
    LinearLayout my_orders__ll;
    @BindView(R.id.ticket__ll)
    LinearLayout ticket__ll;
    @BindView(R.id.my_appoint__ll)
    LinearLayout my_appoint__ll;
    @BindView(R.id.my_sup__ll)
    LinearLayout my_sup__ll;
    @BindView(R.id.contact_us__ll)
    LinearLayout contact_us__ll;
    @BindView(R.id.about_us__ll)
    LinearLayout about_us__ll;
    @BindView(R.id.customer__ll)
    LinearLayout customer__ll;
    @BindView(R.id.settings__ll)
    LinearLayout settings__ll;
    @BindView(R.id.share__ll)
    LinearLayout share__ll;
    @BindView(R.id.donation_linear)
    LinearLayout donation_linear;
    @BindView(R.id.cart)
    ImageView cart;
    @BindView(R.id.term__ll)
    LinearLayout term__ll;
    @BindView(R.id.dmc_regi__ll)
    LinearLayout dmc_regi__ll;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    /**
     * The five image and text pairs below make up the bottom bar. A selected tab shows its "_s"
     * drawable and blue text, and every other tab shows its "_un" drawable and graybottom text.
     */
    @BindView(R.id.home_img)
    ImageView home_bg;
    @BindView(R.id.sub_img)
    ImageView sub_img;
    @BindView(R.id.services_img)
    ImageView service_img;
    @BindView(R.id.dona_img)
    ImageView donation_img;
    @BindView(R.id.my_profile_img)
    ImageView my_profile_img;
    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.sub_tv)
    TextView sub_tv;
    @BindView(R.id.services_tv)
    TextView services_tv;
    @BindView(R.id.donation_tv)
    TextView donation_tv;
    @BindView(R.id.my_profile_tv)
    TextView my_profile_tv;
    /**
     * Every fragment transaction in this class replaces whatever this container currently holds.
     */
    @BindView(R.id.home_frameLayout)
    FrameLayout home_frameLayout;
    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * Its background changes per tab: gray for Services, Donations and Subscriptions, white_color1
     * for Home, and blue for My Profile.
     */
    @BindView(R.id.toolbar6)
    ConstraintLayout toolbar6;

    @BindView(R.id.addgift__ll)
    LinearLayout addgift__ll;

    @BindView(R.id.pet_events_ll)
    LinearLayout pet_events_ll;


    /**
     * Both the login prompt and the logout confirmation build a new Dialog into this one field.
     * Their click listeners read the field when clicked, so a dismiss acts on whichever dialog was
     * built last.
     */
    Dialog dialog;

    private String mTitle = "";
    private String mDrawerTitle = "";

    /**
     * Both come from the launching intent and are read only in onCreate to pick the first
     * fragment.
     */
    String id , filter;

    /**
     * Set to true by the first back press and reset to false three seconds later by a posted
     * Runnable.
     */
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind, because ButterKnife looks up each bound view by
        // its id in this content view.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        Intent data = getIntent();
        id = data.getStringExtra("id");
        filter = data.getStringExtra("filter");

        // An empty id shows the Home fragment with the Home tab highlighted; resetBottomViews sets
        // only the bar, not the title or toolbar.
        if (id.isEmpty())
        {
            resetBottomViews();

            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.home_frameLayout, new HomeFragment(), null)
                    .commit();

        }
        else if (id.matches("serv"))
        {
            // String.matches tests the whole string against a regular expression, so only an id of
            // exactly "serv" reaches this branch. An id such as "services" falls through to the
            // later checks.
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.home_frameLayout, new ServicesFragment(), null)
                    .commit();

            // The bar is cleared first and Services re-highlighted after it, with the same title
            // and toolbar styling as servicebottom.
            resetBottomView();

            service_img.setImageResource(R.drawable.service_s);
            services_tv.setTextColor(getResources().getColor(R.color.blue));
            txt_title.setText("Services");
            toolbar6.setBackgroundColor(getResources().getColor(R.color.gray));
            txt_title.setTextColor(getResources().getColor(R.color.blue));

        }
        else if (id.matches("hello"))
        {
            // For "hello" only the bar is set, through resetServicesViews, so the title text and
            // toolbar colour stay as the layout defines them.
            resetServicesViews();

            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.home_frameLayout, new ServicesFragment(), null)
                    .commit();
        }
        else if (!id.isEmpty() && filter.equals("true"))
        {
            // Any other non-empty id reaches this branch only when filter is "true". If filter has
            // any other value, no branch adds a fragment and the frame shows only the layout's own
            // content.
            reserSupcriptionViews();

            Bundle bundle = new Bundle();
            // The id goes to SupcriptionFragment under the key "id"; the bottom-bar subscription
            // tab opens the same fragment with no arguments.
            bundle.putString("id", id);

            SupcriptionFragment fragment = new SupcriptionFragment();
            fragment.setArguments(bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.home_frameLayout, fragment, null)
                    .commit();
        }

        // Attaches the menu-icon listener that opens the drawer; see navigationDrawer.
        navigationDrawer();

        // The share row uses a plain listener rather than @OnClick; it opens the system share
        // chooser.
        share__ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIntent();
            }
        });

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart icon opens ShoppingCartActivity on top of this screen, and this
                // activity stays on the stack.
                startActivity(new Intent(HomeActivity.this, ShoppingCartActivity.class));
            }
        } );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass, so results from activities started here are not handled
        // in this class.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void shareIntent() {
        String mimeType = "text/plain";
        String title = "Share with Users";
        // Two line breaks follow the store link in the shared text.
        String textToShare = "Play store link: https://play.google.com/store/apps/details?id=com.taltevan"+"\n"+"\n";

        // ShareCompat builds an ACTION_SEND intent with the given MIME type and text, then shows
        // it through a chooser that carries the title.
        ShareCompat.IntentBuilder
                .from(this)
                .setText(textToShare)
                .setType(mimeType)
                .setChooserTitle(title)
                .startChooser();
    }

    /**
     * One handler serves the drawer rows, the notification icon, the drawer close button and the
     * logout row. Each case either closes the drawer, starts another activity, or runs the logout
     * flow. rl_logout has no bound field; ButterKnife finds it by its id alone.
     */
    @OnClick({R.id.home_ll, R.id.my_orders__ll, R.id.ticket__ll, R.id.my_appoint__ll, R.id.customer__ll, R.id.about_us__ll, R.id.contact_us__ll, R.id.my_sup__ll, R.id.rl_logout, R.id.img_notify, R.id.close_rel, R.id.settings__ll, R.id.dmc_regi__ll, R.id.term__ll, R.id.addgift__ll, R.id.pet_events_ll})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.home_ll:
                // The Home row only closes the drawer and leaves the current fragment as it is.
                drawer_layout.closeDrawer(Gravity.START);
                break;

            case R.id.about_us__ll:
                // Every drawer destination is started on top of this activity, and onResume closes
                // the drawer when the user comes back.
                Intent intent = new Intent(HomeActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;

            case R.id.my_orders__ll:
                Intent orders = new Intent(HomeActivity.this, OrdersActivity.class);
                startActivity(orders);
                break;

            case  R.id.ticket__ll:
                Intent tickets = new Intent(HomeActivity.this, MyTicketActivity.class);
                startActivity(tickets);
                break;

            case R.id.my_appoint__ll:
                Intent appointment = new Intent(HomeActivity.this, MyAppointmentsActivity.class);
                startActivity(appointment);
                break;

            case  R.id.my_sup__ll:
                Intent my_sup = new Intent(HomeActivity.this, MySubscriptionActivity.class);
                startActivity(my_sup);
                break;

            case R.id.customer__ll:
                Intent customer = new Intent(HomeActivity.this, CustomerStoryActivity.class);
                startActivity(customer);
                break;

            case R.id.contact_us__ll:
                Intent contactus = new Intent(HomeActivity.this, ContactUsActivity.class);
                startActivity(contactus);
                break;

            case R.id.term__ll:
                Intent term = new Intent(HomeActivity.this, TermConditionActivity.class);
                startActivity(term);
                break;

            case R.id.dmc_regi__ll:
                Intent dmc = new Intent(HomeActivity.this, DmcRegistrationActivity.class);
                startActivity(dmc);
                break;

            case R.id.settings__ll:
                Intent settings = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(settings);
                break;

            case R.id.img_notify:
                Intent notify = new Intent(HomeActivity.this, NotifcationActivity.class);
                startActivity(notify);
                break;

            case R.id.addgift__ll:
                Intent addgift = new Intent(HomeActivity.this, AddGiftActivity.class);
                startActivity(addgift);
                break;

            case R.id.pet_events_ll:
                Intent pet_events = new Intent(HomeActivity.this, PetEventsActivity.class);
                startActivity(pet_events);
                break;

            case R.id.close_rel:
                // Does the same as the Home row: it closes the drawer from the start edge.
                drawer_layout.closeDrawer(Gravity.START);
                break;

            case R.id.rl_logout:

                // Without a stored token the user is offered to log in instead of logging out
                if (SharedPreferenceWriter.getInstance(HomeActivity.this).getString("jwtToken").equals(""))
                {
                    // A no-title theme with a transparent window background leaves only the dialog
                    // layout's own drawing visible.
                    dialog = new Dialog(HomeActivity.this,android.R.style.Theme_Black_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_proceed_login);

                    TextView txt_no = dialog.findViewById(R.id.txt_no);
                    TextView txt_yes = dialog.findViewById(R.id.txt_yes);

                    txt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    txt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts LoginActivity on top of this activity; nothing here changes
                            // the stored preferences.
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        }
                    });

                    dialog.show();

                }
                else
                {
                    // A stored token means a session exists, so the user is asked to confirm
                    // logging out.
                    showDialogLogout();
                }



                break;

        }
    }

    @Override
    protected void onRestart() {
        // Only forwards to the superclass.
        super.onRestart();
    }

    @Override
    protected void onStart() {
        // Only forwards to the superclass.
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The drawer is closed each time the activity returns to the foreground. For example,
        // after a drawer row opens Settings and the user comes back, the drawer is already shut.
        drawer_layout.closeDrawer(Gravity.START);
    }

    /**
     * Uses the same window setup as the login prompt with the dialog_logout layout. "No" dismisses
     * the dialog, and "yes" starts the network logout.
     */
    private void showDialogLogout() {
        dialog = new Dialog(HomeActivity.this,android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);

        TextView txt_no = dialog.findViewById(R.id.txt_no);
        TextView txt_yes = dialog.findViewById(R.id.txt_yes);

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceLogout();
            }
        });

        dialog.show();

    }

    private void serviceLogout()
    {

        // Connectivity is checked first; offline, no request is made and only a toast appears.
        InternetCheck check = new InternetCheck(this);

        if (check.isConnect())
        {
            // The token is read again at send time, so the request carries whatever value is
            // stored at that moment.
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            Call<LogOutModel> call = RetrofitInit.getConnect().createConnection().UserLogOut(token);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so the UI calls inside them are allowed.
            call.enqueue(new Callback<LogOutModel>() {
                @Override
                public void onResponse(Call<LogOutModel> call, Response<LogOutModel> response) {
                    // Responses without a successful HTTP status are not acted on. The checks
                    // below read the status field of the response body, which is separate from the
                    // HTTP code.
                    if (response.isSuccessful())
                    {
                        LogOutModel logOutModel = response.body();

                         // A body status of 200 shows the server message and writes empty strings
                         // to "_id" and "jwtToken". The empty token is what the logout row treats
                         // as logged out. The method then opens LoginActivity and finishes this
                         // activity.
                         if (logOutModel.getStatus() == 200)
                        {
                            Toast.makeText(HomeActivity.this, logOutModel.getMessage(), Toast.LENGTH_SHORT).show();
                            SharedPreferenceWriter.getInstance(HomeActivity.this).writeStringValue("_id", "");
                            SharedPreferenceWriter.getInstance(HomeActivity.this).writeStringValue("jwtToken", "");
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            HomeActivity.this.finish();

                        }
                        else if (logOutModel.getStatus() == 500)
                        {
                            // A body status of 500 opens LoginActivity but keeps the stored values
                            // and leaves this activity open. Any other body status does nothing.
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LogOutModel> call, Throwable t) {

                }
            });
        }
        else
            {
                // Shown centred for the long duration when isConnect reports no connection.
                Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }



    }

    /**
     * Sets all five tabs to unselected. The tab handlers call it first and then highlight their
     * own tab, so at most one tab looks selected afterwards.
     */
    private void resetBottomView() {

        home_bg.setImageResource(R.drawable.home_un);
        sub_img.setImageResource(R.drawable.subscription_un);
        service_img.setImageResource(R.drawable.service_un);
        donation_img.setImageResource(R.drawable.donation_un);
        my_profile_img.setImageResource(R.drawable.user_un);

        home_tv.setTextColor(getResources().getColor(R.color.graybottom));
        services_tv.setTextColor(getResources().getColor(R.color.graybottom));
        sub_tv.setTextColor(getResources().getColor(R.color.graybottom));
        donation_tv.setTextColor(getResources().getColor(R.color.graybottom));
        my_profile_tv.setTextColor(getResources().getColor(R.color.graybottom));

    }

    /**
     * Preset used on the "hello" start path: Services is selected and the other four are cleared,
     * with no title or toolbar change.
     */
    private void resetServicesViews() {

        home_bg.setImageResource(R.drawable.home_un);
        sub_img.setImageResource(R.drawable.subscription_un);
        service_img.setImageResource(R.drawable.service_s);
        donation_img.setImageResource(R.drawable.donation_un);
        my_profile_img.setImageResource(R.drawable.user_un);

        home_tv.setTextColor(getResources().getColor(R.color.graybottom));
        services_tv.setTextColor(getResources().getColor(R.color.blue));
        sub_tv.setTextColor(getResources().getColor(R.color.graybottom));
        donation_tv.setTextColor(getResources().getColor(R.color.graybottom));
        my_profile_tv.setTextColor(getResources().getColor(R.color.graybottom));
    }

    /**
     * Preset used when onCreate opens subscriptions with an id: only the subscription tab is
     * selected.
     */
    private void reserSupcriptionViews() {

        home_bg.setImageResource(R.drawable.home_un);
        sub_img.setImageResource(R.drawable.subscription_s);
        service_img.setImageResource(R.drawable.service_un);
        donation_img.setImageResource(R.drawable.donation_un);
        my_profile_img.setImageResource(R.drawable.user_un);

        home_tv.setTextColor(getResources().getColor(R.color.graybottom));
        services_tv.setTextColor(getResources().getColor(R.color.graybottom));
        sub_tv.setTextColor(getResources().getColor(R.color.blue));
        donation_tv.setTextColor(getResources().getColor(R.color.graybottom));
        my_profile_tv.setTextColor(getResources().getColor(R.color.graybottom));

    }

    /**
     * Preset used on the empty-id start path: only Home is selected.
     */
    private void resetBottomViews() {

        home_bg.setImageResource(R.drawable.home_s);
        sub_img.setImageResource(R.drawable.subscription_un);
        service_img.setImageResource(R.drawable.service_un);
        donation_img.setImageResource(R.drawable.donation_un);
        my_profile_img.setImageResource(R.drawable.user_un);

        home_tv.setTextColor(getResources().getColor(R.color.blue));
        services_tv.setTextColor(getResources().getColor(R.color.graybottom));
        sub_tv.setTextColor(getResources().getColor(R.color.graybottom));
        donation_tv.setTextColor(getResources().getColor(R.color.graybottom));
        my_profile_tv.setTextColor(getResources().getColor(R.color.graybottom));

    }

    /**
     * Each tab handler follows the same order: clear the bar, highlight its own tab, set the title
     * and toolbar colours, then replace the frame with a new fragment. Because each replace is
     * added to the back stack, tapping the same tab twice creates two instances and two back-stack
     * entries.
     */
    @OnClick(R.id.services_linear)
    void servicebottom() {
        resetBottomView();

        service_img.setImageResource(R.drawable.service_s);
        services_tv.setTextColor(getResources().getColor(R.color.blue));
        txt_title.setText("Services");
        toolbar6.setBackgroundColor(getResources().getColor(R.color.gray));
        txt_title.setTextColor(getResources().getColor(R.color.blue));

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.home_frameLayout, new ServicesFragment(), null)
                .commit();
    }

    /**
     * Bound to the icon view home_img, whereas the other tabs bind their container layouts, so for
     * Home only a tap on the icon switches tabs.
     */
    @OnClick(R.id.home_img)
    void homebottom() {

        resetBottomView();

        home_bg.setImageResource(R.drawable.home_s);
        home_tv.setTextColor(getResources().getColor(R.color.blue));
        txt_title.setText("Home");
        toolbar6.setBackgroundColor(getResources().getColor(R.color.white_color1));
        txt_title.setTextColor(getResources().getColor(R.color.blue));

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.home_frameLayout, new HomeFragment(), null)
                .commit();
    }

    @OnClick(R.id.my_profile__linear)
    void profilebottom() {

        resetBottomView();
        my_profile_img.setImageResource(R.drawable.user_s);
        my_profile_tv.setTextColor(getResources().getColor(R.color.blue));
        txt_title.setText("My Profile");
        // On My Profile the title turns white_color1 over a blue toolbar, the reverse of the other
        // tabs.
        txt_title.setTextColor(getResources().getColor(R.color.white_color1));
        toolbar6.setBackgroundColor(getResources().getColor(R.color.blue));

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.home_frameLayout, new MyProfileFragment(), null)
                .commit();

    }

    @OnClick(R.id.donation_linear)
    void donationbottom() {

        resetBottomView();
        donation_img.setImageResource(R.drawable.donation_s);
        donation_tv.setTextColor(getResources().getColor(R.color.blue));
        txt_title.setText("Donations");
        toolbar6.setBackgroundColor(getResources().getColor(R.color.gray));
        txt_title.setTextColor(getResources().getColor(R.color.blue));


        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.home_frameLayout, new DonationFragment(), null)
                .commit();
    }

    @OnClick(R.id.sub_linear)
    void subcriptionbottom() {

        resetBottomView();
        sub_tv.setTextColor(getResources().getColor(R.color.blue));
        sub_img.setImageResource(R.drawable.subscription_s);
        txt_title.setText("Subscriptions");
        txt_title.setTextColor(getResources().getColor(R.color.blue));
        toolbar6.setBackgroundColor(getResources().getColor(R.color.gray));

        // Opened with no arguments, unlike the onCreate path that passes the "id" extra.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.home_frameLayout, new SupcriptionFragment(), null)
                .commit();
    }

    public void navigationDrawer() {

        // Looks up the same view that ButterKnife already bound to this field, so the field keeps
        // the same drawer.
        drawer_layout = findViewById(R.id.drawer_layout);


        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the drawer that slides in from the start edge, the same edge that
                // closeDrawer uses elsewhere.
                drawer_layout.openDrawer(Gravity.START);

            }
        });
    }


    // A second back press within three seconds closes the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        if (exit) {
            // finishAffinity finishes this activity and every activity below it in the task that
            // shares its affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // Example: a back press at 0 s shows the toast and sets exit. A second press at 2 s
            // finishes the activities, while a press at 4 s only shows the toast again, because
            // the reset ran at 3 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }

        // Returns false for the back key on both paths and does not call super.onKeyDown.
        return false;
    }

}
