/*
 * Connects each @BindView field of AppointmentListActivity to its view in the layout, and wires
 * img_filter's click to the activity's onClick method. unbind clears all of these fields and
 * removes the click listener, and it throws if it is called a second time.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AppointmentListActivity_ViewBinding implements Unbinder {
  private AppointmentListActivity target;

  /**
   * Holds the img_filter view so that unbind can remove its click listener after the field has
   * been nulled.
   */
  private View view7f0901ea;

  /**
   * With only a target, the window's decor view is used as the root to search.
   */
  public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentListActivity_ViewBinding(final AppointmentListActivity target, View source) {
    this.target = target;

    View view;
    target.rvServiceAppointment = Utils.findRequiredViewAsType(source, R.id.rvServiceAppointment, "field 'rvServiceAppointment'", RecyclerView.class);
    target.rv_appointmentList = Utils.findRequiredViewAsType(source, R.id.rv_appointmentList, "field 'rv_appointmentList'", RecyclerView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarView.class);
    // findRequiredView throws if the id is missing, and the quoted description appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'img_filter' and method 'onClick'");
    target.img_filter = Utils.castView(view, R.id.img_filter, "field 'img_filter'", ImageView.class);
    view7f0901ea = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.rel_serach = Utils.findRequiredViewAsType(source, R.id.rel_serach, "field 'rel_serach'", SearchView.class);
    target.rel_serach_view = Utils.findRequiredViewAsType(source, R.id.rel_serach_view, "field 'rel_serach_view'", RelativeLayout.class);
    target.rel_filter = Utils.findRequiredViewAsType(source, R.id.rel_filter, "field 'rel_filter'", RelativeLayout.class);
    target.rel_ref = Utils.findRequiredViewAsType(source, R.id.rel_ref, "field 'rel_ref'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceAppointment = null;
    target.rv_appointmentList = null;
    target.textView11 = null;
    target.calenderView = null;
    target.img_filter = null;
    target.tv_no_data = null;
    target.img_back = null;
    target.rel_serach = null;
    target.rel_serach_view = null;
    target.rel_filter = null;
    target.rel_ref = null;

    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
  }
}
