/*
 * A RecyclerView adapter whose getItemCount always returns 0, so the list stays empty. Because
 * RecyclerView then never asks for a row, onCreateViewHolder throws instead of inflating one, and
 * onBindViewHolder does nothing.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 视频详情列表：VideoDetailActivity不传入数据，列表为空
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("VideoDetailAdapter has no rows");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
