/*
 * A scene unit built from components. AddComponent wires each component to this object and its
 * position, and Start, Update and paint forward to the components in insertion order. getComponent
 * returns the first component assignable to the requested type. moveTo steps the object toward a
 * target by speed and frame time, kept within the road band.
 */
package com.zenbevio;

import com.object.GameItem;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景中的单位：position 为脚下中点，Tag() 为阵营（0 玩家，1 敌方）
 */
public class GameObject extends GameItem {
	/** 会走的单位在射程外多远能发现敌人 */
	public static final int SIGHT = 300;
	/**
	 * Filled by AddComponent when an ObjectCollision is added; GameManager.distance and moveTo
	 * both read it.
	 */
	public ObjectCollision collision;
	private final int tag;
	private final List<IComponent> components = new ArrayList<IComponent>();
	/**
	 * Becomes true after Start, so that later AddComponent calls start the new component at once.
	 */
	private boolean started;

	public GameObject(int tag, float x, float y, int[] visualize) {
		this.tag = tag;
		this.visualize = visualize;
		position.set(x, y);
	}

	public int Tag() {
		return tag;
	}

	/**
	 * 已开始的物体上新加的组件立即 Start
	 */
	public <T extends IComponent> T AddComponent(T component) {
		component.gameObject = this;
		// Every component holds the same position object, so moving the object moves it for all of
		// them.
		component.position = position;
		if (component instanceof ObjectCollision) {
			collision = (ObjectCollision) component;
		}
		components.add(component);
		if (started) {
			component.Start();
		}
		return component;
	}

	public <T> T getComponent(Class<T> type) {
		for (IComponent c : components) {
			// Returns the first match in insertion order, subclasses included, or null if none
			// matches.
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		return null;
	}

	public List<GameObject> getGameObjectsByTag(int tag, boolean same) {
		return GameManager.Instance().getGameObjectsByTag(tag, same);
	}

	public void Start() {
		// 按下标遍历：Start 中加的组件也会在这里开始
		for (int i = 0; i < components.size(); i++) {
			components.get(i).Start();
		}
		// Set only after the loop: components added during Start are started by the loop once, not
		// a second time by AddComponent.
		started = true;
	}

	@Override
	public void Update() {
		for (int i = 0; i < components.size(); i++) {
			components.get(i).Update();
		}
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < components.size(); i++) {
			components.get(i).paint(g);
		}
	}

	/**
	 * 朝目标走（没有目标就朝对方一侧走）一帧的路，脚下 y 留在 260..650 的路面上；返回朝向：1 右，-1 左
	 */
	public int moveTo(GameObject target) {
		// With no target, camp 0 heads to x = GameManager.width and camp 1 to x = 0, keeping its
		// current y.
		float tx = target != null ? target.position.x : tag == 0 ? GameManager.width : 0;
		float ty = target != null ? target.position.y : position.y;
		float dx = tx - position.x, dy = ty - position.y;
		GameAttribute attribute = getComponent(GameAttribute.class);
		// Speed scaled by the slow percent and frame time: speed 200, a 30% slow and 20 ms give
		// 200 * 70 * 20 / 200000 = 1.4 pixels.
		float step = attribute.move_speed * (100 + attribute.move_percent) * Time.deltaTime / 200000f;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		// dx of 0 counts as facing right.
		int dir = dx < 0 ? -1 : 1;
		// The move is shortened to one step only when the target is farther away; a nearer target
		// is reached exactly, with no overshoot.
		if (d > step) {
			dx = dx / d * step;
			dy = dy / d * step;
		}
		position.set(position.x + dx, Math.max(260, Math.min(650, position.y + dy)));
		// The collision box must follow the new position.
		collision.updatePosition();
		return dir;
	}
}
