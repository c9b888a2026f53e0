/*
 * Registers itself as its Health's death callback in Start. On death it loads a DefeatView,
 * telling it whether the enemy camp's base fell and passing both heroes.
 */
package com.zenbevio;

import com.view.DefeatView;

/**
 * 水晶：被摧毁时比赛结束，玩家一方的水晶倒下即失败
 */
public class Headquarter extends IComponent implements Health.HealthBack {

	@Override
	public void Start() {
		getComponent(Health.class).healthBack = this;
	}

	@Override
	public void dieBack() {
		GameManager manager = GameManager.Instance();
		manager.getGameView().LoadScene(new DefeatView(Tag() == 1, manager.getHeroByTag(0, true),
				manager.getHeroByTag(1, true)));
	}
}
