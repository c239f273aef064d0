/*
 * Shows the daily tag card: today's month and day, plus the tag's image, description and name
 * taken from the intent. Taps on the close icon or the background close it, and the find button
 * opens that tag's page. Views are bound before super.onCreate so initView and initListener can
 * use them.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.DayIconBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.Calendar;

/**
 * 每日一签：当天日期、标签图片和描述，"发现"进入该标签页
 */
public class TagIconActivity extends BaseActivity {
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December, so the twelve
     * entries cover every month.
     */
    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    @BindView(R.id.imageClose)
    ImageView imageClose;
    @BindView(R.id.txtIconMonth)
    TextView txtIconMonth;
    @BindView(R.id.txtIconDay)
    TextView txtIconDay;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.txtIconDes)
    TextView txtIconDes;
    @BindView(R.id.btnFindIcon)
    Button btnFindIcon;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.txtIconBottom)
    TextView txtIconBottom;
    @BindView(R.id.rootViewBg)
    RelativeLayout rootViewBg;
    DayIconBean.DataBean dayIconBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tag_icon);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // MainFragment sends the day's card under "DayIconBean".
        dayIconBean = getIntent().getExtras().getParcelable("DayIconBean");
        // The date shown is the device's current date, not one carried by the bean.
        Calendar calendar = Calendar.getInstance();
        txtIconMonth.setText(MONTHS[calendar.get(Calendar.MONTH)]);
        // The day is zero-padded to two digits, e.g. 5 becomes "05".
        txtIconDay.setText(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        Util.loadImage(this, imageIcon, dayIconBean.getImg(), R.drawable.home_1_1);
        txtIconDes.setText(dayIconBean.getDescription());
        // The name is shown as a hashtag, e.g. a name of travel becomes #travel.
        txtIconBottom.setText("#" + dayIconBean.getName());
    }

    @Override
    protected void initListener() {
        imageClose.setOnClickListener(this);
        rootViewBg.setOnClickListener(this);
        btnFindIcon.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.imageClose:
            case R.id.rootViewBg:
                finish();
                break;
            case R.id.btnFindIcon: {
                //进入当天的标签页
                ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
                // Only the id and name are copied; the other tag fields stay at their defaults.
                tagBean.setId(dayIconBean.getId());
                tagBean.setName(dayIconBean.getName());
                Bundle bundle = new Bundle();
                // The key must match the one the receiving activity reads.
                bundle.putParcelable("TageBean", tagBean);
                startActivity(TagsActivity.class, bundle, 1);
                // Finishing here means leaving the tag page does not return to this card.
                finish();
                break;
            }
        }
    }
}
