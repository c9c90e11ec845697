/*
 * Shows a paged list of wallet entries fetched from the server, with pull-to-refresh and
 * load-more, and opens a tapped entry's link in a web view. onCreateView binds the views, builds
 * the adapter over the shared wallets list, starts the first load and then attaches the click
 * handler. loadWallets is the single request path: refresh resets currentPage to 1 and load-more
 * increments it. The reply then either replaces or extends wallets, or rolls currentPage back when
 * a later page fails.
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
import cn.com.symerio.adapter.WalletAdapter;
import cn.com.symerio.bean.Wallet;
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
 * 钱包
 */

public class WalletFragment extends Fragment {

    @Bind(R.id.wallet_recycler)
    RecyclerView walletRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View emptyView;
    private WalletAdapter walletAdapter;
    /**
     * Backing list shared with the adapter; every load changes it and then hands it back through
     * setNewData.
     */
    private ArrayList<Wallet.WalletBean> wallets = new ArrayList<>();
    /**
     * Highest page asked for so far, kept in step by both listeners and by the failure callback.
     */
    private int currentPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        ButterKnife.bind(this, view);
        initViews();
        loadWallets(1);
        // Must come after initViews, which creates walletAdapter.
        initItemClickListener();
        return view;
    }

    private void initItemClickListener() {
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Wallet.WalletBean walletBean = walletAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The tapped entry's name and link go to WebViewActivity under the shared Contacts
                // keys.
                intent.putExtra(Contacts.titleKey, walletBean.getName());
                intent.putExtra(Contacts.urlKey, walletBean.getLink());
                startActivity(intent);
            }
        });

    }

    private void initViews() {
        walletAdapter = new WalletAdapter(wallets);
        walletRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        walletRecycler.setAdapter(walletAdapter);

        // Inflated once against the recycler's parent for its layout params but not attached; only
        // a failed load with no entries shows it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) walletRecycler.getParent(), false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so that the next load-more asks for page 2 again.
                currentPage = 1;
                loadWallets(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request and stepped back by requestFailure if it fails.
                // Example: at page 3, load-more asks for page 4, and on failure currentPage
                // returns to 3.
                currentPage++;
                loadWallets(currentPage);
            }
        });
    }

    /**
     * page is the page number sent to the server; 1 means replace the list rather than append.
     */
    private void loadWallets(final int page) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("number", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(Api.walletUrl, getActivity(), params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject js) {
                // page 1 replaces the list, later pages are appended
                if (page == 1) {
                    wallets.clear();
                }
                // Null once the fragment's view has been destroyed before the reply arrived.
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // The whole response body is mapped onto Wallet, whose wallet list holds this
                // page's entries.
                Wallet wallet = new Gson().fromJson(js.toString(), Wallet.class);
                // An empty page adds nothing, but the adapter is still refreshed, since page 1 has
                // cleared the list.
                if (!wallet.getWallet().isEmpty()) {
                    wallets.addAll(wallet.getWallet());
                }
                // The same list object is passed each time, so only the clear above decides
                // replace versus append.
                walletAdapter.setNewData(wallets);
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                // A failed load-more is asked for again by the next one.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
                // Only a failure with nothing loaded shows the empty view; a successful empty
                // reply does not set it here.
                if (wallets.size() == 0) {
                    walletAdapter.setEmptyView(emptyView);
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
        ButterKnife.unbind(this);
    }
}
