/*
 * Lists the current account's cart rows and a footer with the row count and money total. onCreate
 * builds a view model whose own list backs the ListView adapter, then starts the first load with
 * the spinner already on. Pulling down reloads through the same view model. Each load is handed a
 * new ShoppingCartRefreshCallback built from this activity, and updateViews recomputes the footer
 * from the view model's list.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ShoppingCartData;
import com.sylevo.cp365.viewModel.ShoppingCartViewModel;

/**
 * 购物车: the cart's items with their count and total; pull to refresh.
 */
public class ShoppingCartActivity extends BaseActivity {
    SwipeRefreshLayout mSwipeRefreshLayout;
    ShoppingCartViewModel viewModel;
    ArrayAdapter<ShoppingCartData.CartItem> adapter;
    TextView tv_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setTitle("购物车");
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        tv_total = (TextView) findViewById(R.id.tv_total);
        viewModel = new ShoppingCartViewModel(this);
        // the adapter shows the view model's list itself, so a refresh only needs notifyDataSetChanged
        adapter = new ArrayAdapter<ShoppingCartData.CartItem>(this, android.R.layout.simple_list_item_1, viewModel.getDataList()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                ShoppingCartData.CartItem item = getItem(position);
                // Each row reads like "Milk  ￥12.50 x 2", built from the item's getters into the
                // TextView that super.getView returns from the stock layout.
                view.setText(item.getName() + "  ￥" + item.getPrice() + " x " + item.getCount());
                return view;
            }
        };
        ((ListView) findViewById(R.id.lv_cart)).setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh(new ShoppingCartRefreshCallback(ShoppingCartActivity.this));
            }
        });
        // The spinner is turned on by hand here because this first load is not started by a swipe.
        mSwipeRefreshLayout.setRefreshing(true);
        viewModel.refresh(new ShoppingCartRefreshCallback(this));
    }

    // The count is the number of cart rows; the total is the sum of price x count.
    void updateViews() {
        double total = 0;
        for (ShoppingCartData.CartItem item : viewModel.getDataList()) {
            // Prices arrive as strings: "12.50" x 2 plus "3" x 1 gives 28.0, and a price that is
            // not a decimal number makes parseDouble throw.
            total += Double.parseDouble(item.getPrice()) * item.getCount();
        }
        // For those two rows the footer reads "共2件商品  合计：￥28.00", with %.2f rounding the total to
        // cents.
        tv_total.setText(String.format("共%d件商品  合计：￥%.2f", viewModel.getDataList().size(), total));
    }
}
