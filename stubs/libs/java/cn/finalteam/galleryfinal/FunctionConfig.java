// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), written for this project
// because no registry serves GalleryFinal. The stand-in hands back a picture as it is (no editing,
// cropping or preview), so the options are accepted and not used.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;

public class FunctionConfig {

    public static class Builder {
        public Builder setMutiSelectMaxSize(int size) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCropWidth(int width) {
            return this;
        }

        public Builder setCropHeight(int height) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
