/*
 * Shows quiz questions with four options each and records the picked option on the question's
 * DataBean. onBindViewHolder numbers each row, fills its texts, sets the option icons from the
 * saved getSelectedAnswer() and attaches one click listener per option. A click marks that option
 * with radio_s, resets the other three to d_c_g, and saves the option key and its text on the
 * question. The listeners also read and write the four roption flags, which belong to the adapter
 * and so are shared by every row.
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

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.MyViewHolder> {


    private Context mContext;
    ArrayList<QuizListResponse.DataBean> quizList;
    /**
     * One flag per option, 1 meaning that option was the last one picked in any row; each pick
     * sets its own flag to 1 and the other three to 0, so at most one flag is 1 at a time.
     */
    int roption1 = 0;
    int roption2 = 0;
    int roption3 = 0;
    int roption4 = 0;
    int submit;
    private QuizInterface quizInterface;

    /**
     * The question and option texts come through ButterKnife.bind via
     * QuizAdapter$MyViewHolder_ViewBinding; the number, the option rows and the icons are looked
     * up by id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_name_tv)
        TextView question_name_tv;

        @BindView(R.id.q_option1_tv)
        TextView q_option1_tv;
        @BindView(R.id.q_option2_tv)
        TextView q_option2_tv;
        @BindView(R.id.q_option3_tv)
        TextView q_option3_tv;
        @BindView(R.id.q_option4_tv)
        TextView q_option4_tv;

        RelativeLayout rel_answer, rel_correct_answer;
        private TextView question_number_tv;
        RelativeLayout rel_option1, rel_option2, rel_option3, rel_option4;
        ImageView img_option1, img_option2, img_option3, img_option4;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rel_answer=(RelativeLayout)view.findViewById(R.id.rel_answer);
            rel_correct_answer=(RelativeLayout)view.findViewById(R.id.rel_correct_answer);

            question_number_tv=(TextView)view.findViewById(R.id.question_number_tv);
            rel_option1=(RelativeLayout)view.findViewById(R.id.rel_option1);
            rel_option2=(RelativeLayout)view.findViewById(R.id.rel_option2);
            rel_option3=(RelativeLayout)view.findViewById(R.id.rel_option3);
            rel_option4=(RelativeLayout)view.findViewById(R.id.rel_option4);

            img_option1=(ImageView) view.findViewById(R.id.img_option1);
            img_option2=(ImageView) view.findViewById(R.id.img_option2);
            img_option3=(ImageView) view.findViewById(R.id.img_option3);
            img_option4=(ImageView) view.findViewById(R.id.img_option4);
        }
    }

    /**
     * quizList is kept by reference, so answers saved by the listeners show up in the caller's
     * list.
     */
    public QuizAdapter(Context mContext, ArrayList<QuizListResponse.DataBean> quizList, QuizInterface quizInterface) {
        this.mContext = mContext;
        this.quizList = quizList;
        this.quizInterface = quizInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_quiz_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Numbers start at 1: position 2 is shown as "Q3.".
        final String noo = String.valueOf(position + 1);

        final QuizListResponse.DataBean myListData = quizList.get(position);

        holder.question_number_tv.setText("Q" + noo + ".");
        holder.question_name_tv.setText(myListData.getQuestion());
        holder.q_option1_tv.setText(myListData.getOption1());
        holder.q_option2_tv.setText(myListData.getOption2());
        holder.q_option3_tv.setText(myListData.getOption3());
        holder.q_option4_tv.setText(myListData.getOption4());
        // The icons follow the answer saved on this question, so a reused row shows its own choice.
        holder.img_option1.setImageResource("option1".equals(myListData.getSelectedAnswer()) ? R.drawable.radio_s : R.drawable.d_c_g);
        holder.img_option2.setImageResource("option2".equals(myListData.getSelectedAnswer()) ? R.drawable.radio_s : R.drawable.d_c_g);
        holder.img_option3.setImageResource("option3".equals(myListData.getSelectedAnswer()) ? R.drawable.radio_s : R.drawable.d_c_g);
        holder.img_option4.setImageResource("option4".equals(myListData.getSelectedAnswer()) ? R.drawable.radio_s : R.drawable.d_c_g);

        // i and postion are fields of this listener, which is created anew on each bind and keeps
        // them between its clicks; postion starts at -1.
        holder.rel_option1.setOnClickListener(new View.OnClickListener() {
            int i, postion = -1;

            @Override
            public void onClick(View view) {
                // The loop body does not use i: for a non-empty list it leaves postion at
                // quizList.size() - 1 whenever roption1 is 1, for example 9 with ten questions,
                // and otherwise leaves postion as it was.
                for (i = 0; i < quizList.size(); i++) {
                    if (roption1 == 1) {
                        postion = i;
                    }
                }

                // With postion still -1, a roption1 of 0 picks option1 and any other value clears
                // the saved answer; once postion is set, the outer else picks option1. Example:
                // picking option1 in Q1 sets roption1 to 1, so a later tap on option1 in Q2 sets
                // postion, takes the outer else, and Q2 saves option1 too.
                if (postion == -1) {
                    if (roption1 == 0) {
                        roption1 = 1;
                        holder.img_option1.setImageResource(R.drawable.radio_s);
                        roption2 = 0;
                        roption3 = 0;
                        roption4 = 0;
                        holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                        // selectedAnswer holds the key that onBindViewHolder matches to choose the
                        // icons; selectedAnswers holds the option's own text.
                        quizList.get(position).setSelectedAnswer("option1");
                        quizList.get(position).setSelectedAnswers(myListData.getOption1());
                    } else {
                        roption1 = 0;
                        holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick

                        // Both are cleared to the empty string, which matches no key, so a rebind
                        // shows all four icons unselected.
                        quizList.get(position).setSelectedAnswer("");
                        quizList.get(position).setSelectedAnswers("");
                    }
                } else {
                    // Same pick as the inner branch, without looking at roption1.
                    roption1 = 1;
                    holder.img_option1.setImageResource(R.drawable.radio_s);
                    roption2 = 0;
                    roption3 = 0;
                    roption4 = 0;
                    holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                    quizList.get(position).setSelectedAnswer("option1");
                    quizList.get(position).setSelectedAnswers(myListData.getOption1());
                }
            }
        });


        // Same steps as the option1 listener, with roption2 as the tested flag and "option2" with
        // getOption2() as the saved answer.
        holder.rel_option2.setOnClickListener(new View.OnClickListener() {
            int i, postion = -1;

            @Override
            public void onClick(View view) {
                for (i = 0; i < quizList.size(); i++) {
                    if (roption2 == 1) {
                        postion = i;
                    }
                }

                if (postion == -1) {
                    if (roption2 == 0) {
                        roption2 = 1;
                        holder.img_option2.setImageResource(R.drawable.radio_s);
                        roption1 = 0;
                        roption3 = 0;
                        roption4 = 0;
                        holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("option2");
                        quizList.get(position).setSelectedAnswers(myListData.getOption2());
                    } else {
                        roption2 = 0;
                        holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("");
                        quizList.get(position).setSelectedAnswers("");
                    }
                } else {
                    roption2 = 1;
                    holder.img_option2.setImageResource(R.drawable.radio_s);
                    roption1 = 0;
                    roption3 = 0;
                    roption4 = 0;
                    holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                    quizList.get(position).setSelectedAnswer("option2");
                    quizList.get(position).setSelectedAnswers(myListData.getOption2());
                }
            }
        });


        // Mirrors the option1 listener for roption3, "option3" and getOption3().
        holder.rel_option3.setOnClickListener(new View.OnClickListener() {
            int i, postion = -1;

            @Override
            public void onClick(View view) {
                for (i = 0; i < quizList.size(); i++) {
                    if (roption3 == 1) {
                        postion = i;
                    }
                }

                if (postion == -1) {
                    if (roption3 == 0) {
                        roption3 = 1;
                        holder.img_option3.setImageResource(R.drawable.radio_s);
                        roption1 = 0;
                        roption2 = 0;
                        roption4 = 0;
                        holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("option3");
                        quizList.get(position).setSelectedAnswers(myListData.getOption3());
                    } else {
                        roption3 = 0;
                        holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("");
                        quizList.get(position).setSelectedAnswers("");
                    }
                } else {
                    roption3 = 1;
                    holder.img_option3.setImageResource(R.drawable.radio_s);
                    roption1 = 0;
                    roption2 = 0;
                    roption4 = 0;
                    holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                    quizList.get(position).setSelectedAnswer("option3");
                    quizList.get(position).setSelectedAnswers(myListData.getOption3());
                }
            }
        });

        // Mirrors the option1 listener for roption4, "option4" and getOption4().
        holder.rel_option4.setOnClickListener(new View.OnClickListener() {
            int i, postion = -1;
            @Override
            public void onClick(View view) {
                for (i = 0; i < quizList.size(); i++) {
                    if (roption4 == 1) {
                        postion = i;
                    }
                }

                if (postion == -1) {
                    if (roption4 == 0) {
                        roption4 = 1;
                        holder.img_option4.setImageResource(R.drawable.radio_s);
                        roption1 = 0;
                        roption2 = 0;
                        roption3 = 0;
                        holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                        holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("option4");
                        quizList.get(position).setSelectedAnswers(myListData.getOption4());
                    } else {
                        roption4 = 0;
                        holder.img_option4.setImageResource(R.drawable.d_c_g);//unclick

                        quizList.get(position).setSelectedAnswer("");
                        quizList.get(position).setSelectedAnswers("");
                    }
                } else {
                    roption4 = 1;
                    holder.img_option4.setImageResource(R.drawable.radio_s);
                    roption1 = 0;
                    roption2 = 0;
                    roption3 = 0;
                    holder.img_option2.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option1.setImageResource(R.drawable.d_c_g);//unclick
                    holder.img_option3.setImageResource(R.drawable.d_c_g);//unclick

                    quizList.get(position).setSelectedAnswer("option4");
                    quizList.get(position).setSelectedAnswers(myListData.getOption4());
                }
            }
        });
    }

    /**
     * One row per question in quizList.
     */
    @Override
    public int getItemCount() {
        return quizList.size();
    }
}
