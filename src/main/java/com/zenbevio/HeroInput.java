/*
 * Drives the player-controlled hero each frame: key presses set a movement direction or trigger
 * the skill, Update moves the hero or picks an attack target, and animation frame callbacks fire
 * the actual attacks and skill use. The action field holds a small state machine, and setAction
 * chooses which animation plays for it. Entering move clears the target, and the atk clip's hit
 * frame calls OnAtk, which launches a per-hero projectile whose callback applies damage. Health's
 * death callback switches to the die state and opens a DieEffect; its key-driven menu can pay for
 * a purchase or a revive that restores health and position through callback. Start must run before
 * input arrives, since it resolves the components, enemy hero and skills every other method uses.
 */
package com.zenbevio;

import com.audio.SoundManager;
import com.bean.Prop;
import com.data.GameInfo;
import com.garnobex.DamageEffect;
import com.garnobex.DieEffect;
import com.game.Screen;
import com.ralredor.ExitGame;
import com.skill.Ability;
import com.skill.BaoTou;
import com.skill.FengKuangDanMu;
import com.skill.JianSu;
import com.skill.LiaoYuanJianYu;
import com.skill.Passive;
import com.skill.RangZiDanFei;
import com.skill.ShanDian;
import com.skill.SkillHolder;
import com.skill.TunShiLingHun;
import com.skill.WuDiShaYuPao;
import com.util.AnimationEvent;
import com.util.Callback;
import com.util.Clip;
import com.util.Tip;
import com.view.GameView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Time;
import frame.ott.game.core.geom.RectBox;
import frame.ott.game.core.geom.Shape;
import frame.ott.game.core.geom.Vector2;
import frame.ott.game.core.OttSystem;

import java.util.List;

