/*
 * Connects SettingActivity's view fields to views found by id in the given source, and releases
 * them again. bind finds each required view through the Finder and casts it to the field's type,
 * passing a field description that the Finder uses when reporting a missing or mistyped view.
 * unbind sets the same eight fields back to null so the activity no longer holds its views.
 */
package com.lorlanor.cyvilio;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing rather than returning null, so every
        // field assigned here is non-null once bind returns.
        View view = (View) finder.findRequiredView(source, R.id.listContent, "field 'listContent'");
        target.listContent = (RecyclerView) finder.castView(view, R.id.listContent, "field 'listContent'");
        view = (View) finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
        target.btnBack = (FrameLayout) finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // viewLine and viewState are declared as plain View, so they take the found view directly
        // with no cast.
        target.viewLine = view;
        view = (View) finder.findRequiredView(source, R.id.rootToolBar, "field 'rootToolBar'");
        target.rootToolBar = (LinearLayout) finder.castView(view, R.id.rootToolBar, "field 'rootToolBar'");
        view = (View) finder.findRequiredView(source, R.id.actionbarView, "field 'actionbarView'");
        target.actionbarView = (Toolbar) finder.castView(view, R.id.actionbarView, "field 'actionbarView'");
        view = (View) finder.findRequiredView(source, R.id.imageBlack, "field 'imageBlack'");
        target.imageBlack = (ImageView) finder.castView(view, R.id.imageBlack, "field 'imageBlack'");
        view = (View) finder.findRequiredView(source, R.id.viewState, "field 'viewState'");
        target.viewState = view;
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so a field added to bind needs a matching line.
        target.listContent = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.rootToolBar = null;
        target.actionbarView = null;
        target.imageBlack = null;
        target.viewState = null;
    }
}
