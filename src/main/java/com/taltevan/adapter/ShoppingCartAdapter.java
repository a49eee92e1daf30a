/*
 * Shows a shopping cart in a RecyclerView, where each entry is either a product with a price and a
 * changeable quantity, or a gift with a fixed quantity. Tapping a product row's quantity label
 * opens its spinner. Choosing a quantity from 1 to 10 recomputes the row amount on screen and
 * sends an update request. On success, that quantity is written into the list and the update
 * callback is told. The remove link asks for confirmation, sends a remove request and, on success,
 * drops the item and tells the remove callback. The quantity flow reads adapter-wide fields that
 * only the label tap sets, so the tap must come before any spinner choice.
 */
package com.taltevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Interface.RemoveCartInterface;
import com.taltevan.Interface.UpdateCartInterface;
import com.taltevan.Model.ShoppingCartModel.RemoveCartResponse;
import com.taltevan.Model.ShoppingCartModel.ShoppingCartResponse;
import com.taltevan.Model.ShoppingCartModel.UpdateCartResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> {

    /**
     * Used for Glide, dialogs, toasts, connection checks and the stored token.
     */
    private Context mContext;
    /**
     * These fields hold one value for the whole adapter, not one per row. id, postionspinner and
     * ticketprice are set when a quantity label is tapped. ticketprice and price are also
     * overwritten by every product row that gets bound.
     */
    String id, ticketprice;
    /**
     * serviceUpdateItemShoppingCart writes the new quantity to the list item at this index when
     * its reply arrives.
     */
    int postionspinner;
    int price;
    /**
     * Holds the quantity parsed from the last spinner choice, which is multiplied by the unit
     * price.
     */
    int quantity;
    Dialog dialog;
    /**
     * Spinner entries: index 0 is a placeholder that the dropdown disables, and indexes 1 to 10
     * stand for quantities 1 to 10.
     */
    String qty[] = {"Select", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    int amount = 0;
    int total = 0;
    /**
     * After a successful quantity update, UpdatePostion(1) is called on it.
     */
    UpdateCartInterface UpdateCartInterface;
    /**
     * After a successful removal, RemovePostion(1) is called on it.
     */
    RemoveCartInterface RemovecartInterface;
    /**
     * This list is removed from and edited in place, so the caller's list, which is stored here
     * without a copy, changes with it.
     */
    private ArrayList<ShoppingCartResponse.DataBean> userArrayList;

    public ShoppingCartAdapter(Context mContext, ArrayList<ShoppingCartResponse.DataBean> userArrayList, RemoveCartInterface cartInterface, UpdateCartInterface updateCartInterface) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
        RemovecartInterface = cartInterface;
        UpdateCartInterface = updateCartInterface;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list_adapter, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * A row is a product when getProductId() is non-null, and a gift otherwise. Holders are
     * recycled, so each branch resets the visibility and quantity click listener that the other
     * branch sets.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ShoppingCartResponse.DataBean user = userArrayList.get(position);
        ShoppingCartResponse.DataBean.ProductIdBean productIdBean = user.getProductId();

        if (productIdBean != null) {
            // This overwrites the shared price and ticketprice. For example, a product price of
            // 250 makes ticketprice "250" and the amount label "250".
            price = productIdBean.getProductPrice();
            ticketprice = String.valueOf(price);
            holder.cart_amount.setText(ticketprice);
            holder.qty_cart.setText("Qty:" + user.getQuantity() + "");
            holder.product_name_tv.setText(user.getProductId().getProductName());
            holder.cart_amount.setVisibility(View.VISIBLE);
            holder.ruppe_img.setVisibility(View.VISIBLE);
            // Only the first image is shown; a product with no images shows none.
            Glide.with(mContext).load(user.getProductId().getProductImages().isEmpty() ? null : user.getProductId().getProductImages().get(0).getImage()).into(holder.img_cart);
            holder.qty_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records which cart item, row and unit price the spinner acts on before
                    // opening it. The selection listener and the update callback read these
                    // fields, not the row that was bound.
                    id = user.get_id();
                    postionspinner = position;
                    // The price is read again here because binding any later row overwrites
                    // ticketprice.
                    ticketprice = String.valueOf(productIdBean.getProductPrice());
                    // performClick opens the spinner's dropdown as if the spinner itself had been
                    // tapped.
                    holder.spinner.performClick();
                }
            });
            // Each bind gives the spinner a fresh adapter and selection listener, tied to this
            // holder's label and amount views.
            spinnerQty(holder.spinner, holder.qty_cart, holder.cart_amount);
        } else {
            // Gift rows show the bare number, without the "Qty:" prefix used by product rows,
            // and a tap on it opens no quantity spinner.
            holder.qty_cart.setText(user.getQuantity() + "");
            // Clears a listener that stays behind when this holder showed a product row before.
            holder.qty_cart.setOnClickListener(null);
            holder.product_name_tv.setText(user.getGiftName());
            Glide.with(mContext).load(user.getGiftImage()).into(holder.img_cart);
            // Hides the amount and currency icon that a product row would have made visible.
            holder.cart_amount.setVisibility(View.GONE);
            holder.ruppe_img.setVisibility(View.GONE);
        }

        // Both product and gift rows get the remove action.
        holder.remove_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showDialogRemoveItem();
            }


            // The dialog is kept in the shared dialog field, so its No and Yes handlers dismiss
            // whichever dialog was opened last.
            private void showDialogRemoveItem() {

                // A transparent background lets only the dialog_remove_cart layout show over the
                // screen.
                dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_remove_cart);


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
                        dialog.dismiss();
                        String cartId = user.get_id();
                        // Sends this row's cart id and its position at bind time, which names the
                        // item to drop from the list on success.
                        serviceRemoveItemShoppingCart(user.get_id(), position);

                    }
                });
                dialog.show();


            }


        });
    }

    /**
     * Builds the spinner's adapter and selection listener. The listener changes the quantity label
     * and amount, then starts the server update.
     */
    private void spinnerQty(Spinner spinner, TextView qty_cart, TextView cartamount) {


        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, qty) {
            @Override
            public boolean isEnabled(int position) {
                // Only the placeholder at position 0 cannot be picked in the dropdown.
                if (position == 0) {
                    // Disable the "Select" placeholder item
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Both branches set black, so the placeholder looks like the other entries and
                // differs only in being disabled.
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                return view;
            }
        };

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 is ignored. This also covers the first selection a Spinner reports
                // after its adapter is set.
                if (pos == 0) {
                } else {
                    // The label changes at once, whether or not a connection is reported.
                    qty_cart.setText("Qty:" + spinner.getSelectedItem().toString());
                    try {
                        quantity = Integer.parseInt(spinner.getSelectedItem().toString());
                        InternetCheck internetCheck = new InternetCheck(mContext);
                        boolean internet = internetCheck.isConnect();
                        // The amount and the request go ahead only when a connection is reported.
                        if (internet) {
                            // Amount is the tapped row's unit price times quantity. For example,
                            // ticketprice "250" and quantity 3 show "750". This is set before the
                            // server replies.
                            String value = String.valueOf(Integer.parseInt(ticketprice.toString()) * quantity);
                            cartamount.setText(String.valueOf(value));
                            // Sends the shared id from the last label tap, together with the
                            // chosen text, such as "3".
                            serviceUpdateItemShoppingCart(id, spinner.getSelectedItem().toString());
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("Could not parse " + e);
                    }

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The listener is already in place when the adapter is set, so any initial selection
        // reaches the position-0 guard.
        spinner.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind, so each id must exist in the cart_list_adapter
     * layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name_tv)
        TextView product_name_tv;
        @BindView(R.id.remove_tv)
        TextView remove_tv;
        @BindView(R.id.cart_amount)
        TextView cart_amount;
        @BindView(R.id.cart_delivery)
        TextView cart_delivery;
        @BindView(R.id.qty_cart)
        TextView qty_cart;
        @BindView(R.id.img_cart_design)
        ImageView img_cart;
        @BindView(R.id.spinner)
        Spinner spinner;
        @BindView(R.id.ruppe_img)
        ImageView ruppe_img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes one cart item on the server. If no connection is reported, a centred toast is shown
     * and nothing is sent. Otherwise a loading dialog covers the asynchronous call, and every path
     * of onResponse and onFailure dismisses it.
     */
    private void serviceRemoveItemShoppingCart(String id, final int posttion) {


        InternetCheck internetCheck = new InternetCheck(mContext);
        boolean internet = internetCheck.isConnect();
        if (internet) {
            // Reads the token saved under "jwtToken" and sends it with the request.
            String jwtToken = SharedPreferenceWriter.getInstance(mContext).getString("jwtToken");


            final DialogPopup dialog = new DialogPopup(mContext);
            dialog.showLoadingDialog(mContext, "");


            // enqueue returns at once, and Retrofit on Android delivers the callbacks on the main
            // thread, so the list and views can be touched there.
            RetrofitInit.getConnect()
                    .createConnection().removeCartItem(jwtToken, id).enqueue(new Callback<RemoveCartResponse>() {
                @Override
                public void onResponse(Call<RemoveCartResponse> call, Response<RemoveCartResponse> response) {


                    if (response.isSuccessful()) {
                        RemoveCartResponse deleteitemShoppingCart = response.body();
                        // The status field in the body is checked apart from HTTP success; only
                        // 200 counts as removed.
                        int success = deleteitemShoppingCart.getStatus();
                        if (success == 200) {

                            dialog.dismissLoadingDialog();
                            // Removes the item at the position given by the caller, then rebinds
                            // all rows so their click listeners take the new positions.
                            userArrayList.remove(userArrayList.get(posttion));
                            notifyDataSetChanged();
                            int size = 1;
                            RemovecartInterface.RemovePostion(size);
                        } else if (success == 500) {
                            dialog.dismissLoadingDialog();
                        } else if (success == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String message = deleteitemShoppingCart.getMessage();
                            // Only a status other than 200, 400 or 500 shows the server's message;
                            // 400 and 500 close the dialog silently.
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // An HTTP error closes the loading dialog without any message.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<RemoveCartResponse> call, Throwable t) {


                    dialog.dismissLoadingDialog();

                }
            });
        } else {

            Toast toast = Toast.makeText(mContext,
                    "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Sends the new quantity for one cart item. The quantity string is parsed first, and that int
     * is stored locally once the server accepts it.
     */
    private void serviceUpdateItemShoppingCart(String id, String quantity) {


        // Integer.valueOf throws on text that is not a number; the spinner only passes "1" to "10"
        // here.
        final int qtyvalue = Integer.valueOf(quantity);
        InternetCheck internetCheck = new InternetCheck(mContext);
        boolean internet = internetCheck.isConnect();
        if (internet) {
            String jwtToken = SharedPreferenceWriter.getInstance(mContext).getString("jwtToken");


            final DialogPopup dialog = new DialogPopup(mContext);
            dialog.showLoadingDialog(mContext, "");
            RetrofitInit.getConnect()
                    .createConnection().updateCartItem(jwtToken, id, quantity).enqueue(new Callback<UpdateCartResponse>() {
                @Override
                public void onResponse(Call<UpdateCartResponse> call, Response<UpdateCartResponse> response) {


                    if (response.isSuccessful()) {
                        UpdateCartResponse updateCartResponse = response.body();
                        int success = updateCartResponse.getStatus();
                        if (success == 200) {

                            dialog.dismissLoadingDialog();
                            // postionspinner is read when the reply arrives, not when the request
                            // was sent, so a tap on another row in between changes which item gets
                            // the quantity.
                            userArrayList.get(postionspinner).setQuantity(qtyvalue);
                            total = 0;
                            // Rebinding redraws every row from the list, so the label shows the
                            // stored quantity.
                            notifyDataSetChanged();
                            int size = 1;
                            UpdateCartInterface.UpdatePostion(size);
                        } else if (success == 500) {
                            dialog.dismissLoadingDialog();
                        } else if (success == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String message = updateCartResponse.getMessage();
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UpdateCartResponse> call, Throwable t) {


                    // On a network failure, the loading dialog closes with no message.
                    dialog.dismissLoadingDialog();

                }
            });
        } else {

            Toast toast = Toast.makeText(mContext,
                    "internet no", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
