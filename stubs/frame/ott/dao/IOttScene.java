// Stand-in for the maker's 2-D TV framework (frame.ott.dao.IOttScene): a screen of the game, with
// its sprites and its stack of poppings, driven by frame.ott.game.core.OttSystem.
package frame.ott.dao;

import android.os.Handler;
import android.os.Looper;

import frame.iptv.utils.ProgressBar;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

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

	/** Loads what the scene needs when it opens (main thread). */
	public void LoadLocal() {
	}

	/**
	 * Slow loading, run by LoadView on its own thread before the scene opens; must bring the bar
	 * to 100.
	 */
	public void LoadServer(ProgressBar progressBar) {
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
		sprites.add(sprite);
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
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					addPopping(popping);
				}
			});
			return;
		}
		popping.owner = this;
		popping.LoadLocal();
		popping.End();
		poppings.add(popping);
	}

	/** The game only ever calls setActive(true): every scene and popping stays active. */
	public void setActive(boolean active) {
	}

	/** This scene's poppings, bottom first. */
	public List<IPopping> getPoppings() {
		return poppings;
	}

	/** The popping on top, or null. */
	public IPopping getTopPopping() {
		IPopping top = null;
		for (IPopping p : poppings) { // a snapshot
			top = p;
		}
		return top;
	}

	/** Driver only: one frame's Update of this and its sprites. */
	public final void updateFrame() {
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
