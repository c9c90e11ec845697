/*
 * Copies ten views, found by id in the given source, into the fields of a RateChildActivity, and
 * unbind clears the same ten fields. bind must run before loadGrade in the activity, which reads
 * these fields without null checks. unbind releases the activity's references to the views. Each
 * line of bind has the same shape, so adding a bound view means adding one line in bind and a
 * matching null assignment in unbind.
 */
package cn.com.symerio.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.symerio.R;

public class RateChildActivity$$ViewBinder<T extends RateChildActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error rather than returning null when the id is absent,
        // and the quoted string names the field in that error; castView then checks that the found
        // view is of the field's declared type.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.logoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.icoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ico, "field 'tvIco'"), R.id.tv_ico, "field 'tvIco'");
        target.typeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.industryText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
        target.descText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        target.featureText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feature, "field 'feature'"), R.id.feature, "field 'feature'");
        target.technicalText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_technical, "field 'tvTechnical'"), R.id.tv_technical, "field 'tvTechnical'");
        target.websiteText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'"), R.id.tv_website, "field 'tvWebsite'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so a field added to bind without a line here
        // would keep its view alive after unbinding.
        target.titleText = null;
        target.logoImage = null;
        target.nameText = null;
        target.icoText = null;
        target.typeText = null;
        target.industryText = null;
        target.descText = null;
        target.featureText = null;
        target.technicalText = null;
        target.websiteText = null;
    }
}
