/*
 * Shows the first story image returned for the stored jwtToken and lets the user delete that
 * story. onCreate binds the views and, when no token is stored, shows a dialog offering to log in.
 * onResume loads the story with getStoryApi(""), then points the button at getStoryApi("close"),
 * which fetches the list again and deletes its first entry by id. After a successful delete,
 * deleteStoryApi calls getStoryApi("") again, so the screen reloads after each delete. Back and
 * the back image both open HomeActivity with an empty "id" extra.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.taltevan.Model.StoryModel.DeleteStory;
import com.taltevan.Model.StoryModel.GetStory;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryActivity extends AppCompatActivity {
    ImageView img_back;
    Button button;
    TextView tv_no_data;

    /**
     * Shows only the image of the first entry in the fetched story list.
     */
    ImageView img_story;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_story);
        img_back = findViewById(R.id.img_back);
        img_story = findViewById(R.id.img_story);
        tv_no_data = findViewById(R.id.tv_no_data);
        button = findViewById(R.id.button);
        // Read here only to decide whether to show the login dialog; each API call reads the token
        // again.
        String jwtToken = SharedPreferenceWriter.getInstance(StoryActivity.this).getString("jwtToken");

        // Starts hidden and is shown only when a fetch returns an empty story list.
        tv_no_data.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent mainIntent = new Intent(StoryActivity.this, HomeActivity.class);
                mainIntent.putExtra("id","");
                StoryActivity.this.startActivity(mainIntent);
            }
        });

        // Placeholder listener; onResume replaces it before the user can use the button.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The login dialog appears over the screen while onResume still fetches stories with the
        // empty token.
        if (jwtToken.equals("")) {

            dialog = new Dialog(StoryActivity.this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);
            TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
            TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);
            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens LoginActivity on top of this screen.
                    startActivity(new Intent(StoryActivity.this, LoginActivity.class));
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; HomeActivity is then started with an empty
        // "id" extra.
        super.onBackPressed();

        final Intent mainIntent = new Intent(this, HomeActivity.class);
        mainIntent.putExtra("id","");
        startActivity(mainIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Made visible on every resume because an empty result hides it.
        button.setVisibility(View.VISIBLE);
        getStoryApi("");

        // Reassigned on every resume, replacing the no-op listener from onCreate.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStoryApi("close");
            }
        });
    }


    /**
     * from selects the action on a successful fetch: "" loads the first image and "close" deletes
     * the first story. The loading dialog is shown before the request and dismissed on every
     * result path. With no connection, a centred toast is shown and no request is made.
     */
    private void getStoryApi(String from) {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(getApplicationContext()).getString("jwtToken");
            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(StoryActivity.this, "");
            RetrofitInit.getConnect().createConnection().getUserStory(token).enqueue(new Callback<GetStory>() {
                @Override
                public void onResponse(Call<GetStory> call, Response<GetStory> response) {
                    if (response.isSuccessful()) {
                        GetStory model = response.body();
                        // The status is read from the response body, so a successful HTTP response
                        // can still carry 400 or 500 here.
                        int status = model.getStatus();
                        if (status == 200) {
                            dialogs.dismissLoadingDialog();


                            // An empty list shows the no-data text and hides both the delete
                            // button and the image.
                            if (model.getData().isEmpty()) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                button.setVisibility(View.GONE);
                                img_story.setVisibility(View.GONE);

                            } else {
                                if (!model.getData().isEmpty()) {

                                    if (from.equals("close")) {
                                        // The id comes from this fresh fetch, so it is the first
                                        // story as the server lists it now.
                                        deleteStoryApi(model.getData().get(0).get_id());

                                    } else if (from.equals("")) {
                                        Glide.with(StoryActivity.this).
                                                load(model.getData().get(0).getStoryImage()).into(img_story);
                                    }
                                }
                            }


                        } else if (status == 500) {
                            // Statuses 500 and 400 only close the dialog; any other status also
                            // shows the server's message.
                            dialogs.dismissLoadingDialog();
                        } else if (status == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(StoryActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<GetStory> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast t = Toast.makeText(StoryActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * On status 200 it shows the server's message and reloads with getStoryApi(""). Example with
     * one story A: the button fetches [A], deletes A, gets 200, then the reload returns [] and
     * shows the no-data text.
     */
    private void deleteStoryApi(String id) {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(getApplicationContext()).getString("jwtToken");
            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(StoryActivity.this, "");
            RetrofitInit.getConnect().createConnection().deleteUserStory(token, id).enqueue(new Callback<DeleteStory>() {
                @Override
                public void onResponse(Call<DeleteStory> call, Response<DeleteStory> response) {
                    if (response.isSuccessful()) {
                        DeleteStory model = response.body();
                        int status = model.getStatus();
                        if (status == 200) {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(StoryActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                            getStoryApi("");


                        } else if (status == 500) {
                            dialogs.dismissLoadingDialog();
                        } else if (status == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(StoryActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<DeleteStory> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast t = Toast.makeText(StoryActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

}
