/*
 * Shows a two-column grid of products for the pet type and optional filter passed in the launching
 * intent, loaded from a remote product-list call. onCreate binds the views, wires the back,
 * refresh, filter and search controls, and then requests page 1. serviceProductList appends each
 * non-empty page to product_list, and updateAdapter either notifies the current adapter or builds
 * one over that list. product_list is shared by the network callback, the search listener and the
 * refresh button. A search installs its own adapter over search_list, and customAdapter then
 * points at that adapter.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.ProductListModel.ProductListResponse;
import com.taltevan.R;
import com.taltevan.adapter.ProductListAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListActivity extends AppCompatActivity
{

    @BindView(R.id.rel_serach)
    SearchView rel_serach;
    @BindView(R.id.rel_serach_view)
    RelativeLayout rel_serach_view;
    @BindView(R.id.rel_filter)
    RelativeLayout rel_filter;
    @BindView(R.id.rel_refresh)
    RelativeLayout rel_refresh;
    /**
     * Looked up with findViewById rather than bound.
     */
    ImageView img_back;
    /**
     * token and userId are filled by getid; filter comes from the "filter" extra, is reset to ""
     * by refresh, and is sent with every list request.
     */
    String token,userId,filter;
    RecyclerView recyclerView;
    ProductListAdapter customAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Stays true in the code shown, so the scroll listener in setUpRecyclview is gated only by
     * value.
     */
    boolean loading = true;
    /**
     * Starts at 1 to match the first request, and the scroll listener increments it before each
     * request, so its first request is for page 2.
     */
    int PAGE_NUM=1;
    /**
     * Holds every loaded page in arrival order; the search listener filters this list.
     */
    private ArrayList<ProductListResponse.DataBean> product_list = new ArrayList<>();
    /**
     * Rebuilt from product_list on each query change.
     */
    private ArrayList<ProductListResponse.DataBean> search_list = new ArrayList<>();
    /**
     * Set to 1 once a non-empty page arrives; the scroll listener asks for further pages only when
     * it is 1.
     */
    int value=0;
    /**
     * Read from the "id" extra, sent with each list request and passed on to the filter screen.
     */
    String pet_type;
    boolean isLoading = false;
    /**
     * Set true when a successful response carries no items.
     */
    boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);
        // Must run before the listeners below are set on rel_refresh, rel_filter and rel_serach,
        // which are null until bound.
        ButterKnife.bind(this);
        product_list.clear();
        img_back=(ImageView) findViewById(R.id.img_back);

        Intent intent=getIntent();
        pet_type=intent.getStringExtra("id");
        filter=intent.getStringExtra("filter");
        recyclerView=(RecyclerView)findViewById(R.id.product_recycle_lis);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        rel_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Loaded items, the filter and a search's adapter are dropped before page 1 is
                // requested again, so the fresh page is neither appended to the old results nor
                // hidden behind the search's.
                product_list.clear();
                filter = "";
                customAdapter = null;
                serviceProductList("1");
            }
        });
        rel_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(ProductListActivity.this, FilterProductActivity.class);
                // The filter screen gets the same pet type under the same "id" key.
                intent.putExtra("id",pet_type);
                startActivity(intent);

            }
        });

        // The query listener is set before the first page arrives, so a query typed meanwhile
        // filters an empty list.
        searchResultCompanies();
        getid();
        serviceProductList("1");
        rel_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the widget itself expands it, so the text field opens without first
                // tapping the search icon.
                rel_serach.onActionViewExpanded();
            }
        });

    }
    @Override
    public void onBackPressed()
    {
        // Opens HomeActivity with "id" set to "serv"; this activity is not finished here.
        Intent intent=new Intent(ProductListActivity.this,HomeActivity.class);
        intent.putExtra("id","serv");
        startActivity(intent);
    }
    // Filters the loaded products by name as the query changes
    private void searchResultCompanies()
    {
        rel_serach.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {

                // Cleared first so each query filters the full product_list, not the previous
                // result.
                search_list.clear();

                if (product_list != null&&product_list.size()>=0)
                {
                    for (ProductListResponse.DataBean service : product_list)
                    {
                        // A product matches if its lowercased name contains the query as typed, or
                        // its uppercased name contains the uppercased query; for "Dog Bone" and
                        // "BONE" the first test fails and the second passes, and an empty query
                        // matches every product.
                        if (service.getProductName().toLowerCase().contains(query) ||
                                service.getProductName().toUpperCase().contains(query.toUpperCase()))
                        {
                            search_list.add(service);
                            // Notifies whichever adapter customAdapter holds at that moment,
                            // before the search adapter below replaces it.
                            updateAdapter();
                        }
                    }

                    // The grid now shows search_list, and updateAdapter will notify this adapter
                    // until refresh sets customAdapter to null.
                    customAdapter=new ProductListAdapter(ProductListActivity.this,search_list);
                    gridLayoutManager= new GridLayoutManager(getApplicationContext(), 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(customAdapter);
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    /**
     * Reads the stored token and user id into token and userId. serviceProductList reads both again
     * on its own.
     */
    private void getid()
    {
        // Both values come from the shared preferences under the keys "jwtToken" and "_id".
        token=SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        userId=SharedPreferenceWriter.getInstance(this).getString("_id");

    }
    /**
     * Binds a new adapter over product_list without setting a layout manager.
     */
    private void setRecycleAdapter() {
        customAdapter=new ProductListAdapter(ProductListActivity.this,product_list);
        recyclerView.setAdapter(customAdapter);
    }

    /**
     * Attaches a two-column grid and a scroll listener that requests the next page while value is
     * 1.
     */
    private void setUpRecyclview()
    {
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.hasFixedSize();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ListView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                if (loading) {
                    // The sum is positive whenever any item is laid out, for example 4 visible
                    // items from position 0 give 4, so this holds on almost every scroll event;
                    // totalItemCount is not compared.
                    if ((visibleItemCount + pastVisiblesItems) > 0) {
                        Log.v("...", "Last Item Wow !");
                        if(value==1)
                        {
                            PAGE_NUM = PAGE_NUM + 1;
                            String pageNum = String.valueOf(PAGE_NUM);
                            serviceProductList(pageNum);

                        }
                    }
                }
            }
        });

    }
    /**
     * After refresh sets customAdapter to null, the first page that arrives builds a new adapter,
     * grid and layout here instead of notifying.
     */
    void updateAdapter() {
        if (customAdapter != null) {
            customAdapter.notifyDataSetChanged();
        } else {
            customAdapter = new ProductListAdapter(ProductListActivity.this,product_list);
            gridLayoutManager= new GridLayoutManager(getApplicationContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(customAdapter);

        }
    }
    private void serviceProductList(String pageNum)
    {
        // When there is no connection, only a centred toast is shown and no request is made.
        if (new InternetCheck(this).isConnect())
        {
            // Token and user id are read again from preferences instead of from the fields getid
            // fills.
            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String userId = SharedPreferenceWriter.getInstance(this).getString("_id");
            // The loading dialog is shown before the request and is dismissed in every callback
            // branch below.
            DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            // The call is enqueued, so results arrive later in the callbacks; the request passes
            // the token, the page number, the fixed string "1000", the user id, the pet type and
            // the filter.
            RetrofitInit.getConnect().createConnection().getProductList(jwtToken, pageNum, "1000", userId, pet_type, filter).enqueue(new Callback<ProductListResponse>() {
                @Override
                public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        ProductListResponse productListResponse = response.body();

                        // The status field in the body is checked separately from the HTTP result,
                        // which has already succeeded here.
                        if (productListResponse.getStatus() == 200)
                        {
                            dialog.dismissLoadingDialog();
                            ArrayList<ProductListResponse.DataBean> listData = (ArrayList<ProductListResponse.DataBean>) productListResponse.getData();
                            if (listData.size() > 0)
                            {
                                // Allows scroll-driven paging from now on.
                                value=1;
                                recyclerView.setVisibility(View.VISIBLE);
                                product_list.addAll(listData);
                                updateAdapter();
                            } else {
                                // On an empty page the grid stays visible if earlier pages loaded
                                // items, and is hidden only when nothing has ever loaded; the
                                // addAll below adds nothing.
                                isLastPage = true;
                                if (product_list.size() > 0) {
                                    product_list.addAll(listData);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    updateAdapter();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (productListResponse.getStatus() == 500) {
                            // Statuses 500 and 400 only close the dialog, while any other status
                            // shows the server's message.
                            dialog.dismissLoadingDialog();

                        } else if (productListResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();

                        } else {

                            dialog.dismissLoadingDialog();
                            Toast.makeText(ProductListActivity.this, productListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An unsuccessful HTTP response only closes the dialog.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ProductListResponse> call, Throwable t)
                {

                    // A network failure also only closes the dialog, with no message.
                    dialog.dismissLoadingDialog();


                }
            });

        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * A scroll listener that asks subclasses for more items when the end of a linear list comes
     * into view; GridLayoutManager is a LinearLayoutManager, so grids qualify too.
     */
    public static abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;

        public PaginationScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // No load starts while one is in progress or after the last page, as reported by the
            // subclass.
            if (!isLoading() && !isLastPage()) {
                // With 4 visible items from position 16 in a 20-item list, 4 + 16 >= 20 triggers a
                // load; the >= 0 test rules out the -1 returned when no item is visible.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {
                    loadMoreItems();
                }
            }
        }

        protected abstract void loadMoreItems();

        public abstract boolean isLastPage();

        public abstract boolean isLoading();
    }


}
