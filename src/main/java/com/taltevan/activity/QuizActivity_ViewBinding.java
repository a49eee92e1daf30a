/*
 * Connects QuizActivity's three annotated TextView fields to views found by id under a root view,
 * and nulls them in unbind. Without an explicit root, the window's decor view is searched, and a
 * missing or non-TextView view makes ButterKnife throw.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target) {
    // Only valid after setContentView, since the ids are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.questions_tv = Utils.findRequiredViewAsType(source, R.id.questions_tv, "field 'questions_tv'", TextView.class);
    target.sport_tv = Utils.findRequiredViewAsType(source, R.id.sport_tv, "field 'sport_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // unbind works once, and the next call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_tv = null;
    target.questions_tv = null;
    target.sport_tv = null;
  }
}
