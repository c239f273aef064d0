/*
 * Shows one randomly picked title from the R.array.title strings and swaps it for another 300 ms
 * after the page becomes invisible. When the page becomes visible it posts one of two tagged
 * EventBus events, chosen from the stored last refresh time. initView must load titles before
 * changeTitle reads them, and it must create timeRunable before any hide posts it.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.orhanobut.hawk.Hawk;

import java.util.Date;
import java.util.Random;

import org.joda.time.DateTime;
import org.simple.eventbus.EventBus;

public class TitleFragment extends BaseFragment {


    Handler handler = new Handler();

    @BindView(R.id.tvViewPageTitle)
    TextView tvViewPageTitle;


    TimeRunable timeRunable;


    String[] titles;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      baseView = inflater.inflate(R.layout.fragment_title, container, false);
      unbinder = ButterKnife.bind(this, baseView);

      return baseView;
  }


  public static TitleFragment newInstance(Bundle bundle){

      TitleFragment fragment = new TitleFragment();
      fragment.setArguments(bundle);
      return fragment;
  }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView; with no view yet there is nothing to
        // update.
        if (baseView == null) {
            return;
        }
        if (!isVisibleToUser) {
            Log.i("Tag", "不可见");
            // The new title is picked while the page is hidden, so it is already in place when the
            // page shows again.
            handler.postDelayed(timeRunable, 300);
        } else {
            Log.i("Tag", "可见");

            // If RefreshTime is missing, Joda treats the null as the current time, so the
            // 10 o'clock test fails before refreshTime.getTime() is reached. A refresh before
            // 10 o'clock today (09:40 today, or yesterday afternoon) followed by now at 10:05
            // posts ISHIDEMAIN_REFRESH.
            Date refreshTime  = Hawk.get("RefreshTime");
            Date now = new Date();
            DateTime dt = new DateTime(refreshTime);
            // Both instants go through Joda, so the hour check and the 10:00 cut-off use the
            // device's default time zone.
            DateTime dtNow = new DateTime(now);

            // 上次刷新在10点之前、现在已过10点时，通知主页刷新
            if ((dtNow.getHourOfDay() >= 10 && dt.isBefore(dtNow.withTime(10, 0, 0, 0)))&& now.getTime() > refreshTime.getTime()) {

                EventBus.getDefault().post(true,"ISHIDEMAIN_REFRESH");
            }else {

                EventBus.getDefault().post(true,"ISHIDEMAIN");
            }

        }
    }



    @Override
    protected void initView() {

        titles = getResources().getStringArray(R.array.title);
        changeTitle();
        timeRunable  = new TimeRunable();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    int oldIndex;
    private void changeTitle() {

        Random random = new Random();
        // nextInt(length-1) draws 0..length-2, so at least two titles are needed. With 4 titles
        // and oldIndex 2, a draw of 2 is bumped to 3, which is the only way the last title
        // appears.
        int titleIndex  = random.nextInt(titles.length-1);
        // 避免与上一次显示的标题相同
        if (titleIndex == oldIndex&&oldIndex!=titles.length-1){
            titleIndex+=1;
        }else if (titleIndex == oldIndex&&oldIndex==titles.length-1){
            titleIndex-=1;
        }

        tvViewPageTitle.setText(titles[titleIndex]);
        // oldIndex starts at 0, so the first call also avoids index 0: a first draw of 0 shows
        // title 1.
        oldIndex = titleIndex;
    }


    class TimeRunable implements Runnable{
        @Override
        public void run() {
            // Skips the change while the bound view field is null, as it is before binding or
            // after the unbinder clears it.
            if (tvViewPageTitle != null) {
                changeTitle();
            }
        }
    }


}
