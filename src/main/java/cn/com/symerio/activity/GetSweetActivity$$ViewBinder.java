/*
 * Fills the four view fields of a GetSweetActivity from the views found under source when bind
 * runs, and sets the same four fields back to null in unbind.
 */
package cn.com.symerio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetSweetActivity$$ViewBinder<T extends GetSweetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is looked up by its view id and cast to the field's type; the quoted text
        // only labels the field in the failure message when findRequiredView finds no view.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.Rtext, "field 'Rtext'"), R.id.Rtext, "field 'Rtext'");
        target.sweetRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sweet_recycler, "field 'mSweetRecycler'"), R.id.sweet_recycler, "field 'mSweetRecycler'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields read as null, so code that still runs later, such as a late
        // request callback, must not assume the views are there.
        target.title = null;
        target.rText = null;
        target.sweetRecycler = null;
        target.refreshLayout = null;
    }
}
