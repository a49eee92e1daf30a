/*
 * Connects QuizActivityCopy's five annotated TextView fields to views found by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root. ButterKnife's findRequiredViewAsType throws when a view is missing or is not a
 * TextView. unbind may run once per binding.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class QuizActivityCopy_ViewBinding implements Unbinder {
  private QuizActivityCopy target;

  public QuizActivityCopy_ViewBinding(QuizActivityCopy target) {
    // The decor view is the window's top-level view, so it only holds the layout after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivityCopy_ViewBinding(QuizActivityCopy target, View source) {
    this.target = target;
    target.questions_tv = Utils.findRequiredViewAsType(source, R.id.questions_tv, "field 'questions_tv'", TextView.class);
    target.sport_tv = Utils.findRequiredViewAsType(source, R.id.sport_tv, "field 'sport_tv'", TextView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_okay = Utils.findRequiredViewAsType(source, R.id.tv_okay, "field 'tv_okay'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizActivityCopy target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before clearing the fields, which marks this binding as used
    // up.
    this.target = null;

    target.questions_tv = null;
    target.sport_tv = null;
    target.no_data_tv = null;
    target.tv_points = null;
    target.tv_okay = null;
  }
}