public class HeroInput extends IComponent implements IKey, AnimationEvent,
		Health.HealthBack, GameAttribute.Anim, DieEffect.RespawnBack, Hero.SkillPaint {

	/**
	 * Current movement direction, each -1, 0 or 1; KeyDown sets one axis and zeroes the other, and
	 * any KeyUp resets both, so the hero moves only while a key is held.
	 */
	public int dirX, dirY;
	public HeroAnimtor heroAnimtor;
	public ObjectCollision oc;

	public GameAttribute gameAttribute;
	private Health health;

	/**
	 * Unit currently being attacked; changed through setAtkTarge so Hero sees the same target.
	 */
	private GameObject atkTarget;
	Action action = Action.ide;

	// 不同英雄多少帧 才能攻击
	private int[] atkIds = { 5, 5, 5, 5 };
	/**
	 * Frame index within the atk clip at which the hit lands, taken from atkIds by hero id in
	 * Start.
	 */
	private int atkId;
	/**
	 * Counts down by Time.deltaTime every Update and is reset to atkTime on each hit; a new target
	 * search from idle waits until it reaches 0 or below.
	 */
	private float atkCD;
	/**
	 * Duration of one attack cycle as clamped by updateAtkSpeed, at least 400.
	 */
	private float atkTime;

	private SkillHolder holder;
	private Ability ability;
	private Passive passive;

	private Health e_health;
	private Hero e_hero;

	private DieEffect dieEffect;

	private Hero m_hero;

	@Override
	public void Start() {
		Screen.lockGameObject(gameObject);
		GameView.heroInput = HeroInput.this;
		heroAnimtor = getComponent(HeroAnimtor.class);
		oc = getComponent(ObjectCollision.class);
		gameAttribute = getComponent(GameAttribute.class);
		gameAttribute.anim = this;
		gameAttribute.updateAttribute();

		health = getComponent(Health.class);
		health.healthBack = this;
		heroAnimtor.animation.setEvent(this);
		// heroId is read by initSkill and the atkIds lookup below, so the Hero component must be
		// fetched first; atkIds holds entries for ids 0 to 3.
		m_hero = getComponent(Hero.class);
		// The opposing hero and its Health are cached here because updateAtkTarget checks them
		// first on every search.
		e_hero = GameManager.Instance().getHeroByTag(Tag(), false);
		e_health = e_hero.getComponent(Health.class);

		initSkill();

		m_hero.skillPaint = this;

		atkId = atkIds[m_hero.heroId];
		m_hero.dir = 1;
	}

	private void initSkill() {
		holder = gameObject.AddComponent(new SkillHolder());
		// Each hero id 0 to 3 gets one passive and one active skill sharing the same SkillHolder;
		// any other id leaves both null, which draw tolerates.
		switch (m_hero.heroId) {
		case 0:
			passive = new JianSu(holder);
			passive.initPaint();
			ability = new LiaoYuanJianYu(holder);
			ability.initPaint();
			break;

		case 1:
			passive = new BaoTou(holder);
			passive.initPaint();
			ability = new RangZiDanFei(holder);
			ability.initPaint();
			break;

		case 2:
			passive = new ShanDian(holder);
			passive.initPaint();
			ability = new FengKuangDanMu(holder);
			ability.initPaint();
			break;

		case 3:
			passive = new TunShiLingHun(holder);
			passive.initPaint();
			ability = new WuDiShaYuPao(holder);
			ability.initPaint();
			break;
		}
	}

	@Override
	public void KeyDown(int KeyValue) {
		// Input is ignored while dead; KeyUp handles the death menu instead.
		if(health.hp > 0){
			switch (KeyValue) {
			case OttSystem.KEY_UP:// 上
				dirY = -1;
				dirX = 0;
				break;
	
			case OttSystem.KEY_DOWN:// 下
				dirY = 1;
				dirX = 0;
				break;
	
			case OttSystem.KEY_LEFT:// 左
				dirX = -1;
				dirY = 0;
				// Facing is stored in Hero.dir and the animation is mirrored so the sprite faces
				// left.
				m_hero.dir = -1;
				// 镜像
				this.heroAnimtor.animation.setTransform(Graphics.TRANS_MIRROR);
				break;
	
			case OttSystem.KEY_RIGHT:// 右
				dirX = 1;
				dirY = 0;
				m_hero.dir = 1;
				this.heroAnimtor.animation.setTransform(0);
				break;
	
			case OttSystem.KEY_OK:// 技能1
				if (holder != null) {
					// The skill clip starts only when the ability's cooldown has run out; the
					// skill itself is applied later, on frame 2 of that clip in FrameBack.
					if(ability.getCD() <= 0){
						setAction(Action.skill);
					}
				}
	
				break;
			}
		}
	}

	@Override
	public void KeyUp(int KeyValue) {
		// Releasing any key, alive or dead, stops movement.
		dirX = 0;
		dirY = 0;
		if(health.hp <= 0){
			switch (KeyValue) {
			case OttSystem.KEY_LEFT:
				// Left and right pick menu option 0 or 1 on the death screen.
				dieEffect.setSelectId(0);
				break;
			case OttSystem.KEY_RIGHT:
				dieEffect.setSelectId(1);
				break;
				
			case OttSystem.KEY_OK:
				
				// Option 0 offers a purchase when the death effect allows it; otherwise selectId
				// is switched to 1 and execution continues into the revive branch below.
				if (dieEffect.selectId == 0) {
					
					if(dieEffect.isBuyEquit){
						
						Callback callback = new Callback() {
							
							@Override
							public void callback() {
								DieEffect.isShow = true;
								
								m_hero.addGold(m_hero.getCostgold());
								dieEffect.setEquitId(m_hero);
								Tip.send("购买成功！");
							}
							
						};
						
						// On successful payment for this prop, the callback grants gold equal to
						// the hero's getCostgold and refreshes the equipment shown by the death
						// effect; the break skips the revive branch.
						Prop prop = GameInfo.PROPS[26];
						
						if(GameInfo.pay(prop, callback)){
							SoundManager.Instance().play("audio/buy_succes.wav");
						}

						break;
						
					}
					dieEffect.selectId = 1;
				}
				
				if(dieEffect.selectId == 1){
					if(dieEffect != null){
					
						Callback callback= new Callback() {
							
							@Override
							public void callback() {
								// Revive: the death effect is told to resurge and dropped, then a
								// StartAttribute component is added the first time or restarted
								// with reTime on later revives.
								dieEffect.resurgence();
								dieEffect = null;

								if (m_hero.startAttribute == null) {
									StartAttribute startAttribute = new StartAttribute(gameAttribute,health);
									m_hero.startAttribute = startAttribute;
									HeroInput.this.AddComponent(startAttribute);
								} else {
									m_hero.startAttribute.reTime();
								}
							}
							
						};
						
						Prop prop = GameInfo.PROPS[21];
						
						GameInfo.pay(prop, callback);
					}
				}
				break;
				
			default:
				break;
			}
		}else{
			// While alive, BACK, DEL and ESCAPE open the exit dialog.
			switch (KeyValue) {
			case OttSystem.KEY_BACK:
			case OttSystem.KEY_DEL:
			case OttSystem.KEY_ESCAPE:
				ExitGame exitGame = new ExitGame();
				GameManager.Instance().getGameView().addPopping(exitGame);
				break;
			}
			
		}
	}

	@Override
	public void Update() {
		// The cooldown runs down in every state, including atk and die.
		atkCD -= Time.deltaTime;
		switch (action) {
		// In idle, movement wins; with no direction, a target is searched only once the cooldown
		// has expired.
		case ide:
			if (dirX != 0 || dirY != 0) {
				Move();
			} else {
				if (atkCD <= 0) {
					updateAtkTarget();
				}
			}
			break;

		case move:
			// Releasing the keys returns to idle, and the target search then runs at once here
			// without the cooldown check.
			if (dirX == 0 && dirY == 0) {
				setAction(Action.ide);
			}
			if (dirX != 0 || dirY != 0) {
				Move();
			} else {
				updateAtkTarget();
			}

			break;
		case atk:
			// Moving during an attack calls Move, which switches to move and so drops the target.
			if (dirX != 0 || dirY != 0) {
				Move();
			}
			break;
		}
	}

	private void Move() {
		// Per-frame step scaled by the move percentage and frame time in integer arithmetic, e.g.
		// move_speed 300, move_percent 20, deltaTime 40 gives 300*120*40/200000 = 7 after
		// truncating 7.2.
		long move_speed = (gameAttribute.move_speed * (gameAttribute.move_percent + 100)
				* Time.deltaTime) / (100 * 2000);

		oc.isShowBound = true;
		RectBox box = gameObject.collision.getCollide();
		// Movement is refused when going up with the top edge under 230, down with the bottom edge
		// over 650, or left with the left edge under 50; no rightward limit is checked here.
		if (!(dirY == -1 && box.getMinY() < 230)
				&& !(dirY == 1 && box.getMaxY() > 650) 
				&& !(dirX == -1 && box.getMinX() < 50)) {
			// A probe strip move_speed thick is placed just beyond the current box in the
			// direction of travel; a vertical direction would replace a horizontal one, though
			// KeyDown never sets both.
			RectBox n_box = new RectBox();

			if (dirX == 1) {
				n_box.setBounds(box.getMaxX(), box.getY(), move_speed,
						box.height);
			} else if (dirX == -1) {
				n_box.setBounds(box.getX() - move_speed, box.y, move_speed,
						box.height);
			}

			if (dirY == 1) {
				n_box.setBounds(box.getX(), box.getMaxY(), box.width,
						move_speed);
			} else if (dirY == -1) {
				n_box.setBounds(box.getX(), box.getY() - move_speed, box.width,
						move_speed);
			}

			Headquarter[] headquarters = GameManager.Instance().headquarters;

			// If the probe touches any headquarters' box the step is abandoned, so the hero stops
			// short of it without changing action.
			for (int i = 0, len = headquarters.length; i < len; i++) {
				RectBox f_box = headquarters[i].gameObject.collision.getCollide();
					if (collidesWith(n_box, f_box)) {
						return;
					}
			}

			position.move(dirX * move_speed, dirY * move_speed);

			oc.updatePosition();

			setAction(Action.move);
		}
	}

	/**
	 * Bounds test with inclusive edges, so boxes that merely touch count as colliding.
	 */
	public boolean collidesWith(RectBox a, RectBox b) {
		return a.getMaxX() >= b.getX() && a.getX() <= b.getMaxX() && a.getMaxY() >= b.getY()
				&& a.getY() <= b.getMaxY();
	}

	private void updateAtkTarget() {
		Shape collide = oc.getCollide();
		float dis = -1;
		// Distances are compared squared, e.g. atk_range 300 gives 90000.
		float rangeSquared = gameAttribute.atk_range * gameAttribute.atk_range;
		// The living enemy hero in range takes priority, measured between positions; otherwise the
		// nearest living unit with another tag and a collision box, measured between box centres,
		// is chosen.
		if (e_health.hp > 0
				&& (position.distanceSquared(e_hero.position) < rangeSquared)) {
			setAtkTarge(e_hero.gameObject);
			setAtkTarget();
		} else {
			List<GameObject> list = gameObject.getGameObjectsByTag(Tag(), false);

			for (int i = 0; i < list.size(); i++) {
				GameObject go = list.get(i);
				if (go.Tag() != Tag()) {
					Health health = go.getComponent(Health.class);
					if (health != null && health.hp > 0 && go.collision != null) {
						Vector2 center01 = center(collide);
						Vector2 center02 = center(go.collision.getCollide());
						float newDis = center01.distanceSquared(center02);
						// dis of -1 marks that no candidate has been accepted yet; e.g. squared
						// distances 40000 then 10000, both under 90000, leave the second one as
						// target.
						if ((dis == -1 || newDis < dis)) {
							if (newDis < rangeSquared) {
								dis = newDis;
								setAtkTarge(go);
							}
						}
					}
				}
			}

			// If no candidate qualified, atkTarget keeps its earlier value, and setAtkTarget
			// enters atk only when that is non-null.
			setAtkTarget();
		}
	}

	private Vector2 center(Shape shape) {
		return new Vector2(shape.getCenterX(), shape.getCenterY());
	}

	private void setAtkTarget() {
		if (atkTarget != null) {
			// Face the target: left uses the mirrored transform, right the normal 0.
			int dir = atkTarget.position.x < position.x ? -1 : 1;
			heroAnimtor.animation.setTransform(dir == -1 ? Graphics.TRANS_MIRROR : 0);
			m_hero.dir = dir;
			setAction(Action.atk);
		}
	}

	@Override
	public void dieBack() {
		// Repeat calls while already dead do nothing, so one DieEffect and one death count are
		// added per death.
		if (action != Action.die) {
			dieEffect = new DieEffect();
			dieEffect.setEquitId(m_hero);
			dieEffect.back = HeroInput.this;
			GameManager.Instance().addDie(dieEffect);

			setAction(Action.die);
			
			MesManager mesManager = GameManager.Instance().getGameView().getMesManager();
			
			MesManager.Mes mes = mesManager.new Mes();
			
			// The message type is 1 when the hero's consecutive kill count exceeds 1, otherwise 0.
			if (m_hero.getConKillTimes() > 1) {
				mes.type = 1;
			}else{
				mes.type = 0;
			}
			
			mesManager.addMes(mes);
			
			m_hero.addDieTimes(1);
			
		}
	}

	@Override
	public void Finish(Clip clip, int id) {
		// The idle clip is replayed on finish; die does nothing here because revival comes through
		// callback.
		if (clip.getName().equals("ide")) {
			setAction(Action.ide);
		} else if (clip.getName().equals("move")) {
			if (dirX == 0 && dirY == 0) {
				setAction(Action.ide);
			}

		} else if (clip.getName().equals("skill")) {
			setAction(Action.ide);
		} else if ((clip.getName().equals("die"))) {

		}
	}

	private void OnAtk() {

		final Damage damage = new Damage(gameObject, gameAttribute.atk,
				gameAttribute.crit);

		// The damage is fixed now but applied to the target's Health only when the projectile
		// invokes this callback.
		final Health targetHealth = atkTarget.getComponent(Health.class);
		Callback callback = new Callback() {
			@Override
			public void callback() {
				targetHealth.onDamage(damage);
			}
		};

		// Hero id picks the projectile class and sound; id 0 goes through addBullet, the others
		// through addThreeD.
		if (m_hero.heroId == 0) {
			HY_Bullet bullet = new HY_Bullet(m_hero.skinId, damage);
			bullet.setGameObject(atkTarget);
			GameManager.Instance().addBullet(bullet);
			bullet.effect = new DamageEffect(damage);
			bullet.callback = callback;
			SoundManager.Instance().play("audio/houyi_atk.wav");

		} else if (m_hero.heroId == 1) {
			SSX_Bullet_Go ssx_bullet = new SSX_Bullet_Go(m_hero.skinId, damage);
			ssx_bullet.setGameObject(atkTarget);
			GameManager.Instance().addThreeD(ssx_bullet);
			ssx_bullet.callback = callback;
			ssx_bullet.effect = new DamageEffect(damage);
			SoundManager.Instance().play("audio/sunshangxiang_atk.wav");
		} else if (m_hero.heroId == 2) {

			LBei_Bullet_Go lbei_bullet = new LBei_Bullet_Go(m_hero.skinId, damage);
			lbei_bullet.setGameObject(atkTarget);
			GameManager.Instance().addThreeD(lbei_bullet);
			lbei_bullet.effect = new DamageEffect(damage);
			lbei_bullet.callback = callback;
			SoundManager.Instance().play("audio/liubei_atk.wav");

		} else if (m_hero.heroId == 3) {
			LB_Bullet_Go lb_bullet = new LB_Bullet_Go(m_hero.skinId, damage);
			lb_bullet.setGameObject(atkTarget);
			GameManager.Instance().addThreeD(lb_bullet);
			lb_bullet.callback = callback;
			lb_bullet.effect = new DamageEffect(damage);
			SoundManager.Instance().play("audio/luban_atk.wav");
		}

		// The skill holder receives every hit's damage, letting on-hit passives react.
		if (holder != null) {
			holder.atkCallBack(damage);
		}

		// These checks run right after launch, before the callback applies this damage; a dead or
		// out-of-range target is dropped so the next search picks a new one.
		if (targetHealth.hp <= 0) {
			setAtkTarge(null);
		} else {
			float newSqrDis = position.distanceSquared(targetHealth.position);
			float sqrRange = gameAttribute.atk_range * gameAttribute.atk_range;
			if (newSqrDis > sqrRange) {
				setAtkTarge(null);
			}
		}

	}

	/**
	 * Keeps the target here and on Hero in step.
	 */
	private void setAtkTarge(GameObject atkTarget) {
		this.atkTarget = atkTarget;
		m_hero.atkGo = atkTarget;
		m_hero.setAtkGo(atkTarget);
	}

	@Override
	public void updateAtkSpeed(float atkTime) {
		Clip clip = heroAnimtor.animation.getClip("atk");
		// Attack time is clamped to at least 400 and spread evenly over the clip's frames, e.g.
		// 1000 over 10 frames gives 100 per frame, while 300 becomes 400 and 40 per frame.
		this.atkTime = Math.max(atkTime, 400);
		clip.setTime((long) (this.atkTime / clip.Size()));
	}

	/**
	 * Latch making the hit fire once per pass of the atk clip: set when the hit frame fires,
	 * cleared on any earlier frame when the clip loops.
	 */
	boolean isAtk = false;

	@Override
	public void FrameBack(Clip clip, int id) {
		if (clip.getName().equals("atk")) {

			if (id < atkId) {
				isAtk = false;
			}

			if (id >= atkId && isAtk == false) {
				// Restarting the cooldown here makes the next idle target search wait a full
				// attack time.
				atkCD = atkTime;
				isAtk = true;
				OnAtk();
				
				// With no target left after the hit, the hero leaves atk for move or idle
				// depending on the held direction.
				if (atkTarget == null) {
					if (dirX == 0 && dirY == 0) {
						setAction(Action.ide);
					} else {
						setAction(Action.move);
					}
				}
			}
		} else if (clip.getName().equals("skill")) {
			// Frame 2 of the skill clip applies the ability to whatever target is current,
			// possibly null.
			if (id == 2) {
				holder.useSkill(ability, atkTarget);

			}
		}
	}

	private void setAction(Action action) {
		this.action = action;
		switch (action) {
		case ide:
			heroAnimtor.animation.Paly("ide");
			break;

		case move:
			// Entering move always drops the attack target.
			setAtkTarge(null);
			heroAnimtor.animation.Paly("move");
			break;

		case die:
			heroAnimtor.animation.Paly("die");
			// Die plays once without looping after a 2000 wait; callback restores looping on
			// respawn.
			heroAnimtor.animation.setWaitTime(2000);
			heroAnimtor.animation.setLoop(false);
			break;

		case atk:
			heroAnimtor.animation.Paly("atk");
			break;

		case skill:
			heroAnimtor.animation.Paly("skill");
			break;
		}
	}

	@Override
	public void callback() {
		// Respawn: full heal, looping back on after the die clip, idle state, start position and
		// no target.
		health.onCure(health.maxHp);
		heroAnimtor.animation.setLoop(true);
		setAction(Action.ide);
		m_hero.reStartPosition();
		setAtkTarge(null);
		
	}

	@Override
	public void draw(Graphics g) {
		if (ability != null) {
			ability.paint(g);
		}
		if (passive != null) {
			passive.paint(g);
		}
	}

	public void setStartAttribute() {
		// Components are fetched lazily so this works even if Start has not run yet.
		if (m_hero == null) {
			m_hero = getComponent(Hero.class);
		}
		
		if (gameAttribute == null) {
			gameAttribute = getComponent(GameAttribute.class);
		}
		
		if (health == null) {
			health = getComponent(Health.class);
		}
		
		// The first call adds a StartAttribute; later calls only restart it with reTime.
		if (m_hero.startAttribute == null) {
			StartAttribute startAttribute = new StartAttribute(gameAttribute,health);
			m_hero.startAttribute = startAttribute;
			AddComponent(startAttribute);
		} else {
			m_hero.startAttribute.reTime();
		}
	}

	public void startStatuse() {
		
		// Consumes one of the player's stored start bonuses, only when the hero does not already
		// have a StartAttribute.
		if(GameInfo.player.startStatuse > 0){
			
			if(m_hero.startAttribute == null){
				StartAttribute startAttribute = new StartAttribute(gameAttribute,health);
				GameInfo.player.startStatuse -= 1;
				m_hero.startAttribute = startAttribute;
				AddComponent(startAttribute);
			}
		}
	}
	
	public Ability getAbility() {
		return ability;
	}
	
}
