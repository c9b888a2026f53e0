/*
 * Runs an enemy-controlled hero as a small state machine over Action. While dead it counts down to
 * respawn, and while the skill clip plays it waits. Otherwise it looks for an enemy within attack
 * range plus sight, then attacks or casts when in range and walks toward it when not. Shots and
 * casts fire from animation frame callbacks, so their timing follows clip speed. Start must run
 * first: it hooks this object into GameAttribute, Health and the animation, and fills a
 * SkillHolder with two skills chosen by heroId.
 */
package com.zenbevio;

import com.skill.Ability;
import com.skill.BaoTou;
import com.skill.FengKuangDanMu;
import com.skill.JianSu;
import com.skill.LiaoYuanJianYu;
import com.skill.RangZiDanFei;
import com.skill.ShanDian;
import com.skill.SkillHolder;
import com.skill.TunShiLingHun;
import com.skill.WuDiShaYuPao;
import com.util.Animation;
import com.util.AnimationEvent;
import com.util.Clip;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

/**
 * 敌方英雄，像小兵一样行动：向对方一侧走，发现敌人就靠近，进入射程就攻击，技能冷却好了就放，阵亡后在泉水复活
 */
public class HeroAI extends IComponent implements AnimationEvent, Health.HealthBack, GameAttribute.Anim {
	/**
	 * Fifteen seconds in milliseconds, reduced by Time.deltaTime each frame while dead.
	 */
	private static final long RESPAWN_TIME = 15 * 1000;

	private Hero hero;
	private HeroAnimtor heroAnimtor;
	private GameAttribute gameAttribute;
	private Health health;
	private SkillHolder holder;
	private Ability ability;
	private GameObject target;
	private Action action;
	private long respawnTime;

	@Override
	public void Start() {
		hero = getComponent(Hero.class);
		heroAnimtor = getComponent(HeroAnimtor.class);
		gameAttribute = getComponent(GameAttribute.class);
		health = getComponent(Health.class);
		gameAttribute.anim = this;
		gameAttribute.updateAttribute();
		health.healthBack = this;
		heroAnimtor.animation.setEvent(this);
		holder = AddComponent(new SkillHolder());
		switch (hero.heroId) {
		case 0:
			// Only the second skill of each pair is kept in ability for casting; the first is just
			// created with the holder.
			new JianSu(holder);
			ability = new LiaoYuanJianYu(holder);
			break;
		case 1:
			new BaoTou(holder);
			ability = new RangZiDanFei(holder);
			break;
		case 2:
			new ShanDian(holder);
			ability = new FengKuangDanMu(holder);
			break;
		default:
			new TunShiLingHun(holder);
			ability = new WuDiShaYuPao(holder);
			break;
		}
	}

	@Override
	public void Update() {
		if (action == Action.die) {
			respawnTime -= Time.deltaTime;
			if (respawnTime <= 0) {
				// Respawn heals fully, turns looping back on (die switched it off), and moves to
				// the fountain before going idle.
				health.onCure(health.maxHp);
				heroAnimtor.animation.setLoop(true);
				hero.reStartPosition();
				setAction(Action.ide);
			}
			return;
		}
		// 技能动作播完前不换动作
		if (action == Action.skill) {
			return;
		}
		// target can be null, and moveTo still gets it; its return value sets the facing.
		target = GameManager.Instance().findEnemy(gameObject, gameAttribute.atk_range + GameObject.SIGHT);
		hero.setAtkGo(target);
		if (target != null && GameManager.distance(gameObject, target) <= gameAttribute.atk_range) {
			face(target.position.x < position.x ? -1 : 1);
			// A ready skill (cooldown 0 or less) wins over a basic attack.
			setAction(ability.getCD() <= 0 ? Action.skill : Action.atk);
		} else {
			face(gameObject.moveTo(target));
			setAction(Action.move);
		}
	}

	private void face(int dir) {
		hero.dir = dir;
		heroAnimtor.animation.setTransform(dir == -1 ? Graphics.TRANS_MIRROR : 0);
	}

	private void setAction(Action action) {
		this.action = action;
		Animation animation = heroAnimtor.animation;
		animation.Paly(action.name());
		if (action == Action.die) {
			animation.setWaitTime(2000);
			animation.setLoop(false);
		}
	}

	/**
	 * atk 第 5 帧出手，skill 第 2 帧放技能
	 */
	@Override
	public void FrameBack(Clip clip, int id) {
		if (clip.getName().equals("atk")) {
			// The target is checked again at the release frame because it may have died during the
			// wind-up.
			if (id == 5 && target != null && target.getComponent(Health.class).hp > 0) {
				Damage damage = new Damage(gameObject, gameAttribute.atk, gameAttribute.crit);
				hero.shoot(target, damage);
				holder.atkCallBack(damage);
			}
		} else if (clip.getName().equals("skill") && id == 2) {
			holder.useSkill(ability, target);
		}
	}

	@Override
	public void Finish(Clip clip, int id) {
		if (clip.getName().equals("skill")) {
			setAction(Action.ide);
		}
	}

	@Override
	public void updateAtkSpeed(float atkTime) {
		Clip clip = heroAnimtor.animation.getClip("atk");
		// Spreads the attack time over the clip's frames, with a floor of 400 ms: 900 ms over 6
		// frames gives 150 ms each, and 300 ms is raised to 400, giving 66.
		clip.setTime((long) (Math.max(atkTime, 400) / clip.Size()));
	}

	@Override
	public void dieBack() {
		setAction(Action.die);
		respawnTime = RESPAWN_TIME;
		MesManager mesManager = GameManager.Instance().getGameView().getMesManager();
		MesManager.Mes mes = mesManager.new Mes();
		// Type 3 when the dying hero had more than one kill in a row, else 2. addDieTimes runs
		// afterwards because it resets that streak.
		mes.type = hero.getConKillTimes() > 1 ? 3 : 2;
		mesManager.addMes(mes);
		hero.addDieTimes(1);
	}
}
