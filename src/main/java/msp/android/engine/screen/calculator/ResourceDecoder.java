package msp.android.engine.screen.calculator;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes drawable resources from their raw stream, without the density scaling that
 * Resources.getDrawable applies.
 */
public final class ResourceDecoder {

	private ResourceDecoder() {
	}

	/**
	 * Decodes the resource's image as ARGB_8888. Returns null when no resource has that id
	 * (e.g. 0) or its data is not an image.
	 */
	public static BitmapDrawable getDrawableWithStream(Resources resources, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap;
		try {
			InputStream is = resources.openRawResource(resId);
			try {
				bitmap = BitmapFactory.decodeStream(is, null, options);
			} finally {
				is.close();
			}
		} catch (Resources.NotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
	}
}
