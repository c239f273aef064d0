// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal), written for this
// project because no registry serves GalleryFinal. The stand-in shows no picker list, so nothing
// scrolls and only the constructor is needed.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}
