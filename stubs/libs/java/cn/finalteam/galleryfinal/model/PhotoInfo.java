// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model), written for this
// project because no registry serves GalleryFinal. One picked picture.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
