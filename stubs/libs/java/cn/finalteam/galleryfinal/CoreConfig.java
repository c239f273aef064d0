// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal), written for this project
// because no registry serves GalleryFinal. Its settings concern the picker screen, which the
// stand-in does not show, so they are accepted and not used.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    public static class Builder {

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}
