/*
 * Binds the no_data_tv view of a PetEventsActivity by id from the activity's decor view or a given
 * root view, and clears it on unbind.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class PetEventsActivity_ViewBinding implements Unbinder {
  private PetEventsActivity target;

  public PetEventsActivity_ViewBinding(PetEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetEventsActivity_ViewBinding(PetEventsActivity target, View source) {
    this.target = target;

    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  /**
   * Clears the field and forgets the target; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PetEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_tv = null;
  }
}
