/*
 * Shows a read-only list of answered quiz questions. Each row gets the question number and text,
 * four option texts, the user's answer, the correct answer and a marker image on the option the
 * user picked. onCreateViewHolder inflates a row, and the holder fills its view fields partly
 * through ButterKnife and partly through findViewById. onBindViewHolder then copies the item at
 * that position into those views.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Interface.QuizInterface;
import com.taltevan.Model.QuizModel.QuizListResponse;
import com.taltevan.R;

import java.util.ArrayList;

public class QuizCopyAdapter extends RecyclerView.Adapter<QuizCopyAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor, not copied; both the row count and each row's
     * content are read from it.
     */
    ArrayList<QuizListResponse.DataBean> quizList;
    int roption1 = 0;
    int roption2 = 0;
    int roption3 = 0;
    int roption4 = 0;
    int submit;
    private QuizInterface quizInterface;

    public QuizCopyAdapter(Context context, ArrayList<QuizListResponse.DataBean> levelList, QuizInterface quizInterface) {
        this.mContext = context;
        this.quizList = levelList;
        this.quizInterface = quizInterface;
    }

    @Override
    public QuizCopyAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing false keeps the inflater from attaching the row itself; the parent only supplies
        // layout parameters, and RecyclerView adds the row later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quiz_copy_list, parent, false);
        return new QuizCopyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuizCopyAdapter.MyViewHolder myViewHolder, final int position) {
        // Positions start at zero but the label starts at one, so position 0 shows "Q1.".
        int vQuestionnumber = position + 1;
        String vQuestionNo = "" + vQuestionnumber;

        final QuizListResponse.DataBean quizListResponse = quizList.get(position);
        myViewHolder.question_number_tv.setText("Q" + vQuestionNo + ".");
        myViewHolder.question_name_tv.setText(quizListResponse.getQuestion());
        myViewHolder.q_option1_tv.setText(quizListResponse.getOption1());
        myViewHolder.q_option2_tv.setText(quizListResponse.getOption2());
        myViewHolder.q_option3_tv.setText(quizListResponse.getOption3());
        myViewHolder.q_option4_tv.setText(quizListResponse.getOption4());
        // Only the first entry of the item's answer data is read, both here and in the option
        // checks below.
        myViewHolder.answer_name_tv.setText(quizListResponse.getAnswerData().get(0).getAnswer());
        myViewHolder.correct_answer_name_tv.setText(quizListResponse.getAnswerData().get(0).getActualAnswer());

        // Mark the option the user picked, after clearing the marks a reused row still shows
        myViewHolder.img_option1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.d_c_g));
        myViewHolder.img_option2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.d_c_g));
        myViewHolder.img_option3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.d_c_g));
        myViewHolder.img_option4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.d_c_g));
        // Four separate string comparisons. A given value matches at most one of them, so at most
        // one image switches to radio_s. Any other value, for example "option5", leaves all four
        // images cleared, and a null option throws here.
        if (quizListResponse.getAnswerData().get(0).getAnswerOption().equals("option1"))
        {
            myViewHolder.img_option1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_s));
        }
        if (quizListResponse.getAnswerData().get(0).getAnswerOption().equals("option2"))
        {
            myViewHolder.img_option2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_s));
        }
        if (quizListResponse.getAnswerData().get(0).getAnswerOption().equals("option3"))
        {
            myViewHolder.img_option3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_s));
        }
        if (quizListResponse.getAnswerData().get(0).getAnswerOption().equals("option4"))
        {
            myViewHolder.img_option4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_s));
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return quizList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.q_option1_tv)
        TextView q_option1_tv;
        @BindView(R.id.q_option2_tv)
        TextView q_option2_tv;
        @BindView(R.id.q_option3_tv)
        TextView q_option3_tv;
        @BindView(R.id.q_option4_tv)
        TextView q_option4_tv;
        @BindView(R.id.img_option1)
        ImageView img_option1;
        @BindView(R.id.img_option2)
        ImageView img_option2;
        @BindView(R.id.img_option3)
        ImageView img_option3;
        @BindView(R.id.img_option4)
        ImageView img_option4;
        @BindView(R.id.question_name_tv)
        TextView question_name_tv;

        @BindView(R.id.answer_name_tv)
        TextView answer_name_tv;

        @BindView(R.id.correct_answer_name_tv)
        TextView correct_answer_name_tv;
        RelativeLayout rel_option1, rel_option2, rel_option3, rel_option4;
        private TextView question_number_tv;

        RelativeLayout rel_answer;
        RelativeLayout rel_correct_answer;


        public MyViewHolder(View view) {
            super(view);
            // Creates the generated binding, which throws if any annotated view is missing or has
            // the wrong type.
            ButterKnife.bind(this, view);
            // Unlike the binding, findViewById returns null for a missing id instead of throwing.
            // A view of another type fails at these casts.
            rel_answer = (RelativeLayout) view.findViewById(R.id.rel_answer);
            rel_correct_answer = (RelativeLayout) view.findViewById(R.id.rel_correct_answer);
            question_number_tv = (TextView) view.findViewById(R.id.question_number_tv);
            rel_option1 = view.findViewById(R.id.rel_option1);
            rel_option2 = view.findViewById(R.id.rel_option2);
            rel_option3 = view.findViewById(R.id.rel_option3);
            rel_option4 = view.findViewById(R.id.rel_option4);
            img_option1 = view.findViewById(R.id.img_option1);
            img_option2 = view.findViewById(R.id.img_option2);
            img_option3 = view.findViewById(R.id.img_option3);
            img_option4 = view.findViewById(R.id.img_option4);
        }


    }
}
