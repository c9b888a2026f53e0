// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Image): a Bitmap loaded from the
// APK assets.
package frame.ott.game.core;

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

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * "assets/x/y.png" loads the APK asset "x/y.png" through OttSystem.screenActivity.getAssets().
	 *
	 * @throws RuntimeException naming the path when the asset is missing
	 */
	public static Image createImage(String path) {
		Image cached = CACHE.get(path);
		if (cached != null) {
			return cached;
		}
		String asset = path.substring(PREFIX.length());
		Image img;
		try (InputStream in = OttSystem.screenActivity.getAssets().open(asset)) {
			img = new Image(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new RuntimeException("Missing image asset: " + path, e);
		}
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
