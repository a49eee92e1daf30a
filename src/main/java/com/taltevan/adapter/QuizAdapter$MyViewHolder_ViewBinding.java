/*
 * Sets the holder's question text and its four option TextViews to the required views found by id
 * in the row view, and unbind nulls those five fields again. unbind drops the holder reference
 * first, so calling it a second time throws IllegalStateException.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class QuizAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuizAdapter.MyViewHolder target;

  public QuizAdapter$MyViewHolder_ViewBinding(QuizAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or the view found is not a
    // TextView; the quoted field name goes into that error message.
    target.q_option1_tv = Utils.findRequiredViewAsType(source, R.id.q_option1_tv, "field 'q_option1_tv'", TextView.class);
    target.q_option2_tv = Utils.findRequiredViewAsType(source, R.id.q_option2_tv, "field 'q_option2_tv'", TextView.class);
    target.q_option3_tv = Utils.findRequiredViewAsType(source, R.id.q_option3_tv, "field 'q_option3_tv'", TextView.class);
    target.q_option4_tv = Utils.findRequiredViewAsType(source, R.id.q_option4_tv, "field 'q_option4_tv'", TextView.class);
    target.question_name_tv = Utils.findRequiredViewAsType(source, R.id.question_name_tv, "field 'question_name_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.q_option1_tv = null;
    target.q_option2_tv = null;
    target.q_option3_tv = null;
    target.q_option4_tv = null;
    target.question_name_tv = null;
  }
}
