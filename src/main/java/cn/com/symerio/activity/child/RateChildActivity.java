/*
 * Shows one rating entry that arrives in the launching intent under the "Grade" key. onCreate
 * calls loadGrade, which puts the name in two views and passes the entry to showGrade. showGrade
 * loads the logo as a circle, fills six label-plus-value rows through setLabeledText, and turns
 * the website text into a link that opens WebViewActivity. The bound view fields must already be
 * set when loadGrade runs, because it uses them without null checks.
 */
package cn.com.symerio.activity.child;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.symerio.R;
import cn.com.symerio.activity.WebViewActivity;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.bean.RateBean;
import cn.com.symerio.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

public class RateChildActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleText;
    @Bind(R.id.tv_desc)
    TextView descText;
    @Bind(R.id.iv_logo)
    ImageView logoImage;
    @Bind(R.id.tv_name)
    TextView nameText;
    @Bind(R.id.tv_ico)
    TextView icoText;
    @Bind(R.id.tv_type)
    TextView typeText;
    @Bind(R.id.tv_industry)
    TextView industryText;
    @Bind(R.id.feature)
    TextView featureText;
    @Bind(R.id.tv_technical)
    TextView technicalText;
    @Bind(R.id.tv_website)
    TextView websiteText;

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, because loadGrade writes straight into the bound views.
        loadGrade();
    }

    @Override
    public int getLayoutResource() {
        // This layout must contain every id bound by the fields above, or binding fails.
        return R.layout.activity_rate_child;
    }

    private void loadGrade() {
        // A missing extra yields null and leaves the layout's default contents. An extra of
        // another type throws ClassCastException instead.
        final RateBean.GradeBean grade = (RateBean.GradeBean) getIntent().getSerializableExtra("Grade");
        if (grade == null) return;

        nameText.setText(grade.getName());
        titleText.setText(grade.getName());

        showGrade(grade);
    }

    private void showGrade(final RateBean.GradeBean grade) {
        // If the logo fails to load, the bundled logo resource is shown in its place.
        Glide.with(this)
                .load(grade.getLogo()).error(R.mipmap.logo)
                .transform(new GlideCircleTransform(this))
                .into(logoImage);
        // Each row whose value is null or empty is hidden rather than shown with a bare label.
        setLabeledText(getResources().getString(R.string.rate_ico), icoText, grade.getIco_date());
        setLabeledText(getResources().getString(R.string.rate_product), typeText, grade.getProduct_type());
        setLabeledText(getResources().getString(R.string.rate_industry), industryText, grade.getIndustry());
        setLabeledText(getResources().getString(R.string.rate_desc), descText, grade.getDescription());
        setLabeledText(getResources().getString(R.string.rate_feat), featureText, grade.getFeatures());
        setLabeledText(getResources().getString(R.string.rate_tech), technicalText, grade.getTechnical());

        websiteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        websiteText.setText(grade.getWebsite());
        websiteText.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The listener captures grade, so a tap opens the website that was displayed, titled with
        // the grade name.
        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RateChildActivity.this, WebViewActivity.class);
                intent.putExtra("url", grade.getWebsite());
                intent.putExtra("title", grade.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Joins the label and the value with one space and styles the part up to the first colon apart
     * from the rest. For example, label "Type:" and value "Token" give "Type: Token" (11 chars)
     * with colonIndex 4. Then [0,5) is black at 18dp, and [5,11), including the space, is grey at
     * 15dp.
     */
    private void setLabeledText(String text, TextView textView, String description) {
        if (description == null || description.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        String string = text + " " + description;

        // With no colon, indexOf returns -1, so the label spans cover [0,0) and the whole string
        // takes the value style.
        int colonIndex = string.indexOf(":");

        SpannableString styledText = new SpannableString(string);
        ForegroundColorSpan labelForegroundColor = new ForegroundColorSpan(getResources().getColor(R.color.black_color));
        ForegroundColorSpan descForegroundColor = new ForegroundColorSpan(getResources().getColor(R.color.black_666));
        // The true argument makes the sizes density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan labelSize = new AbsoluteSizeSpan(18, true);
        AbsoluteSizeSpan descSize = new AbsoluteSizeSpan(15, true);

        styledText.setSpan(labelForegroundColor, 0, colonIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(labelSize, 0, colonIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(descForegroundColor, colonIndex + 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(descSize, colonIndex + 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(styledText);
    }

}
