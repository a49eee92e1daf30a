/*
 * Binds HomeActivity's views from a layout and forwards their clicks to the activity, then undoes
 * all of it in unbind. The constructor looks up each view by resource id, stores it in a field of
 * the target, and gives clickable views a listener that calls a method on the target. Each
 * clickable view is also kept in a private field here, so unbind can detach its listener later.
 * The constructor must run before unbind, and unbind may be called only once per instance.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taltevan.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * Each of these View fields holds one clickable view found in the constructor, so unbind can
   * remove its listener. They are null again after unbind.
   */
  private View imgNotifyView;

  private View homeLlView;

  private View servicesLinearView;

  private View subLinearView;

  private View donationLinearView;

  private View myProfileLinearView;

  private View petEventsLlView;

  private View dmcRegiLlView;

  private View myOrdersLlView;

  private View myAppointLlView;

  private View mySupLlView;

  private View customerLlView;

  private View ticketLlView;

  private View settingsLlView;

  private View aboutUsLlView;

  private View contactUsLlView;

  private View termLlView;

  private View addgiftLlView;

  private View closeRelView;

  private View rlLogoutView;

  private View homeLinearView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window. The content
   * view must already be set, or the required ids are not found.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view hierarchy that contains every id below. target is final because the
   * anonymous listeners capture it.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, and kept for the listener step
    // after the cast.
    View view;
    // Finds the id under source and casts the result to the given class. The quoted string names
    // the field in the exception Butter Knife raises when the view is missing or has another type.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.home_frameLayout = Utils.findRequiredViewAsType(source, R.id.home_frameLayout, "field 'home_frameLayout'", FrameLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // Views that also get a listener are found and cast in two steps, because the uncast view is
    // needed for setOnClickListener and for the retained field.
    view = Utils.findRequiredView(source, R.id.img_notify, "field 'img_notify' and method 'onClick'");
    target.img_notify = Utils.castView(view, R.id.img_notify, "field 'img_notify'", ImageView.class);
    // Kept so unbind can detach this listener. The target field is nulled separately.
    imgNotifyView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending, so a fast double tap calls the handler once. The clicked view is passed on so
    // the shared onClick can tell which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll, "field 'home_ll' and method 'onClick'");
    target.home_ll = Utils.castView(view, R.id.home_ll, "field 'home_ll'", LinearLayout.class);
    homeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    // The field home_bg is bound from id home_img. Names differ here, so renaming either side must
    // keep this pairing.
    target.home_bg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'home_bg'", ImageView.class);
    // This listener calls servicebottom() with no argument, unlike the rows that share
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.services_linear, "field 'services_ll' and method 'servicebottom'");
    target.services_ll = Utils.castView(view, R.id.services_linear, "field 'services_ll'", LinearLayout.class);
    servicesLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicebottom();
      }
    });
    target.services_tv = Utils.findRequiredViewAsType(source, R.id.services_tv, "field 'services_tv'", TextView.class);
    // service_img comes from id services_img, and services_ll above comes from id services_linear.
    target.service_img = Utils.findRequiredViewAsType(source, R.id.services_img, "field 'service_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sub_linear, "field 'sub_ll' and method 'subcriptionbottom'");
    target.sub_ll = Utils.castView(view, R.id.sub_linear, "field 'sub_ll'", LinearLayout.class);
    subLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subcriptionbottom();
      }
    });
    target.sub_tv = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'sub_tv'", TextView.class);
    target.sub_img = Utils.findRequiredViewAsType(source, R.id.sub_img, "field 'sub_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.donation_linear, "field 'donation_linear' and method 'donationbottom'");
    target.donation_linear = Utils.castView(view, R.id.donation_linear, "field 'donation_linear'", LinearLayout.class);
    donationLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.donationbottom();
      }
    });
    target.donation_tv = Utils.findRequiredViewAsType(source, R.id.donation_tv, "field 'donation_tv'", TextView.class);
    // donation_img is bound from id dona_img.
    target.donation_img = Utils.findRequiredViewAsType(source, R.id.dona_img, "field 'donation_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_profile__linear, "field 'my_profile__linear' and method 'profilebottom'");
    target.my_profile__linear = Utils.castView(view, R.id.my_profile__linear, "field 'my_profile__linear'", LinearLayout.class);
    myProfileLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profilebottom();
      }
    });
    target.my_profile_tv = Utils.findRequiredViewAsType(source, R.id.my_profile_tv, "field 'my_profile_tv'", TextView.class);
    target.my_profile_img = Utils.findRequiredViewAsType(source, R.id.my_profile_img, "field 'my_profile_img'", ImageView.class);
    target.toolbar6 = Utils.findRequiredViewAsType(source, R.id.toolbar6, "field 'toolbar6'", ConstraintLayout.class);
    // From pet_events_ll through close_rel, every view forwards its click to the same
    // onClick(View). Adding another such row means adding a field, a listener here and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.pet_events_ll, "field 'pet_events_ll' and method 'onClick'");
    target.pet_events_ll = Utils.castView(view, R.id.pet_events_ll, "field 'pet_events_ll'", LinearLayout.class);
    petEventsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmc_regi__ll, "field 'dmc_regi__ll' and method 'onClick'");
    target.dmc_regi__ll = Utils.castView(view, R.id.dmc_regi__ll, "field 'dmc_regi__ll'", LinearLayout.class);
    dmcRegiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_orders__ll, "field 'my_orders__ll' and method 'onClick'");
    target.my_orders__ll = Utils.castView(view, R.id.my_orders__ll, "field 'my_orders__ll'", LinearLayout.class);
    myOrdersLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_appoint__ll, "field 'my_appoint__ll' and method 'onClick'");
    target.my_appoint__ll = Utils.castView(view, R.id.my_appoint__ll, "field 'my_appoint__ll'", LinearLayout.class);
    myAppointLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sup__ll, "field 'my_sup__ll' and method 'onClick'");
    target.my_sup__ll = Utils.castView(view, R.id.my_sup__ll, "field 'my_sup__ll'", LinearLayout.class);
    mySupLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer__ll, "field 'customer__ll' and method 'onClick'");
    target.customer__ll = Utils.castView(view, R.id.customer__ll, "field 'customer__ll'", LinearLayout.class);
    customerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket__ll, "field 'ticket__ll' and method 'onClick'");
    target.ticket__ll = Utils.castView(view, R.id.ticket__ll, "field 'ticket__ll'", LinearLayout.class);
    ticketLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings__ll, "field 'settings__ll' and method 'onClick'");
    target.settings__ll = Utils.castView(view, R.id.settings__ll, "field 'settings__ll'", LinearLayout.class);
    settingsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us__ll, "field 'about_us__ll' and method 'onClick'");
    target.about_us__ll = Utils.castView(view, R.id.about_us__ll, "field 'about_us__ll'", LinearLayout.class);
    aboutUsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us__ll, "field 'contact_us__ll' and method 'onClick'");
    target.contact_us__ll = Utils.castView(view, R.id.contact_us__ll, "field 'contact_us__ll'", LinearLayout.class);
    contactUsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.term__ll, "field 'term__ll' and method 'onClick'");
    target.term__ll = Utils.castView(view, R.id.term__ll, "field 'term__ll'", LinearLayout.class);
    termLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addgift__ll, "field 'addgift__ll' and method 'onClick'");
    target.addgift__ll = Utils.castView(view, R.id.addgift__ll, "field 'addgift__ll'", LinearLayout.class);
    addgiftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rel, "field 'close_rel' and method 'onClick'");
    target.close_rel = Utils.castView(view, R.id.close_rel, "field 'close_rel'", RelativeLayout.class);
    closeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share__ll and cart are bound as fields only. No listener is attached here, so their clicks
    // are not routed by this binding.
    target.share__ll = Utils.findRequiredViewAsType(source, R.id.share__ll, "field 'share__ll'", LinearLayout.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ImageView.class);
    // rl_logout gets a listener but no target field, so no cast is done. The view is still
    // retained for unbind.
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // home_linear calls homebottom(), while home_ll above goes to onClick(View). These are two
    // separate ids with different handlers.
    view = Utils.findRequiredView(source, R.id.home_linear, "method 'homebottom'");
    homeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homebottom();
      }
    });
  }

  /**
   * Reverses the constructor. A second call throws IllegalStateException, because target is
   * cleared first.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails at the check above rather than
    // touching views again.
    this.target = null;

    // Nulls every field the constructor assigned on the activity. Code in the activity that reads
    // these fields after unbind sees null.
    target.iv_menu = null;
    target.drawer_layout = null;
    target.home_frameLayout = null;
    target.bottomNavigationView = null;
    target.txt_title = null;
    target.img_notify = null;
    target.home_ll = null;
    target.home_tv = null;
    target.home_bg = null;
    target.services_ll = null;
    target.services_tv = null;
    target.service_img = null;
    target.sub_ll = null;
    target.sub_tv = null;
    target.sub_img = null;
    target.donation_linear = null;
    target.donation_tv = null;
    target.donation_img = null;
    target.my_profile__linear = null;
    target.my_profile_tv = null;
    target.my_profile_img = null;
    target.toolbar6 = null;
    target.pet_events_ll = null;
    target.dmc_regi__ll = null;
    target.my_orders__ll = null;
    target.my_appoint__ll = null;
    target.my_sup__ll = null;
    target.customer__ll = null;
    target.ticket__ll = null;
    target.settings__ll = null;
    target.about_us__ll = null;
    target.contact_us__ll = null;
    target.term__ll = null;
    target.addgift__ll = null;
    target.close_rel = null;
    target.share__ll = null;
    target.cart = null;

    // Each anonymous listener holds the target activity. Removing them stops the views from
    // keeping the activity reachable, and nulling the retained views drops this binding's own
    // references.
    imgNotifyView.setOnClickListener(null);
    imgNotifyView = null;
    homeLlView.setOnClickListener(null);
    homeLlView = null;
    servicesLinearView.setOnClickListener(null);
    servicesLinearView = null;
    subLinearView.setOnClickListener(null);
    subLinearView = null;
    donationLinearView.setOnClickListener(null);
    donationLinearView = null;
    myProfileLinearView.setOnClickListener(null);
    myProfileLinearView = null;
    petEventsLlView.setOnClickListener(null);
    petEventsLlView = null;
    dmcRegiLlView.setOnClickListener(null);
    dmcRegiLlView = null;
    myOrdersLlView.setOnClickListener(null);
    myOrdersLlView = null;
    myAppointLlView.setOnClickListener(null);
    myAppointLlView = null;
    mySupLlView.setOnClickListener(null);
    mySupLlView = null;
    customerLlView.setOnClickListener(null);
    customerLlView = null;
    ticketLlView.setOnClickListener(null);
    ticketLlView = null;
    settingsLlView.setOnClickListener(null);
    settingsLlView = null;
    aboutUsLlView.setOnClickListener(null);
    aboutUsLlView = null;
    contactUsLlView.setOnClickListener(null);
    contactUsLlView = null;
    termLlView.setOnClickListener(null);
    termLlView = null;
    addgiftLlView.setOnClickListener(null);
    addgiftLlView = null;
    closeRelView.setOnClickListener(null);
    closeRelView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    homeLinearView.setOnClickListener(null);
    homeLinearView = null;
  }
}
