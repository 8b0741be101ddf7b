/*
 * Wraps the process-wide Universal Image Loader singleton: the constructor initialises it with the
 * default configuration on first use, and DisplayImage passes the URL and target view straight to
 * it.
 */
package com.renritec;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads a product image from its URL into an ImageView through Universal Image Loader. An
 * unreachable URL leaves the view's own placeholder in place.
 */
public class ImageLoader {

	private com.nostra13.universalimageloader.core.ImageLoader loader;

	public ImageLoader(Context context) {
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The guard makes every later wrapper reuse the first configuration instead of
		// initialising the singleton again.
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public void DisplayImage(String url, ImageView imageView) {
		loader.displayImage(url, imageView);
	}
}
