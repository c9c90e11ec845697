/*
 * Shows the user's saved grades in a refreshable list. onCreate reads the stored token, wires the
 * adapter and listeners in initView, then starts a refresh. Each refresh calls loadData, which
 * sends the token to the collection endpoint and either fills the list, shows the empty view, or
 * sends the user back to login. Tapping a row opens RateChildActivity with that grade.
 */
package cn.com.symerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.symerio.R;
import cn.com.symerio.activity.child.RateChildActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.adapter.CollectionAdapter;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.bean.RateBean;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.coll_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View emptyView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled from each successful
     * response.
     */
    private ArrayList<RateBean.GradeBean> grades = new ArrayList<>();
    private CollectionAdapter adapter;
    private String token;

    public void goBack(View view) {
        finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read once here, and every later refresh reuses it.
        token = SPUtils.getInstance().getString(Contacts.tokenKey);
        initView();
        // initView must run first so the refresh listener is set; autoRefresh then triggers it,
        // and the first load goes through loadData.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        adapter = new CollectionAdapter(grades);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated against the list's parent without being attached. It only appears through
        // setEmptyView, when a response has no grade list or a request fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CollectionActivity.this, RateChildActivity.class);
                // Uses the outer adapter field, because the listener's own adapter parameter hides
                // it.
                intent.putExtra("Grade", CollectionActivity.this.adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries only the stored token.
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(Api.collectionList, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data) {
                // The spinner is stopped before the body is parsed, so it stops even if parsing
                // fails.
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                RateBean rateBean = new Gson().fromJson(data.toString(), RateBean.class);
                // A response with no grade field parses to null, and the empty view is shown. An
                // empty list still takes the else branch.
                if (rateBean.getGrade() == null) {
                    adapter.setEmptyView(emptyView);
                } else {
                    // Clearing before addAll keeps grades equal to the latest response rather than
                    // adding to it on each refresh.
                    grades.clear();
                    grades.addAll(rateBean.getGrade());
                    adapter.setNewData(rateBean.getGrade());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                // this code means the stored login is no longer valid: clear it and return to login
                if (code == Contacts.loginExpiredCode) {
                    SPUtils.getInstance().clear();
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                } else {
                    // Any other failure code leaves the user on the screen and shows the empty
                    // view after the message.
                    adapter.setEmptyView(emptyView);
                }

            }
        });
    }


    @Override
    protected void initData() {
        titleView.setText(R.string.title_collection);
    }

}
