// Stand-in for the maker's 2-D TV framework (frame.ott.dao.IOttScene): a screen of the game, with
// its sprites and its stack of poppings, driven by frame.ott.game.core.OttSystem.
package frame.ott.dao;

import android.os.Handler;
import android.os.Looper;

import frame.iptv.utils.ProgressBar;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * When the scene opens: {@link #LoadLocal()} then {@link #End()}. Each frame: {@link #Update()}
 * (and its sprites' Update), then its sprites are drawn, then {@link #paint(Graphics)}; its
 * poppings follow the same way. Keys go to the top popping, else to the scene.
 */
public abstract class IOttScene {
	private final List<OttSprite> sprites = new CopyOnWriteArrayList<>();
	private final List<IPopping> poppings = new CopyOnWriteArrayList<>();
	private volatile boolean active = true;

	/** Loads what the scene needs when it opens (main thread). */
	public void LoadLocal() {
	}

	/**
	 * Slow loading, run by LoadView on its own thread before the scene opens; must bring the bar
	 * to 100. The default has nothing to load and completes the bar.
	 */
	public void LoadServer(ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.UpdateProgees(100);
		}
	}

	/** Runs right after LoadLocal when the scene (or popping) opens. */
	public void End() {
	}

	/** A hook; the driver does not call it. */
	public void Start() {
	}

	public void Update() {
	}

	public void paint(Graphics g) {
	}

	/** Called when this becomes the top again after the popping above it exited. */
	public void reBack() {
	}

	public void KeyDown(int KeyValue) {
	}

	public void KeyUp(int KeyValue) {
	}

	public void Key(int KeyValue) {
	}

	/** Adds a sprite drawn before paint(g), in the order added. */
	public void add(OttSprite sprite) {
		if (sprite != null) {
			sprites.add(sprite);
		}
	}

	/** Switches to that scene at the start of the next frame. */
	public void LoadScene(IOttScene scene) {
		OttSystem.loadScene(scene);
	}

	/** Switches to a fresh scene registered under id (0 = LoginView) at the next frame. */
	public void LoadScene(int id) {
		OttSystem.loadScene(id);
	}

	/**
	 * Opens a popping on top of this scene's stack: its LoadLocal and End run, then it takes the
	 * keys. Called from another thread, it is done on the main thread.
	 */
	public void addPopping(final IPopping popping) {
		if (popping == null) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					addPopping(popping);
				}
			});
			return;
		}
		poppings.remove(popping);
		popping.owner = this;
		popping.LoadLocal();
		popping.End();
		poppings.add(popping);
	}

	/** An inactive scene or popping is still drawn but gets no Update and no keys. */
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	/** This scene's poppings, bottom first (a copy). */
	public List<IPopping> getPoppings() {
		return poppings.isEmpty() ? Collections.<IPopping>emptyList()
				: Collections.unmodifiableList(new ArrayList<>(poppings));
	}

	/** The popping on top, or null. */
	public IPopping getTopPopping() {
		IPopping top = null;
		for (IPopping p : poppings) { // a snapshot
			top = p;
		}
		return top;
	}

	/** Driver only: empties the popping stack before the scene opens. */
	public final void clearPoppings() {
		poppings.clear();
	}

	/** Driver only: one frame's Update of this and its sprites. */
	public final void updateFrame() {
		if (!active) {
			return;
		}
		Update();
		for (OttSprite s : sprites) {
			s.Update();
		}
	}

	/** Driver only: draws the sprites, then paint(g). */
	public final void paintFrame(Graphics g) {
		for (OttSprite s : sprites) {
			s.paint(g);
		}
		paint(g);
	}

	/** Removes the popping from this stack; true if it was there. */
	final boolean removePopping(IPopping popping) {
		return poppings.remove(popping);
	}
}
