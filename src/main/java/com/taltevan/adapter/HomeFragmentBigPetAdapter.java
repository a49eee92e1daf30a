/*
 * Shows quiz titles as rows with an image, the title and the total number of quiz answers. Tapping
 * the image checks for a saved jwtToken. When it is empty, a full-screen prompt offers login or a
 * return home; otherwise the quiz opens. Quizzes whose isIsOpen flag is true open in
 * QuizActivityCopy and the rest open in QuizActivity, and both receive the quiz id and title as
 * extras.
 */
package com.taltevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltevan.Model.QuizModel.QuizTitleListResponse;
import com.taltevan.R;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.QuizActivity;
import com.taltevan.activity.QuizActivityCopy;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import java.util.ArrayList;

public class HomeFragmentBigPetAdapter extends RecyclerView.Adapter<HomeFragmentBigPetAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, not copied, so its current size is what getItemCount reports.
     */
    ArrayList<QuizTitleListResponse.DataBean> quizTitleLists;

    public HomeFragmentBigPetAdapter(Context mContext, ArrayList<QuizTitleListResponse.DataBean> quizTitleLists) {
        this.mContext = mContext;
        this.quizTitleLists = quizTitleLists;
    }


    // View holder class, here all the widgets are defined
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView frag_home_no_question, tv_quiz, frag_home_in_quiz, questions_big_pet;
        ImageView home_list_img;
        ConstraintLayout quiz_test, layout;

        public MyViewHolder(View itemView) {
            super(itemView);

            home_list_img = itemView.findViewById(R.id.home_list_img);
            tv_quiz = itemView.findViewById(R.id.tv_quiz);
            frag_home_in_quiz = itemView.findViewById(R.id.frag_home_in_quiz);
            frag_home_no_question = itemView.findViewById(R.id.frag_home_no_question);
            questions_big_pet = itemView.findViewById(R.id.questions_big_pet);
            layout = itemView.findViewById(R.id.layout);
            quiz_test = itemView.findViewById(R.id.quiz_test);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_fragment_copy_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final QuizTitleListResponse.DataBean quizTitleList = quizTitleLists.get(position);

        Glide.with(mContext).load(quizTitleList.getImage()).into(holder.home_list_img);
        // The answer total is turned into text for display; a total of 12 shows "12".
        String value = String.valueOf(quizTitleList.getTotalQuizAnswer());
        holder.frag_home_in_quiz.setText(quizTitleList.getQuizTitle());
        holder.questions_big_pet.setText(value);

        // Only the image is tappable; the listener is replaced on each bind, so it always opens
        // the quiz currently bound to this holder.
        holder.home_list_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored jwtToken counts as signed out, so the prompt is shown instead of
                // opening a quiz.
                if (SharedPreferenceWriter.getInstance(mContext).getString("jwtToken").equals("")) {
                    // A full-screen no-title theme with a transparent window background, so only
                    // the dialog_proceed_login layout is visible.
                    final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Drawable d = new ColorDrawable(Color.TRANSPARENT);
                    dialog.getWindow().setBackgroundDrawable(d);
                    dialog.setContentView(R.layout.dialog_proceed_login);
                    TextView noButton = (TextView) dialog.findViewById(R.id.txt_no);
                    TextView yesButton = (TextView) dialog.findViewById(R.id.txt_yes);
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining login goes to HomeActivity with an empty "id" extra and
                            // closes the prompt.
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            intent.putExtra("id", "");
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepting opens LoginActivity; the prompt is not dismissed here.
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                    dialog.show();
                } else {
                    Intent intent;

                    // The isIsOpen flag picks the target activity; both branches send the same two
                    // extras.
                    if (quizTitleList.isIsOpen()) {
                        intent = new Intent(mContext, QuizActivityCopy.class);
                        // The id is sent as a string whatever its type, under "id", with the quiz
                        // title under "title".
                        intent.putExtra("id", String.valueOf(quizTitleList.get_id()));
                        intent.putExtra("title", quizTitleList.getQuizTitle());
                        view.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(mContext, QuizActivity.class);
                        intent.putExtra("id", String.valueOf(quizTitleList.get_id()));
                        intent.putExtra("title", quizTitleList.getQuizTitle());
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return quizTitleLists.size();
    }

}
