// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Image): a Bitmap loaded from the
// APK assets.
package frame.ott.game.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Image {
	private static final String PREFIX = "assets/";
	/** Decoded images by path: the game asks for the same files again and again. */
	private static final Map<String, Image> CACHE = new ConcurrentHashMap<>();

	private final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * "assets/x/y.png" loads the APK asset "x/y.png" through OttSystem.screenActivity.getAssets().
	 *
	 * @throws RuntimeException naming the path when the asset is missing or is not an image
	 */
	public static Image createImage(String path) {
		Image cached = CACHE.get(path);
		if (cached != null) {
			return cached;
		}
		Activity activity = OttSystem.screenActivity;
		if (activity == null) {
			throw new IllegalStateException("OttSystem.screenActivity is not set; cannot load " + path);
		}
		String asset = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
		Bitmap bmp;
		try (InputStream in = activity.getAssets().open(asset)) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inScaled = false;
			bmp = BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			throw new RuntimeException("Missing image asset: " + path + " (asset " + asset + ")", e);
		}
		if (bmp == null) {
			throw new RuntimeException("Not a readable image: " + path + " (asset " + asset + ")");
		}
		Image img = new Image(bmp);
		CACHE.put(path, img);
		return img;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
