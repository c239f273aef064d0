/*
 * Shows the title, description and cover of one entry from a list passed in through the arguments.
 * It registers for sticky events when its view is created, and a "ChangeMusic" event whose first
 * element matches this fragment's id switches it to another list position.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.MusicBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MusicFragment extends BaseFragment {


    List<MusicBean.DataBean.FmListBean> fmList;
    /**
     * currentPostition indexes fmList. currentId comes from the "FmId" argument and picks which
     * ChangeMusic events apply here.
     */
    int currentPostition, currentId;
    MusicBean.DataBean.FmListBean currentFmBean;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.tvMusicTitle)
    TextView tvMusicTitle;
    @BindView(R.id.tvMusicDep)
    TextView tvMusicDep;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_music, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // As a sticky registration, an event posted earlier under the subscribed tag can reach
        // this fragment now, not only later posts.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    public static MusicFragment newInstance(Bundle args) {
        MusicFragment fragment = new MusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The arguments must carry "FmList" and "FmId". The first entry is read at once, so an
        // empty list throws IndexOutOfBoundsException.
        fmList = getArguments().getParcelableArrayList("FmList");
        currentId = getArguments().getInt("FmId");
        currentPostition = 0;
        currentFmBean = fmList.get(currentPostition);
        setContentView();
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

    private void setContentView() {
        tvMusicTitle.setText(currentFmBean.getTitle());
        tvMusicDep.setText(currentFmBean.getDescription());
        // Loads the cover into imageIcon, with home_1_1 as the placeholder drawable.
        Util.loadImage(getContext(), imageIcon, currentFmBean.getCover(), R.drawable.home_1_1);
    }

    @Subscriber(tag = "ChangeMusic")
    void changeMusice(int[] index) {
        if (index[0] == currentId) {
            currentPostition = index[1];
            currentFmBean = fmList.get(currentPostition);
            setContentView();
        }
    }
}
