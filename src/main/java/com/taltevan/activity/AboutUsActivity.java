/*
 * Loads every static page from the server and renders, in a WebView, the HTML of the one whose
 * title matches contentTitle(). onCreate binds the views, sets the header to that same title and
 * starts the request. Subclasses change only the title, which picks both the header text and the
 * page taken from the reply.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.ContentResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one page of the server's static content in a WebView. The server sends every page at
 * once; this screen picks the one whose title is contentTitle().
 */
public class AboutUsActivity extends AppCompatActivity {

    @BindView(R.id.webUrl)
    WebView webUrl;

    TextView txt_title;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Fills webUrl from its @BindView, so this call must follow setContentView.
        ButterKnife.bind(this);

        txt_title = findViewById(R.id.txt_title);
        img_back = findViewById(R.id.img_back);
        txt_title.setText(contentTitle());
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        serviceStaticContent();
    }

    /**
     * The title of the static page this screen shows.
     */
    String contentTitle() {
        // Compared with equals against each page title, so case and spacing must match the
        // server's title exactly.
        return "About Us";
    }

    private void serviceStaticContent() {
        // When offline, no request is sent and only a centered toast appears; the WebView stays
        // empty.
        if (new InternetCheck(this).isConnect()) {
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            RetrofitInit.getConnect().createConnection().staticContent().enqueue(new Callback<ContentResponse>() {
                @Override
                public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
                    if (response.isSuccessful()) {
                        ContentResponse contentResponse = response.body();
                        if (contentResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // Every page with a matching title is loaded in turn, so with
                            // duplicate titles the last one shows; with no match the WebView stays
                            // blank.
                            for (ContentResponse.DataBean page : contentResponse.getData()) {
                                if (contentTitle().equals(page.getTitle())) {
                                    // The description holds the HTML markup itself, so it is
                                    // loaded as data with no base URL rather than navigated to.
                                    webUrl.loadDataWithBaseURL(null, page.getDescription(), "text/html", "UTF-8", null);
                                }
                            }
                        } else if (contentResponse.getStatus() == 400 || contentResponse.getStatus() == 500) {
                            // A 400 or 500 in the body closes the loader silently; any other
                            // status also shows the server's message.
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(AboutUsActivity.this, contentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ContentResponse> call, Throwable t) {
                    // A network or parsing failure only closes the loader, with no message.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
