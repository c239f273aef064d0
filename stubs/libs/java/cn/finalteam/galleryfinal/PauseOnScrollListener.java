// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal), written for this
// project because no registry serves GalleryFinal. The stand-in shows no picker list, so there is
// no scrolling: pause()/resume() are never called (empty, so a subclass may leave them out) and
// there is no picker activity (getActivity() is null).
package cn.finalteam.galleryfinal;

import android.app.Activity;

public abstract class PauseOnScrollListener {

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public Activity getActivity() {
        return null;
    }
}
