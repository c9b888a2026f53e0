// Stand-in for the maker's 2-D TV framework (frame.ott.dao.IPopping): a popup on a stack over a
// scene; the top one takes the keys.
package frame.ott.dao;

import frame.ott.game.core.OttSystem;

public abstract class IPopping extends IOttScene {
	/** The scene whose stack holds this popping (set by addPopping). */
	volatile IOttScene owner;

	/** A popping opened from a popping goes on the same scene's stack, on top. */
	@Override
	public void addPopping(IPopping popping) {
		owner.addPopping(popping);
	}

	/** Closes this popping. */
	public void exitPopping() {
		exitPopping(this);
	}

	/**
	 * Removes the popping from its stack and calls reBack() on what is then on top: the popping
	 * below, or the scene (only while that scene is the current one).
	 */
	public void exitPopping(IPopping popping) {
		IOttScene stack = popping.owner;
		if (!stack.removePopping(popping)) {
			return;
		}
		if (stack == OttSystem.getScene()) {
			IPopping top = stack.getTopPopping();
			if (top != null) {
				top.reBack();
			} else {
				stack.reBack();
			}
		}
	}

	/** Closes the app (finishes the running activity). */
	public void exitApp() {
		OttSystem.screenActivity.finish();
	}
}
