/*
 * Shows a paged list of grade entries in a RecyclerView with pull-to-refresh and load-more, and
 * lets the user collect or uncollect an entry or open its detail screen. The token read from
 * SPUtils decides which URL is requested and whether a collection tap sends a request or opens
 * login. Every load goes through loadGrades, whose callback clears, appends to or keeps the grades
 * list that the adapter shares, while page tracks the last page asked for. Login results come back
 * through onActivityResult with request code 1000 and reload the user list.
 */
package cn.com.symerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.symerio.R;
import cn.com.symerio.activity.child.RateChildActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.adapter.RateAdapter;
import cn.com.symerio.bean.RateBean;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.SPUtils;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.utils.Utils;
import cn.com.symerio.view.supertextview.SuperButton;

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
 * 评测
 */

public class RateFragment extends Fragment {

    @Bind(R.id.Rtext)
    TextView rateText;
    @Bind(R.id.rate_Recycler)
    RecyclerView rateRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RateAdapter rateAdapter;
    /**
     * The same list object is handed to the adapter in initRecycler and changed in place, so
     * clearing or appending here changes what the adapter shows.
     */
    ArrayList<RateBean.GradeBean> grades = new ArrayList<>();
    /**
     * Number of the last page asked for, starting at 1; load-more raises it before the request and
     * a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * An empty value means no logged-in user, which selects the public list URL and sends
     * collection taps to the login screen.
     */
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate, container, false);
        ButterKnife.bind(this, view);
        // Read before the first load, because it goes into the request body and picks the URL.
        token = SPUtils.getInstance().getString(Contacts.tokenKey);
        page = 1;
        if (token.isEmpty()) {
            loadGrades(1, Api.gradeListUrl);
        } else {
            loadGrades(1, Api.userGradeListUrl);
        }
        // initRecycler has to run before initListeners, which sets listeners on rateAdapter and
        // would fail while it is still null.
        initRecycler();
        initListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置token
        token = SPUtils.getInstance().getString(Contacts.tokenKey);
    }

    //监听
    private void initListeners() {
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging, and page 1 also clears grades once its reply arrives.
                page = 1;
                if (token.isEmpty()) {
                    loadGrades(1, Api.gradeListUrl);
                } else {
                    loadGrades(1, Api.userGradeListUrl);
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page is 2; it becomes 3 before the
                // request, and a failure sets it back to 2.
                page++;
                if (token.isEmpty()) {
                    loadGrades(page, Api.gradeListUrl);
                } else {
                    loadGrades(page, Api.userGradeListUrl);
                }
            }
        });
        //收藏和取消收藏
        rateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button is taken from the current layout by position so its text can be
                // changed when the reply arrives.
                SuperButton superButton = (SuperButton) rateAdapter.getViewByPosition(rateRecycler, position, R.id.bt_collection);
                RateBean.GradeBean gradeBean = rateAdapter.getItem(position);
                if (token.isEmpty()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Request code 1000 is matched in onActivityResult, which reloads the user
                    // list when login returns result 100.
                    startActivityForResult(intent, 1000);
                } else {
                    toggleCollection(position, gradeBean, superButton);
                }
            }
        });
        //item点击
        rateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), RateChildActivity.class);
                // The selected GradeBean itself travels under the "Grade" key to the detail
                // screen.
                intent.putExtra("Grade", rateAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    //收藏和取消收藏
    private void toggleCollection(int position, RateBean.GradeBean gradeBean, SuperButton superButton) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("grade_id", gradeBean.getId());
            if ("0".equals(gradeBean.getStatus())) {//当前为未收藏,要改为收藏
                jsonObject.put("status", 1);
            } else {
                // Any status other than "0" is sent as 2, so an unexpected value is handled like
                // an entry that is already collected.
                jsonObject.put("status", 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(Api.collectGradeUrl, getActivity(), jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response) {
                // The bean's status still holds the value used to build the request, so this
                // branch matches the one chosen there before it flips the status to "1" or "0".
                if ("0".equals(gradeBean.getStatus())) {//当前为未收藏,要改为收藏
                    superButton.setText("\u5df2\u6536\u85cf");
                    ToastUtils.showShort("\u6536\u85cf\u6210\u529f");
                    gradeBean.setStatus("1");
                } else {
                    superButton.setText("\u6536\u85cf");
                    ToastUtils.showShort("\u53d6\u6d88\u6536\u85cf");
                    gradeBean.setStatus("0");
                }
                // grades is the list the adapter holds, so this row is redrawn with the flipped
                // status. The row is looked up again, since a reload before the reply can move it.
                int row = grades.indexOf(gradeBean);
                if (row >= 0) {
                    grades.set(row, gradeBean);
                    rateAdapter.notifyItemChanged(row);
                }
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showShort(error);
                if (code == Contacts.loginExpiredCode) {//帐号被顶
                    // Clearing SPUtils also removes the stored token, but the token field keeps
                    // its old value until onResume or onActivityResult reads it again.
                    SPUtils.getInstance().clear();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    //获取评级测试列表
    private void loadGrades(final int pageNum, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // Each request asks for one page of 10 entries; the page number comes from the caller,
            // not from the page field.
            jsonObject.put("page", pageNum);
            jsonObject.put("number", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(url, getActivity(), jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response) {
                        // Page 1 replaces the list, so a refresh drops the old entries before the
                        // new page is appended; later pages only append.
                        if (pageNum == 1) {
                            grades.clear();
                        }
                // The null check covers a reply that arrives after onDestroyView, when unbinding
                // has cleared the field.
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // Gson maps the whole response JSON onto RateBean, and its grade array becomes the
                // GradeBean entries added below.
                RateBean rateBean = new Gson().fromJson(response.toString(), RateBean.class);
                // A missing or empty page adds nothing, but the adapter is still told, since page 1
                // has cleared grades.
                if (rateBean.getGrade() == null || rateBean.getGrade().isEmpty()) {
                    rateAdapter.notifyDataSetChanged();
                    return;
                }
                grades.addAll(rateBean.getGrade());
                // setNewData receives the same grades list object the adapter was built on and
                // redraws it.
                rateAdapter.setNewData(grades);
            }

            @Override
            public void requestFailure(int code, String error) {
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // A failed later page is asked for again by the next load-more.
                if (pageNum > 1 && pageNum == page) {
                    page--;
                }
                if (code == Contacts.loginExpiredCode) {//帐号被顶
                    // Paging restarts, and page 1 from the open list URL will clear grades when it
                    // succeeds.
                    page = 1;
                    loadGrades(1, Api.openGradeListUrl);//开放
                }
            }
        });
    }


    private void initRecycler() {
        // The adapter is built on grades itself, so the notifications elsewhere redraw whatever
        // that list holds at that moment.
        rateAdapter = new RateAdapter(grades);
        rateRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        rateRecycler.setAdapter(rateAdapter);
        rateRecycler.addItemDecoration(new DividerItemDecoration(Utils.getApp(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, which is why the load callbacks check
        // refreshLayout for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    // Only result 100 for request 1000 re-reads the token and reloads page 1 of
                    // the user list; any other result leaves token and list as they were.
                    case 100:
                        token = SPUtils.getInstance().getString(Contacts.tokenKey);
                        page = 1;
                        loadGrades(1, Api.userGradeListUrl);
                        break;
                }
                break;
        }
    }
}
