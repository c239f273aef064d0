// Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal), written for this project
// because no registry serves GalleryFinal. The stand-in shows no picker screen, so it never asks
// the loader to draw anything: only the type is needed.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
