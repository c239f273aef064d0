/*
 * Shows an animated GIF from R.drawable.loading for as long as the fragment's view exists. Each
 * time the fragment becomes visible to the user, it posts its Index argument on the default
 * EventBus under the SKIP_NEXT tag. newInstance stores the bundle as arguments, onCreateView
 * inflates and binds the layout, initView starts the GIF at 1.2x speed, and onDestroyView stops
 * it.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

import java.io.IOException;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 闪屏
 */

public class LoadingFragment extends BaseFragment {
    @BindView(R.id.imageLoading) GifImageView imageLoading;
    GifDrawable gifDrawable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_loading,container,false);
        unbinder = ButterKnife.bind(this,baseView);
        return baseView;
    }

    public static LoadingFragment newInstance(Bundle bundle) {
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.setArguments(bundle);
        return loadingFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Bundle.getInt returns 0 when the bundle has no Index key, so 0 is posted then.
            int index = getArguments().getInt("Index");
            EventBus.getDefault().post(index, "SKIP_NEXT");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    protected void initView() {
        try {
            // If the resource cannot be decoded, the IOException is only printed, and the view
            // keeps no drawable while gifDrawable stays null.
            gifDrawable = new GifDrawable(getResources(),R.drawable.loading);
            gifDrawable.setSpeed(1.2f);
            imageLoading.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initView failed to create the drawable.
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
    }
}
