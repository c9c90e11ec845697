/*
 * Shows a paged market list with pull-to-refresh and load-more, asking Api.coinMarket for 20 rows
 * per page with no token. onCreate builds the adapter, an empty-state view and the listeners in
 * initViews, then starts a refresh whose listener loads page 1. The amounts list backs the adapter
 * and page holds the last page asked for. loadPrices replaces the rows on page 1 and appends later
 * pages; on failure it lowers page, stops the spinners, and shows the empty view when no rows are
 * loaded.
 */
package cn.com.symerio.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.symerio.R;
import cn.com.symerio.adapter.AmountAdapter;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.bean.AmountBean;
import cn.com.symerio.common.Api;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.utils.Utils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.amountRecycler)
    RecyclerView amountRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AmountAdapter adapter;
    /**
     * The adapter is built on this list and setNewData is given it again, so changes here are what
     * the rows show.
     */
    private ArrayList<AmountBean.CoinMarketBean> amounts = new ArrayList<>();
    /**
     * Raised before each load-more request, set to 1 by a refresh, and lowered when the latest
     * later page fails.
     */
    private int page = 1;
    /**
     * Inflated once in initViews and set on the adapter only after a failure with no rows loaded.
     */
    private View emptyView;

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The refresh listener set in initViews loads page 1, so no direct load call is made here.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_price;
    }

    /**
     * Posts pageNo and a page size of 20; the callbacks update amounts, the adapter, the spinners
     * and, on failure, page.
     */
    private void loadPrices(final int pageNo) {
        JSONObject param = new JSONObject();
        try {
            param.put("page", pageNo);
            param.put("number",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getReQuest(Api.coinMarket, PriceActivity.this, param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resultCode, JSONObject data) {
                // Page 1 replaces the rows and later pages append. The adapter is told even of an
                // empty page, so an empty page 1 shows no rows.
                if (pageNo==1){
                    amounts.clear();
                }

                if (refreshLayout!=null){
                    if (refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore();
                    }
                }

                Gson gson = new Gson();
                // The reply is parsed into an AmountBean, and only its market list is added to the
                // rows.
                AmountBean bean = gson.fromJson(data.toString(), AmountBean.class);
                if (!bean.getCoinMarket().isEmpty()){
                    amounts.addAll(bean.getCoinMarket());
                }
                adapter.setNewData(amounts);
            }

            @Override
            public void requestFailure(int errorCode, String msg) {
                ToastUtils.showShort(msg);
                // A failed later page is asked for again by the next load-more.
                if (pageNo>1 && pageNo==page){
                    // For example, a failed page 4 while page is still 4 sets page to 3, so the
                    // next load-more asks for page 4 again.
                    page--;
                }
                // The empty view is set only when a failure leaves no rows at all; an earlier list
                // stays on screen otherwise.
                if (amounts.size()==0){
                    adapter.setEmptyView(emptyView);
                }

                if (refreshLayout!=null){
                    if (refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    private void initViews() {
        adapter = new AmountAdapter(amounts);
        amountRecycler.setLayoutManager(new LinearLayoutManager(this));
        amountRecycler.addItemDecoration(new DividerItemDecoration(Utils.getApp(),DividerItemDecoration.VERTICAL));
        amountRecycler.setAdapter(adapter);
        // The RecyclerView's parent is passed only for layout parameters; with attachToRoot false
        // the view is not added to it here.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) amountRecycler.getParent(), false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page lets the next load-more ask for page 2.
                page = 1;
                loadPrices(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadPrices(page);
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the screen title from a string resource.
        title.setText(R.string.title_price);
    }
}
