// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MusicActivity's eleven player views (play, next and previous buttons, title, tab
 * indicator, pager, times and progress bar) to the layout and drops all of them in unbind.
 */
public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // Lookups run against the decor view, so the content view must exist first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the field,
    // before the activity can use any of them.
    target.rootSbView = Utils.findRequiredViewAsType(source, R.id.rootSbView, "field 'rootSbView'", LinearLayout.class);
    target.btnBlack = Utils.findRequiredViewAsType(source, R.id.btnBlack, "field 'btnBlack'", RelativeLayout.class);
    // The three playback controls are checked as ImageViews, so the layout may use any ImageView
    // subclass for them.
    target.btnPlayMusic = Utils.findRequiredViewAsType(source, R.id.btnPlayMusic, "field 'btnPlayMusic'", ImageView.class);
    target.btnNextMusic = Utils.findRequiredViewAsType(source, R.id.btnNextMusic, "field 'btnNextMusic'", ImageView.class);
    target.btnPreMusic = Utils.findRequiredViewAsType(source, R.id.btnPreMusic, "field 'btnPreMusic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    // Here the field sbProgress is found under the id sb_progress, so renaming the field does not
    // change which view is looked up.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's player fields are null and must not be touched until
    // it is bound again.
    target.rootSbView = null;
    target.btnBlack = null;
    target.btnPlayMusic = null;
    target.btnNextMusic = null;
    target.btnPreMusic = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvEndTime = null;
  }
}
