/*
 * Shows a paged list of candies with pull-to-refresh and load-more, asking for 10 per page from
 * the public list URL when the stored token is empty and from the user list URL otherwise.
 * onCreate reads the token, builds the adapter and listeners in initViews, then starts a refresh
 * whose listener loads page 1. The candies list backs the adapter, page holds the last page asked
 * for, and loadCandies replaces the list on page 1 and appends on later pages. Taps on a row's
 * child views toggle its sign status through signCandy, open its link in a web view, or expand one
 * row at a time. A sign tap with no token opens login, and a successful login reloads page 1 from
 * the user list.
 */
package cn.com.symerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.symerio.R;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.adapter.SweetAdapter;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.bean.SweetList;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ActivityUtils;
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

public class GetSweetActivity extends BaseActivity {

    /**
     * Sent with the login request and checked in onActivityResult to tell the login's reply apart
     * from other results.
     */
    private static final int LOGIN_REQUEST_CODE = 2000;
    /**
     * The only login result code that makes onActivityResult reload the list with the new token.
     */
    private static final int LOGIN_RESULT_CODE = 100;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.Rtext)
    TextView rText;
    @Bind(R.id.sweet_recycler)
    RecyclerView sweetRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * An empty value selects the public list URL and makes sign taps open login instead.
     */
    private String token;
    private SweetAdapter adapter;
    /**
     * The adapter is built on this list and setNewData is passed it again, so it is the adapter's
     * data and each change here shows up in the rows.
     */
    ArrayList<SweetList.CandyBean> candies = new ArrayList<SweetList.CandyBean>();
    /**
     * Raised before each load-more request, set to 1 by a refresh or login, and lowered again when
     * the latest later page fails.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token must be read before autoRefresh, because the refresh listener picks the URL by
        // whether it is empty.
        token = SPUtils.getInstance().getString(Contacts.tokenKey);
        initViews();
        // No direct load call is needed here: starting the refresh runs onRefresh, which loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_get_sweet;
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Posts token, pageNo and a page size of 10 to url; the callbacks update candies, the adapter,
     * the refresh spinners and, on failure, page.
     */
    private void loadCandies(final int pageNo,String url){
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("page",pageNo);
            param.put("number",10);
        } catch (JSONException e) {
            // A put that throws only prints the trace, and the request still goes with the keys
            // already added.
            e.printStackTrace();
        }
        Api.getReQuest(url, GetSweetActivity.this, param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resultCode, JSONObject data) {
               // The list is cleared before parsing. setNewData runs even when the new page has no
               // candies, so a cleared list is shown as empty.
               if (pageNo==1){
                   candies.clear();
               }

                // Only the indicator that is running is stopped, so the same callback serves both
                // a refresh and a load-more.
                if (refreshLayout!=null){
                    if (refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore();
                    }
                }

                Gson gson = new Gson();
                // The whole reply is parsed into a SweetList, and only its candy list is added to
                // the rows.
                SweetList bean = gson.fromJson(data.toString(), SweetList.class);
                if (!bean.getCandy().isEmpty()){
                    candies.addAll(bean.getCandy());
                }
                adapter.setNewData(candies);

            }

            @Override
            public void requestFailure(int errorCode, String msg) {
                ToastUtils.showShort(msg);
                if (refreshLayout!=null){
                    if (refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore();
                    }
                }
                // A failed later page is asked for again by the next load-more.
                if (pageNo>1 && pageNo==page){
                    // For example, load-more raised page to 3 and page 3 failed: page goes back to
                    // 2, so the next load-more asks for 3 again; if a refresh had already set page
                    // to 1, pageNo no longer equals page and nothing is undone.
                    page--;
                }
                // When errorCode equals Contacts.loginExpiredCode, page 1 of the public list is
                // requested instead.
                if (errorCode==Contacts.loginExpiredCode){
                    // With page at 1, a later load-more asks the public list for page 2.
                    page = 1;
                    loadCandies(1,Api.candyListUrl);
                }
            }
        });
    }

    /**
     * Must run before autoRefresh, since the refresh and load-more listeners set here are what
     * load data.
     */
    private void initViews() {
        adapter = new SweetAdapter(R.layout.sweet_item,candies);
        sweetRecycler.setLayoutManager(new LinearLayoutManager(this));
        sweetRecycler.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page lets the next load-more ask for page 2.
                page = 1;
                if (token.isEmpty()) {
                    loadCandies(1,Api.candyListUrl);

                } else {
                    loadCandies(1,Api.userCandyListUrl);

                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments the page, then sends it.
                page++;
                if (token.isEmpty()) {
                    loadCandies(page,Api.candyListUrl);
                } else {
                    loadCandies(page,Api.userCandyListUrl);
                }
            }
        });

        // Only the ids handled in the switch below react; a tap on any other child id falls
        // through and does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RelativeLayout hiddenView = (RelativeLayout) GetSweetActivity.this.adapter.getViewByPosition(sweetRecycler, position, R.id.layout2);
                RelativeLayout shownView = (RelativeLayout) GetSweetActivity.this.adapter.getViewByPosition(sweetRecycler, position, R.id.layout1);
                // 从外层adapter拿去数据Bean和数据集合
                SweetList.CandyBean candy = GetSweetActivity.this.adapter.getItem(position);
                List<SweetList.CandyBean> data = GetSweetActivity.this.adapter.getData();

                switch (view.getId()) {
                    case R.id.tv_sign:{
                        if (token.isEmpty()) {
                            Intent intent = new Intent(GetSweetActivity.this,LoginActivity.class);
                            startActivityForResult(intent,LOGIN_REQUEST_CODE);
                        } else {
                            // A status of "0" is sent as "1", and any other value, null included,
                            // is sent as "0".
                            if ("0".equals(candy.getStatus())) {
                               signCandy(candy,position,"1");
                            } else {
                                signCandy(candy,position,"0");
                            }
                        }

                        break;
                    }
                    case R.id.tv_toGet:{
                        Intent intent = new Intent(GetSweetActivity.this, WebViewActivity.class);
                        intent.putExtra("url", candy.getLink());
                        intent.putExtra("title", candy.getName() );
                        // The intent is built first but is started only when the link is neither
                        // null nor empty.
                        if (!(candy.getLink() == null || candy.getLink().isEmpty())){
                            startActivity(intent);
                        }

                        break;
                    }
                    case R.id.layout1:{
                        // Expanding hides layout1 and shows layout2 on the tapped row directly,
                        // without asking the adapter to rebind it.
                        shownView.setVisibility(View.GONE);
                        hiddenView.setVisibility(View.VISIBLE);
                        // 只展开一条数据
                        candy.setType("1");
                        // 通知源数据刷新数据
                        for (int i = 0; i < data.size(); i++) {
                            // 拿到其他点击过的的数据，恢复其原始值状态
                            if ("1".equals(data.get(i).getType())) {
                                // For example, with row 2 marked "1" and row 5 tapped, row 5
                                // becomes "1", row 2 is cleared and rebound, so at most one row
                                // stays marked.
                                if (i != position) {
                                    data.get(i).setType(null);
                                    ((SimpleItemAnimator) sweetRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                                    // Change animations are turned off before the rebind so the
                                    // collapsed row is redrawn without a change animation.
                                    GetSweetActivity.this.adapter.notifyItemChanged(i);
                                }
                            }
                        }
                        break;
                    }
                    case R.id.layout:{
                        // 点击的是内容布局，收起布局2
                        shownView.setVisibility(View.VISIBLE);
                        hiddenView.setVisibility(View.GONE);
                        // Collapsing sets the views directly and clears the mark, with no adapter
                        // notify.
                        candy.setType(null);
                        break;
                    }
                }
            }

        });
    }

    /**
     * Sends the new status for one candy. The local bean changes only on success. On a
     * Contacts.loginExpiredCode failure, the stored prefs are cleared, login opens and this
     * screen closes.
     */
    private void signCandy(final SweetList.CandyBean candy,final int position, final String status) {
        // Posts token, the candy's id and the new status to the sign URL.
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("candy_id",candy.getId());
            param.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(Api.candySignUrl, GetSweetActivity.this, param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resultCode, JSONObject data) {
                candy.setStatus(status);
                // position is the row tapped when the request went out. A reload before the reply
                // can put a different candy there, so the candy's current row is used.
                int row = candies.indexOf(candy);
                if (row >= 0){
                    // The row is written back and rebound so the adapter redraws it with the new
                    // status, again with change animations off.
                    candies.set(row,candy);
                    ((SimpleItemAnimator) sweetRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                    adapter.notifyItemChanged(row);
                }
            }

            @Override
            public void requestFailure(int errorCode, String msg) {
                ToastUtils.showShort(msg);
                if (errorCode==Contacts.loginExpiredCode){
                    SPUtils.getInstance().clear();
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the screen title from a string resource.
        title.setText(R.string.sweet_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            switch (resultCode) {
                case LOGIN_RESULT_CODE:
                    // The new token makes later refreshes, load-mores and sign taps use the user
                    // list and the user's token.
                    token = SPUtils.getInstance().getString(Contacts.tokenKey);
                    page = 1;
                    loadCandies(1,Api.userCandyListUrl);
                    break;
            }
        }
    }
}
