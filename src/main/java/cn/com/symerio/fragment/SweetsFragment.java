/*
 * Shows a paged list of candy items with pull-to-refresh and load-more, and lets the user sign or
 * unsign an item, open its link in a web view, and expand one row at a time. Every load goes
 * through loadCandies, which uses the guest or user list URL depending on whether the stored token
 * is empty. pageIndex tracks the last page requested. candyList is shared with SweetAdapter; page
 * 1 clears it and later pages append to it. Signing needs a token: without one, or when the server
 * reports an expired login, LoginActivity is started, and its result reloads the user list in
 * onActivityResult.
 */
package cn.com.symerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.symerio.R;
import cn.com.symerio.activity.WebViewActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.adapter.SweetAdapter;
import cn.com.symerio.bean.SweetList;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.SPUtils;
import cn.com.symerio.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//代币甜心碎片
public class SweetsFragment extends Fragment {
    @Bind(R.id.Rtext)
    TextView rtext;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Request code for LoginActivity; onActivityResult reacts only to results that come back with
     * this code.
     */
    private static final int LOGIN_REQUEST_CODE = 2000;
    /**
     * Only this result code makes onActivityResult reload the user list; any other result, such as
     * a cancelled login, leaves the list as it is.
     */
    private static final int LOGIN_RESULT_CODE = 100;
    /**
     * Backing list handed to SweetAdapter; loads clear and refill this same object and then pass
     * it back with setNewData.
     */
    ArrayList<SweetList.CandyBean> candyList = new ArrayList<>();
    private SweetAdapter adapter;
    /**
     * Stored login token. It is read again in onResume and before each sign click, so later loads
     * pick the user URL once a token exists.
     */
    private String token;
    /**
     * Last page requested: set to 1 by a refresh or login, raised by each load-more and lowered
     * again when that page fails.
     */
    private int pageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sweets, container, false);
        // Must run before any view field is used; it fills rtext, recycler and refreshLayout
        // through the binder.
        ButterKnife.bind(this, view);
        token = SPUtils.getInstance().getString(Contacts.tokenKey);//获取token
        pageIndex = 1;
        // An empty token loads the guest list, otherwise the user list; both start at page 1.
        if (token.isEmpty()) {
            loadCandies(1, Api.candyListUrl);
        } else {
            loadCandies(1, Api.userCandyListUrl);
        }
        setupList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on return, so refresh and load-more use the URL that matches the current
        // login state.
        token = SPUtils.getInstance().getString(Contacts.tokenKey);//获取token
    }

    //设置代币列表
    private void setupList() {
        // The adapter holds candyList itself, so later setNewData calls hand the same list back.
        adapter = new SweetAdapter(R.layout.sweet_item, candyList);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, whose success clears candyList before rows are
                // added.
                pageIndex = 1;
                if (token.isEmpty()) {
                    loadCandies(1, Api.candyListUrl);
                } else {
                    loadCandies(1, Api.userCandyListUrl);
                }

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so after page 2 the next load-more asks for page 3; a
                // failure lowers it again in loadCandies.
                pageIndex++;
                if (token.isEmpty()) {
                    loadCandies(pageIndex, Api.candyListUrl);
                } else {
                    loadCandies(pageIndex, Api.userCandyListUrl);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // The row's views are looked up at the clicked position so the row can switch
                // between the collapsed layout1 and the expanded layout2.
                final RelativeLayout layout2 = (RelativeLayout) SweetsFragment.this.adapter.getViewByPosition(recycler, position, R.id.layout2);
                final RelativeLayout layout1 = (RelativeLayout) SweetsFragment.this.adapter.getViewByPosition(recycler, position, R.id.layout1);
                final SweetList.CandyBean candyBean = SweetsFragment.this.adapter.getItem(position);
                final List<SweetList.CandyBean> data = SweetsFragment.this.adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_sign:
                        // Read again here so that a login finished elsewhere counts without
                        // waiting for onResume.
                        token = SPUtils.getInstance().getString(Contacts.tokenKey);//获取token
                        if (token.isEmpty()) {
                            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
                        } else {
                            // Status "0" sends "1" to sign; any other status sends "0" to cancel.
                            // The local status changes only when the request succeeds.
                            if ("0".equals(candyBean.getStatus())) {
                                //签到
                                signCandy(candyBean, position, "1");
                            } else {
                                //取消
                                signCandy(candyBean, position, "0");
                            }

                        }
                        break;
                    case R.id.tv_toGet:
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra(Contacts.urlKey, candyBean.getLink());
                        intent.putExtra(Contacts.titleKey, candyBean.getName());
                        // A null or empty link opens nothing.
                        if (candyBean.getLink() != null && !candyBean.getLink().isEmpty()) {
                            startActivity(intent);
                        }
                        break;
                    // Collapses the row: layout1 is shown, layout2 is hidden, and the type is
                    // cleared so the row no longer counts as open.
                    case R.id.layout:
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        candyBean.setType(null);
                        break;
                    case R.id.layout1:
                        //其他打开的收起
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        candyBean.setType("1");
                        // After this loop only the clicked row has type "1". Example: rows 0 to 4
                        // with row 2 open; tapping row 4 marks row 4, finds row 2 marked, clears
                        // it and redraws only row 2, while row 4 is skipped by i != position.
                        for (int i = 0; i < data.size(); i++) {
                            if ("1".equals(data.get(i).getType())) {
                                if (i != position) {
                                    data.get(i).setType(null);
                                    ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
                                    SweetsFragment.this.adapter.notifyItemChanged(i);
                                }
                            }
                        }
                        break;
                }

            }
        });
    }

    //代币签到标记
    private void signCandy(final SweetList.CandyBean candyBean, final int position, final String status) {
        // Sends the token, the candy id and the target status; a JSONException is only printed,
        // and the request still goes out.
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("candy_id", candyBean.getId());
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the sign URL; the callbacks use the candyBean and status captured here.
        Api.getReQuest(Api.candySignUrl, getActivity(), object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response) {
                // Local state changes only after the server accepts the request. The same bean is
                // stored back at its current row, which a reload may have moved, and only that row
                // is redrawn. recycler is null once onDestroyView has unbound the views.
                candyBean.setStatus(status);
                int row = candyList.indexOf(candyBean);
                if (row >= 0) {
                    candyList.set(row, candyBean);
                    if (recycler != null) {
                        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    adapter.notifyItemChanged(row);
                }
            }

            @Override
            public void requestFailure(int errorNum, String msg) {
                ToastUtils.showShort(msg);
                // An expired login calls SPUtils clear and asks for a new login, whose result is
                // handled in onActivityResult.
                if (errorNum == Contacts.loginExpiredCode) {
                    SPUtils.getInstance().clear();
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
                }
            }
        });
    }

    //代币甜心列表
    private void loadCandies(final int page, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            // Pages hold 10 items each, and page numbers start at 1.
            object.put("page", page);
            object.put("number", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(url, getActivity(), object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    candyList.clear();
                }
                // refreshLayout is null after onDestroyView, so the spinners are stopped only
                // while the views are bound.
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                SweetList sweetList = new Gson().fromJson(response.toString(), SweetList.class);
                // A null or empty page adds nothing. The adapter is told either way, since page 1
                // has cleared candyList.
                if (sweetList.getCandy() != null && !sweetList.getCandy().isEmpty()) {
                    candyList.addAll(sweetList.getCandy());
                }
                // Passing candyList keeps the adapter's data and this list as the same object.
                adapter.setNewData(candyList);
            }

            @Override
            public void requestFailure(int errorNum, String msg) {
                ToastUtils.showShort(msg);
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // A failed later page is asked for again by the next load-more.
                if (page > 1 && page == pageIndex) {
                    // Checking page == pageIndex leaves the counter alone if a newer load-more has
                    // already moved it. Example: with pageIndex 3, a failed page 3 sets it to 2,
                    // so the next load-more asks for 3 again.
                    pageIndex--;
                }
                if (errorNum == Contacts.loginExpiredCode) {
                    // An expired login falls back to the guest list from page 1.
                    pageIndex = 1;
                    loadCandies(1, Api.candyListUrl);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request that returns LOGIN_RESULT_CODE reloads. The new token is read
        // first so the user list request carries it.
        if (requestCode == LOGIN_REQUEST_CODE) {
            switch (resultCode) {
                case LOGIN_RESULT_CODE:
                    token = SPUtils.getInstance().getString(Contacts.tokenKey);
                    pageIndex = 1;
                    loadCandies(1, Api.userCandyListUrl);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the null checks in the request callbacks depend on
        // this.
        ButterKnife.unbind(this);
    }
}
