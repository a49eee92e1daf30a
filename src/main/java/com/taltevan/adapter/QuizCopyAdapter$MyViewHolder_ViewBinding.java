/*
 * Fills the view fields of a quiz row holder by looking up each layout id inside the row view, and
 * clears them again on unbind. ButterKnife creates this class when the holder binds itself, and
 * the constructor sets eleven fields: four option images, four option texts and the question,
 * answer and correct-answer texts. unbind nulls the same fields and drops the holder reference, so
 * it can succeed only once per binding.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

// ButterKnife finds this class by the holder's binary class name
public class QuizCopyAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private QuizCopyAdapter.MyViewHolder target;

    public QuizCopyAdapter$MyViewHolder_ViewBinding(QuizCopyAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has a different type;
        // the quoted field name is used only in that error message.
        target.img_option1 = Utils.findRequiredViewAsType(source, R.id.img_option1, "field 'img_option1'", ImageView.class);
        target.img_option2 = Utils.findRequiredViewAsType(source, R.id.img_option2, "field 'img_option2'", ImageView.class);
        target.img_option3 = Utils.findRequiredViewAsType(source, R.id.img_option3, "field 'img_option3'", ImageView.class);
        target.img_option4 = Utils.findRequiredViewAsType(source, R.id.img_option4, "field 'img_option4'", ImageView.class);
        target.q_option1_tv = Utils.findRequiredViewAsType(source, R.id.q_option1_tv, "field 'q_option1_tv'", TextView.class);
        target.q_option2_tv = Utils.findRequiredViewAsType(source, R.id.q_option2_tv, "field 'q_option2_tv'", TextView.class);
        target.q_option3_tv = Utils.findRequiredViewAsType(source, R.id.q_option3_tv, "field 'q_option3_tv'", TextView.class);
        target.q_option4_tv = Utils.findRequiredViewAsType(source, R.id.q_option4_tv, "field 'q_option4_tv'", TextView.class);
        target.question_name_tv = Utils.findRequiredViewAsType(source, R.id.question_name_tv, "field 'question_name_tv'", TextView.class);
        target.answer_name_tv = Utils.findRequiredViewAsType(source, R.id.answer_name_tv, "field 'answer_name_tv'", TextView.class);
        target.correct_answer_name_tv = Utils.findRequiredViewAsType(source, R.id.correct_answer_name_tv, "field 'correct_answer_name_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        QuizCopyAdapter.MyViewHolder target = this.target;
        // A second unbind fails here because the first call already cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the holder from keeping references to the row's views.
        target.img_option1 = null;
        target.img_option2 = null;
        target.img_option3 = null;
        target.img_option4 = null;
        target.q_option1_tv = null;
        target.q_option2_tv = null;
        target.q_option3_tv = null;
        target.q_option4_tv = null;
        target.question_name_tv = null;
        target.answer_name_tv = null;
        target.correct_answer_name_tv = null;
    }
}
