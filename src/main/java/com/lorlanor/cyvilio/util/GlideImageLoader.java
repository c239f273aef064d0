package com.lorlanor.cyvilio.util;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal 的图片加载器。The GalleryFinal stand-in shows no picker screen and asks its loader
 * for nothing, so the type is all there is to it.
 */
public class GlideImageLoader implements ImageLoader {
}
