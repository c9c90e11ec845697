/*
 * Shows a paged market list with pull-to-refresh and load-more, and opens a tapped entry's link in
 * a web view. onCreateView binds the views, setupRecycler creates the adapter and both listeners,
 * and autoRefresh then starts the first refresh, so the listeners must exist before it runs.
 * loadMarkets fetches one page of 10 entries, clears marketList on page 1 and appends to it on
 * later pages, then hands the whole list to the adapter. pageIndex holds the last page requested.
 */
package cn.com.symerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.symerio.R;
import cn.com.symerio.activity.WebViewActivity;
import cn.com.symerio.adapter.TerraceAdapter;
import cn.com.symerio.bean.TerraceBean;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易场碎片
 */
public class TerraceChildFragment extends Fragment {
    @Bind(R.id.terrace_recycler)
    RecyclerView terraceRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TerraceAdapter adapter;
    private ArrayList<TerraceBean.MarketBean> marketList = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Inflated once in setupRecycler and shown by the adapter only when a load fails while
     * marketList is empty.
     */
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terrace_child, container, false);
        ButterKnife.bind(this, view);
        setupRecycler();
        // Triggers the refresh listener, which loads page 1; setupRecycler must already have set
        // that listener.
        refreshLayout.autoRefresh();
        // Needs the adapter that setupRecycler created.
        setupItemClick();
        return view;
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, which is marketList after the
                // first successful load.
                TerraceBean.MarketBean marketBean = TerraceChildFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(Contacts.titleKey, marketBean.getName());
                intent.putExtra(Contacts.urlKey, marketBean.getLink());
                startActivity(intent);
            }
        });
    }

    private void setupRecycler() {
        // Starts with no data; rows appear when loadMarkets passes marketList to setNewData.
        adapter = new TerraceAdapter(null);
        terraceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        terraceRecycler.setAdapter(adapter);
        // Inflated against the list's parent for its layout parameters, but not attached here.
        emptyView = getLayoutInflater().inflate(
                R.layout.empty_view, (ViewGroup) terraceRecycler.getParent(), false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, whose success clears marketList.
                pageIndex = 1;
                loadMarkets(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raises pageIndex and then requests it.
                pageIndex++;
                loadMarkets(pageIndex);
            }
        });
    }

    private void loadMarkets(final int page) {
        JSONObject object = new JSONObject();
        try {
            // Requests pages of 10 entries without a token; a JSONException is only printed, and
            // the request still goes out.
            object.put("page", page);
            object.put("number", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getReQuest(Api.marketListUrl, getActivity(), object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response) {
                if (page == 1) {
                    marketList.clear();
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                TerraceBean terraceBean = new Gson().fromJson(response.toString(), TerraceBean.class);
                // A non-empty page is appended. The whole list is passed to the adapter either way,
                // so an empty page 1 shows the cleared list.
                if (!terraceBean.getMarket().isEmpty()) {
                    marketList.addAll(terraceBean.getMarket());
                }
                adapter.setNewData(marketList);
            }

            @Override
            public void requestFailure(int errorNum, String msg) {
                ToastUtils.showShort(msg);
                // A failed later page is asked for again by the next load-more.
                if (page > 1 && page == pageIndex) {
                    pageIndex--;
                }
                // The empty view appears only when nothing has loaded, so a failed later page
                // keeps the rows already shown.
                if (marketList.size() == 0) {
                    adapter.setEmptyView(emptyView);
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, and the refreshLayout checks in loadMarkets depend on this.
        ButterKnife.unbind(this);
    }
}
