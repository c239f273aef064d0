/*
 * Shows a music player screen whose pager pages are channels fetched from a remote API, and hands
 * the selected channel's track list to a bound MusicService. The loadData callback fills titles,
 * fragments and typeIndex in step, then initDataAdapter sets up the pager and indicator and binds
 * the service. When onServiceConnected fires, the service receives the current channel's list and
 * the activity becomes its listener for progress, track change, pause, resume and stop events.
 * Click and seek listeners are attached only in onServiceConnected, so the controls do nothing
 * until musicService is set.
 */
package com.lorlanor.cyvilio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.domain.MusicBean;
import com.lorlanor.cyvilio.fragment.MusicFragment;
import com.lorlanor.cyvilio.service.MusicService;
import com.lorlanor.cyvilio.util.OnPlayerEventListener;
import com.lorlanor.cyvilio.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicActivity extends BaseNoShareSwipeBackActivity implements OnPlayerEventListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.rootSbView)
    LinearLayout rootSbView;
    @BindView(R.id.btnBlack)
    RelativeLayout btnBlack;
    @BindView(R.id.btnPlayMusic)
    ImageView btnPlayMusic;
    @BindView(R.id.btnNextMusic)
    ImageView btnNextMusic;
    @BindView(R.id.btnPreMusic)
    ImageView btnPreMusic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Channel names, one per loaded channel, in the same order as fragments and typeIndex; both
     * the pager adapter and the indicator read this list.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    MessageFragmentAdapter messageFragmentAdapter;
    Call<MusicBean> getFmList;
    private ServiceConnection connection;
    private MusicService musicService;
    private List<MusicBean.DataBean> dataBeenList;
    /**
     * Index of the selected page, which is also the index into dataBeenList and typeIndex for the
     * active channel.
     */
    private int currentPostition;
    /**
     * Seek bar progress at which tvCurrentTime was last rewritten; onPublish updates the label
     * only once progress is at least 1000 past this value.
     */
    private int mLastProgress;
    /**
     * For each channel, the index of the track to start from in that channel's list; each starts
     * at 0 on load and onChange overwrites it with the service's playing position.
     */
    private List<Integer> typeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_muisc);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);

    }

    @Override
    protected void onDestroy() {
        // connection is null when the service was never bound, for example when the load failed or
        // returned no channels, and unbindService throws for a connection that was never
        // registered.
        super.onDestroy();
        if (connection != null) {
            this.unbindService(connection);
            connection = null;
        }
    }

    @Override
    protected void initView() {
        Util.initStatusBarMusiceColor(this, Util.StatusBarLightMode(this));
        typeIndex = new ArrayList<>();
        // Keeps two pages on each side alive, so switching channels does not rebuild their
        // fragments.
        viewPager.setOffscreenPageLimit(2);
        showProgress();
        // The request is asynchronous, and the progress indicator shown here is dismissed only in
        // its callback.
        loadData();

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Only a real page change swaps the playlist. Clearing the pausing flag afterwards
                // makes the play button start the new list fresh instead of resuming. Before the
                // service connects, onServiceConnected hands it the list of the page chosen here.
                if (position != currentPostition && musicService == null) {
                    currentPostition = position;
                } else if (position != currentPostition) {
                    // Stops the old channel's track before the service is given the new list.
                    musicService.pause();
                    currentPostition = position;
                    setMusicToService();
                    musicService.setPausing(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View v) {
        // Every branch can use musicService without a null check because these buttons get this
        // listener only in onServiceConnected.
        switch (v.getId()) {
            case R.id.btnBlack:
                finish();
                break;
            case R.id.btnPreMusic:
                musicService.prev();
                break;
            case R.id.btnPlayMusic:
                // Neither playing nor paused means nothing has started on the current list, so
                // playback starts at the channel's saved track index. Otherwise the button toggles
                // between pause and resume, and its selected state follows playing.
                if (!musicService.isPlaying() && !musicService.isPausing()) {
                    musicService.play(typeIndex.get(currentPostition));
                } else {
                    if (musicService.isPlaying()) {
                        musicService.pause();
                        btnPlayMusic.setSelected(false);
                    } else if (musicService.isPausing()) {
                        musicService.resume();
                        btnPlayMusic.setSelected(true);
                    }
                }


                break;
            case R.id.btnNextMusic:
                musicService.next();
                break;
        }
    }

    protected void initDataAdapter() {
        messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
        initIndicator();
        // The service is bound only after the data has loaded, and only when it holds a channel,
        // because onServiceConnected reads dataBeenList through setMusicToService.
        if (!dataBeenList.isEmpty()) {
            bindRemoteService();
        }

    }

    private void loadData() {
        // The call is kept in a field and enqueued, so the result arrives later on the callback.
        getFmList = apiWork.getApiWork().getFmList();
        getFmList.enqueue(new Callback<MusicBean>() {
            @Override
            public void onResponse(Call<MusicBean> call, Response<MusicBean> response) {
                if (response.isSuccessful()) {
                    MusicBean bean = response.body();
                    // A body code of 1200 means success; any other code shows the server's message
                    // instead of building pages.
                    if (bean.getCode() == 1200) {
                        dataBeenList = bean.getData();
                        currentPostition = 0;
                        for (MusicBean.DataBean dataBean : bean.getData()) {
                            // Every channel starts at track 0, and the three lists grow together,
                            // so index i refers to the same channel in each of them.
                            typeIndex.add(0);
                            titles.add(dataBean.getName());
                            Bundle bundle = new Bundle();
                            bundle.putInt("FmId", dataBean.getId());
                            bundle.putParcelableArrayList("FmList", (ArrayList) dataBean.getFmList());
                            fragments.add(MusicFragment.newInstance(bundle));
                        }
                        initDataAdapter();
                    } else {
                        showMsg(viewPager, bean.getMessage());
                    }
                } else {
                    showError(viewPager);
                }
                // Runs after the success, bad-code and HTTP-error paths, so the progress indicator
                // is always dismissed.
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<MusicBean> call, Throwable t) {
                showError(viewPager);
                dissMissProgress();
            }
        });
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int totalWidth = (int) context.getResources().getDimension(R.dimen.space_15BU);
                // Each title gets an equal share of the space_15BU width; for example, four
                // channels get a quarter each. getCount returns 0 for an empty list, so this
                // division is not reached without titles.
                simplePagerTitleView.setWidth(totalWidth / titles.size());
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(
                        ContextCompat.getColor(MusicActivity.this, R.color.txtMainShareColor));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MusicActivity.this, R.color.mainBlue));
                simplePagerTitleView.setTextSize(16);
                // Moving the pager triggers onPageSelected, which swaps the service's playlist if
                // the page actually changed.
                simplePagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at a fixed width rather than the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //改变直线距离下部的位置
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                List<String> colorList = new ArrayList<>();
                colorList.add("#FF63D2F8");
                indicator.setColorList(colorList);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

    }

    private void bindRemoteService() {
        Intent intentService = new Intent();
        // Names the service class directly, so the intent targets this app's MusicService.
        intentService.setClassName(this, "com.lorlanor.cyvilio.service.MusicService");// 显式意图
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicService = ((MusicService.PlayBinder) service).getService();
                // The list is handed over before the listener is set, and it uses whichever page
                // was chosen before the connection arrived.
                setMusicToService();
                musicService.setmListener(MusicActivity.this);
                btnBlack.setOnClickListener(MusicActivity.this);
                btnPlayMusic.setOnClickListener(MusicActivity.this);
                btnNextMusic.setOnClickListener(MusicActivity.this);
                btnPreMusic.setOnClickListener(MusicActivity.this);
                sbProgress.setOnSeekBarChangeListener(MusicActivity.this);
            }

        };
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPublish(int progress) {
        sbProgress.setProgress(progress);
        musicService.getmPlayingMusic();
        if (progress - mLastProgress >= 1000) {
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }


    @Override
    public void onChange(MusicBean.DataBean.FmListBean music) {
        mLastProgress = 0;
        btnPlayMusic.setSelected(true);
        sbProgress.setMax(music.getAudioLength() * 1000);
        tvCurrentTime.setText("00:00");
        tvEndTime.setText(formatTime(music.getAudioLength() * 1000));
        int[] indexs = new int[]{dataBeenList.get(currentPostition).getId(), musicService.getmPlayingPosition()};
        // currentPostition is an int, so remove uses the index overload; with add, this replaces
        // the entry, turning [0,0,0] into [0,3,0] for channel 1 and position 3.
        typeIndex.remove(currentPostition);
        typeIndex.add(currentPostition, indexs[1]);
        // Posts the channel id and the playing position under the ChangeMusic tag.
        EventBus.getDefault().post(indexs, "ChangeMusic");
    }

    @Override
    public void onPlayerPause() {
        btnPlayMusic.setSelected(false);

    }

    @Override
    public void onPlayerResume() {
        btnPlayMusic.setSelected(true);

    }

    @Override
    public void onPlayerStop() {
        Log.i("Tag", "关闭服务");
        MusicActivity.this.finish();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With nothing started, a drag snaps back to 0. Otherwise the service seeks to the dropped
        // position, and the label and mLastProgress are synced so onPublish's throttling continues
        // from there.
        if (!musicService.isPlaying() && !musicService.isPausing()) {
            seekBar.setProgress(0);
        } else {
            int progress = seekBar.getProgress();
            musicService.seekTo(progress);
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }

    private String formatTime(long time) {
        return Util.formatTime("mm:ss", time);
    }

    private void setMusicToService() {
        // Reads dataBeenList and typeIndex at currentPostition, so both must hold that channel,
        // and its track list must have an entry at the saved index. The button is deselected
        // because the new list starts out stopped.
        btnPlayMusic.setSelected(false);
        musicService.setMusicList(dataBeenList.get(currentPostition).getFmList());
        MusicBean.DataBean.FmListBean music = dataBeenList.get(currentPostition)
                .getFmList().get(typeIndex.get(currentPostition));
        sbProgress.setMax(music.getAudioLength() * 1000);
        sbProgress.setProgress(0);
        tvCurrentTime.setText("00:00");
        tvEndTime.setText(formatTime(music.getAudioLength() * 1000));
        mLastProgress = 0;

    }
}
