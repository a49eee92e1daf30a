/*
 * Shows one product, chosen by the "id" string extra, with its name, price, description and an
 * image pager, and lets the user add it to the cart. productDetail fetches the product and, in its
 * callback, fills the text views and listImage, then builds the pager through viewPager; it runs
 * from onCreate and again from onResume and onRestart. Opening the screen and the add-to-cart
 * button both check the stored token: an empty token shows a login prompt, otherwise
 * addtocartDetail posts the product and opens the shopping cart on success. The pager position is
 * kept in static fields shared by every instance of this screen.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.ProductListModel.ProductAddtoCartResponse;
import com.taltevan.Model.ProductListModel.ProductDetailResponse;
import com.taltevan.R;
import com.taltevan.adapter.ProductDetailPagerAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsActivity extends AppCompatActivity {
    private static final Integer[] IMAGES = {R.drawable.p_img_d, R.drawable.p_imgb, R.drawable.p_img};
    @BindView(R.id.viewPager_productDetail)
    ViewPager viewPager_productDetail;
    @BindView(R.id.circleIndicator)
    CirclePageIndicator circleIndicator;
    @BindView(R.id.product_description)
    TextView product_description;
    ArrayList<ProductDetailResponse.DataBean.ProductImagesBean> listImages = new ArrayList<>();
    /**
     * Static, so the position and page count carry over between instances of this activity;
     * viewPager resets currentPage to 0 only when it equals NUM_PAGES.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    @BindView(R.id.product_price)
    TextView product_price;
    /**
     * Image strings of the current product, rebuilt on each successful detail response and handed
     * to the pager adapter.
     */
    private ArrayList<String> listImage = new ArrayList<>();
    @BindView(R.id.img_back)
    ImageView img_back;
    String id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.button4)
    Button button4;
    /**
     * Holds whichever login prompt was created last, from the start-up check or the add-to-cart
     * click; each creation replaces the reference.
     */
    Dialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(ProductDetailsActivity.this);
        // Product id sent with both the detail and the add-to-cart requests; it is read once here.
        id = getIntent().getStringExtra("id");
        Typeface type = Typeface.createFromAsset(getAssets(),"Fonts/Montserrat-Regular.otf");
        button4.setTypeface(type);

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored token is treated as not logged in: this prompt's "no" only
                // closes it and "yes" opens LoginActivity.
                if (SharedPreferenceWriter.getInstance(ProductDetailsActivity.this).getString("jwtToken").equals("")) {
                    dialog = new Dialog(ProductDetailsActivity.this, android.R.style.Theme_Black_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_proceed_login);
                    TextView No = (TextView) dialog.findViewById(R.id.txt_no);
                    TextView yes = (TextView) dialog.findViewById(R.id.txt_yes);
                    No.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                        }
                    });

                    dialog.show();

                } else {
                    // With a token present the product goes straight to the cart request.
                    addtocartDetail();
                }
            }
        });


        // onResume follows onCreate on the first start, so the first opening sends two detail
        // requests, each with its own loading dialog.
        productDetail();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Checked on every creation: without a token the prompt opens at once, and here "no" opens
        // HomeActivity with an empty "id" extra and closes the prompt, unlike the add-to-cart
        // prompt whose "no" only closes it.
        if (SharedPreferenceWriter.getInstance(ProductDetailsActivity.this).getString("jwtToken").equals("")) {
            dialog = new Dialog(ProductDetailsActivity.this,
                    android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);
            TextView No = (TextView) dialog.findViewById(R.id.txt_no);
            TextView yes = (TextView) dialog.findViewById(R.id.txt_yes);
            No.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ProductDetailsActivity.this,HomeActivity.class);
                    intent.putExtra("id","");
                    startActivity(intent);
                    dialog.dismiss();

                }
            });
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                }
            });

            dialog.show();
        }
    }

    /**
     * Refreshes the details each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        productDetail();
    }

    /**
     * onResume also runs right after onRestart, so returning from a stopped state requests the
     * details twice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        productDetail();
    }

    /**
     * Sets up the pager over the current listImage; it is called only when the list is non-empty,
     * so NUM_PAGES is at least 1 here. The page listener keeps currentPage in step with swipes.
     */
    private void viewPager() {

        System.out.print(listImage.size());
        viewPager_productDetail.setAdapter(new ProductDetailPagerAdapter(ProductDetailsActivity.this, listImage));
        circleIndicator.setViewPager(viewPager_productDetail);
        final float density = getResources().getDisplayMetrics().density;
        // The indicator radius grows with the image count: 3 images at density 2.0 give a radius
        // of 6 pixels.
        circleIndicator.setRadius(listImage.size() * density);
        NUM_PAGES = listImage.size();

        final Handler handler = new Handler();
        // Each run shows currentPage without animation and then advances it, wrapping to 0 once it
        // reaches NUM_PAGES: with 3 pages, successive runs show pages 0, 1, 2, 0.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;

                }
                viewPager_productDetail.setCurrentItem(currentPage++, false);
            }
        };
        Timer swipeTimer = new Timer();
        // A position equal to the page count is one past the last page, so it is reset to the
        // first image before being applied with animation.
        if (currentPage == NUM_PAGES)
            currentPage = 0;

        viewPager_productDetail.setCurrentItem(currentPage, true);
        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the shared position in step when the user swipes or the indicator changes
                // page.
                currentPage = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Fetches the product for id when a connection exists, with a loading dialog that every
     * response path dismisses; without a connection only a centered toast is shown. Results are
     * applied to the views asynchronously, in the callback.
     */
    private void productDetail() {
        if (new InternetCheck(ProductDetailsActivity.this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(ProductDetailsActivity.this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(ProductDetailsActivity.this);
            dialog.showLoadingDialog(ProductDetailsActivity.this, "");
            System.out.print(id);

            Call<ProductDetailResponse> productDetailResponseCall = RetrofitInit.getConnect().createConnection().getProductDetails(token, id);
            productDetailResponseCall.enqueue(new Callback<ProductDetailResponse>() {
                @Override
                public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {

                    if (response.isSuccessful()) {
                        ProductDetailResponse productDetailResponse = response.body();
                        if (productDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            product_description.setText(productDetailResponse.getData().getProductDescription());
                            // The price is shown as String.valueOf of what getProductPrice
                            // returns, with no formatting.
                            String price = String.valueOf(productDetailResponse.getData().getProductPrice());
                            product_price.setText(price);
                            tv_name.setText(productDetailResponse.getData().getProductName());
                            ArrayList<String> images = new ArrayList<>();
                            // Cleared before refilling so repeated calls from onCreate, onResume
                            // and onRestart do not accumulate images.
                            listImage.clear();

                            for (int i = 0; i < productDetailResponse.getData().getProductImages().size(); i++) {
                                listImage.add(productDetailResponse.getData().getProductImages().get(i).getImage());
                            }
                            // With no images viewPager is skipped, so the pager keeps whatever
                            // adapter it had before.
                            if (listImage.size()>0)
                            {
                                viewPager();
                            }
                        } else if (productDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (productDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(ProductDetailsActivity.this, productDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            Toast toast = Toast.makeText(ProductDetailsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Adds the product to the cart with a form-encoded request carrying the token and id; on body
     * status 200 it opens ShoppingCartActivity with "cart" set to "product". Uses the same
     * connection check, loading dialog and status handling as productDetail.
     */
    private void addtocartDetail() {
        if (new InternetCheck(ProductDetailsActivity.this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(ProductDetailsActivity.this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(ProductDetailsActivity.this);
            dialog.showLoadingDialog(ProductDetailsActivity.this, "");
            System.out.print(id);

            Call<ProductAddtoCartResponse> addToCartCall = RetrofitInit.getConnect().createConnection().ProductAddToCart("application/x-www-form-urlencoded",token, id);
            addToCartCall.enqueue(new Callback<ProductAddtoCartResponse>() {
                @Override
                public void onResponse(Call<ProductAddtoCartResponse> call, Response<ProductAddtoCartResponse> response) {

                    if (response.isSuccessful()) {
                        dialog.dismissLoadingDialog();
                        ProductAddtoCartResponse addToCartResponse = response.body();
                        if (addToCartResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Intent cart = new Intent(ProductDetailsActivity.this, ShoppingCartActivity.class);
                            cart.putExtra("cart","product");
                            startActivity(cart);
                        } else if (addToCartResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (addToCartResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(ProductDetailsActivity.this, addToCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ProductAddtoCartResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            Toast toast = Toast.makeText(ProductDetailsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
