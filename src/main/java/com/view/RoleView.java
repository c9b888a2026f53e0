/*
 * Runs the hero and skin selection screen, with a hero card, stats, skills, skins and a bottom
 * button bar, driven by remote-key input. KeyUp moves a two-row cursor: row 0 is the skin card,
 * where the column is the skin, and row 1 is the button bar, where columns 0..3 are previous,
 * start, equip and next. Moving the cursor goes through changeRow or changeColumn into
 * setSelectId, and OK goes to fire. The fields heroId and skinId decide what paint draws, so every
 * hero change reloads the skill and skin images, the idle animation and the inscription bonus.
 * Unlocking a skin and refilling strength open a payment popup or call GameInfo.pay, and their
 * callbacks write the ownership flags in GameInfo.
 */
package com.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.audio.AudioManage;
import com.audio.SoundManager;
import com.bean.EquitBean;
import com.bean.HeroAttribute;
import com.bean.Player;
import com.bean.Prop;
import com.data.GameInfo;
import com.garnobex.HeathEffect;
import com.object.Mask;
import com.object.StandEffect;
import com.object.Stone;
import com.ralredor.Equit;
import com.ralredor.NewPay;
import com.ralredor.Pay;
import com.util.Animation;
import com.util.Callback;
import com.util.ImgText;
import com.util.Pointer;
import com.util.ServerTime;
import com.util.Tip;

import frame.ott.dao.IOttScene;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

public class RoleView extends IOttScene implements IKey{
	private Image lock;
	private ImgText imgText;
	/**
	 * One arrow image per hero, drawn beside the buttons for the neighbouring heroes.
	 */
	private Image[] arrows = new Image[4];
	private Image[] bars = new Image[2];
	
	private Image[] skillIcons  = new Image[2];
	private Image[] skillTips   = new Image[2];
	private Image[] skins = new Image[3];
	private Image[] nameImgs;
	
	
	/**
	 * heroId indexes heroNames (0..3) and skinId picks one of three skins; row and column give the
	 * cursor position described above.
	 */
	private int heroId,skinId,row,column;
	
	private Player  player;
	private Animation animation;
	private HeathEffect heathEffect;
	/**
	 * The order here fixes each heroId and the asset folder names it loads from.
	 */
	private String[] heroNames = {"houyi","sunshangxiang","liubei","luban"};
	
	/**
	 * Pointer rectangles as {x, y, w, h}: entry 0 is the skin card and entries 1..4 belong to the
	 * bottom-row columns 0..3, which setSelectId reaches through column+1.
	 */
	private int[][] btnXY = {
			{932,226,205,263},{60,629,256,79},{365,629,256,79},{670,629,256,79},{970,629,256,79},
	};
	
	/**
	 * Highest valid column for each row: skins 0..2 in row 0 and buttons 0..3 in row 1.
	 */
	int[] maxCols = {2,3};
	Rect src = new Rect();
	Rect dst = new Rect();
	
	/**
	 * Top-left corner of the scaled idle animation, indexed as [heroId][skinId].
	 */
	int[][][] animXY = {
			{{380,100},{415,155},{415,175}},
			{{375,210},{350,100},{360,185}},
			{{370,165},{370,165},{370,165}},
			{{385,230},{385,230},{385,230}},
	};
	private Image fontBar;
	private Image[] stars = new Image[2];
	private String curAudioName=null;
	private HeroAttribute heroAttribute;
	private EquitBean inscriptionBean;
	
	@Override
	public void LoadLocal() {
		// 4 heroes times 3 skins; paint reads the name image at heroId*3+skinId.
		nameImgs = new Image[12];
		
		add(new OttSprite("assets/choose/bg.png"));
		player = GameInfo.player;
		
		addStone(1,289,206,0);
		addStone(2,673,350,0);
		addStone(3,333,57,0);
		addStone(4,439,19,18);
		addStone(5,510,74,-12);
		
		
		add(new OttSprite("assets/choose/showcase.png",0,428));
		add(new StandEffect(388,454,0));
		
		add(new OttSprite("assets/choose/hero/attribute.png",34,81));
		add(new OttSprite("assets/choose/hero/career.png",34,400));
		add(new OttSprite("assets/main/health.png",72,5));
		add(new OttSprite("assets/choose/hero/box/active.png",1032,81));
		add(new OttSprite("assets/choose/hero/box/passive.png",795,81));
		Mask mask = new Mask(OttSystem.WIDTH, 107, 0);
		mask.setPosition(0, 613);
		add(mask);
		int i=0;
		for(i=0;i<arrows.length;i++){
			arrows[i] = Image.createImage("assets/choose/arrows/"+(i+1)+".png");
		}
		
		add(new OttSprite("assets/choose/button/start.png",365,629));
		add(new OttSprite("assets/choose/button/equit.png",670,629));
		
		
		imgText = new ImgText(Image.createImage("assets/choose/num/1.png"), "0123456789");
		
		bars[0] = Image.createImage("assets/choose/hero/bar/1.png");
		bars[1] = Image.createImage("assets/choose/hero/bar/2.png");
		
		
		for(i=0;i<nameImgs.length;i++){
			// i/3 gives the hero and i%3+1 gives the skin file, so i=7 loads the second hero's
			// name/2.png.
			nameImgs[i] = Image.createImage("assets/choose/hero/"+heroNames[i/3]+"/name/"+(i%3+1)+".png");
		}
		
		for(i=0;i<stars.length;i++){
			stars[i] = Image.createImage("assets/choose/star/"+i+".png");
		}
		
		fontBar = Image.createImage("assets/gold_bar.png");
		lock = Image.createImage("assets/popping/prop/lock.png");
		
		// Sets heroAttribute, which drawRole reads. The animation must exist before setSelectId,
		// because row 0 reloads the animation there.
		updateSkill();
		animation = new Animation();
		setAnimation();
		
		setSelectId(row, column);
		// reBack also fills inscriptionBean, which drawRole needs on the first paint.
		reBack();
		AudioManage.Instance().play("audio/bgm_putong.wav", true);
		super.LoadLocal();
	}
	@Override
	public void End() {
		
		int unLockNum = 0;
		// Counts heroes 1..3 whose first skin flag is still 0, meaning not owned. Hero 0 is
		// skipped.
		for(int i=1;i<GameInfo.heroAttributes.length;i++){
			if(GameInfo.heroAttributes[i].getSkinIds()[0] == 0){
				unLockNum ++;
			}
		}
		
		if(unLockNum > 0){
			// pick a random hero (1..3), then step forward to the first one still locked
			int heroId = MathUtils.random(1,3);
			// Stops because at least one of heroes 1..3 is known to be locked. For example, a roll
			// of 2 with hero 2 owned and hero 3 locked stops at 3, and from 3 it wraps to 1.
			while(GameInfo.heroAttributes[heroId].getSkinIds()[0] == 1){
				if(heroId > 2){
					heroId = 1;
				}else{
					heroId++;
				}
			}
			
			final int heroId1 = heroId;
			final HeroAttribute[] attributes = GameInfo.heroAttributes;
			Callback callback = new Callback() {
				
				@Override
				public void callback() {
					// Buying this offer sets every skin flag of the chosen hero to 1.
					for(int i=0;i<attributes[heroId1].getSkinIds().length;i++){
						attributes[heroId1].getSkinIds()[i] = 1;
					}
					Tip.send("购买成功！");
				}
			};
			
			Prop prop = GameInfo.PROPS[24];
			
			NewPay newPay = new NewPay(prop);
			newPay.setCallback(callback);
			newPay.setHeroId(heroId);
			addPopping(newPay);
		}
	}
	private void addStone(int id,int x, int y, int speed) {
		Stone stone = new Stone("assets/choose/stone/"+id+".png", x, y, 0);
		stone.setRoatSpeed(speed);
		add(stone);
		
	}
	@Override
	public void reBack() {
		
		setSelectId(row, column);
		Pointer.Instance().enabled = true;
		calInscription();
		
		
	}
	
	@Override
	public void KeyUp(int KeyValue) {
		
		switch (KeyValue) {
		case OttSystem.KEY_BACK:
		case OttSystem.KEY_DEL:
		case OttSystem.KEY_ESCAPE:
			LoadScene(new LoadView(new MainView()));
			break;
		case OttSystem.KEY_UP:
			changeRow(0);
			break;
		case OttSystem.KEY_DOWN:
			changeRow(1);
			break;
		case OttSystem.KEY_LEFT:
			changeColumn(column-1);
			break;
		case OttSystem.KEY_RIGHT:
			changeColumn(column+1);
			break;
		case OttSystem.KEY_OK:
			fire();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The branch is chosen by the field this.row, not by the parameter. In row 0 the column
	 * becomes the skin, so moving the cursor there switches skins and reloads the card images and
	 * the animation.
	 */
	void setSelectId(int row,int column){
		
		if(this.row == 0){
			setPointerPosition(btnXY[0]);
			skinId = column;
			updateSkin();
			setAnimation();
		}else{
			setPointerPosition(btnXY[column+1]);
		}
	}
	
	void changeRow(int row){
		if(this.row != row){
			this.row = row;
			// Entering row 0 puts the cursor back on the current skin. Entering row 1 always lands
			// on column 3, the next-hero button.
			if(this.row == 0){
				this.column = skinId;
			}else{
				this.column = 3;
			}
			setSelectId(this.row,this.column);
			SoundManager.Instance().play("audio/btn_change.wav");
		}
	}
	
	
	void changeColumn(int column){
		
		if(this.column != column){
			
			// Row 0 wraps, so left from skin 0 goes to skin 2 and right from 2 goes to 0. In row
			// 1, stepping past an edge keeps the cursor on the end button and switches hero
			// instead; for example, LEFT at column 0 calls previousHero. Only a move inside the
			// range plays the change sound.
			if(column<0){
				if(this.row == 0){
					this.column =2;
					setSelectId(this.row,this.column);
				}
				if(this.row == 1){
					this.column =0;
					previousHero();
				}
			}else if(column>maxCols[this.row]){
				if(this.row == 0){
					this.column =0;
					setSelectId(this.row,this.column);
				}
				if(this.row == 1){
					this.column = maxCols[this.row];
					nextHero();
				}
				
			}else{
				this.column = column;
				setSelectId(this.row,this.column);
				SoundManager.Instance().play("audio/btn_change.wav");
			}
			
		}
	}
	
	void setPointerPosition(int[] position){
		Pointer.Instance().set(position[0], position[1], position[2], position[3]);
	}
	private void setAnimation() {
		Image[] idles = new Image[5];
		for (int i = 0; i < idles.length; i++) {
			// Loads five idle frames for the current hero and skin from its "ide" folder.
			idles[i] = Image.createImage("assets/animation/hero/"+heroNames[heroId]+"/"+(skinId+1)+"/ide/"+(i+1)+".png");
		}
		int w = idles[0].getWidth(),h=idles[0].getHeight();
		src.set(0, 0, w, h);
		// Draws at 1.5 times the frame size, so a 200x300 frame fills a 300x450 box at animXY.
		int sW = w*3/2,sH=h*3/2;
		int x = animXY[heroId][skinId][0],y=animXY[heroId][skinId][1];
		dst.set(x,y, x+sW,y+sH);
		animation.put("ide", 100L, idles);
		animation.PalyClip("ide");
	}
	
	void updateSkill(){
		heroAttribute = GameInfo.heroAttributes[heroId];
		for (int i = 0; i < 2; i++) {
			String fix = "assets/choose/hero/"+heroNames[heroId]+"/skill/"+(i+1);
			skillIcons[i] = Image.createImage(fix+"/icon.png");
			skillTips[i]  = Image.createImage(fix+"/tip.png");
		}
		
		updateSkin();
		
	}
	
	/**
	 * Depends only on heroId and always loads all three skin cards, so drawSkin can show the skins
	 * on both sides.
	 */
	private void updateSkin() {
		for (int i = 0; i < skins.length; i++) {
			String fix = "assets/choose/hero/"+heroNames[heroId]+"/skin/"+(i+1);
			skins[i] = Image.createImage(fix+".png");
		}
	}
	
	private void fire(){
		// On the skin card, OK tries to unlock the shown skin, and UnLockHero only reports when it
		// is already owned.
		if(row == 0){
			HeroAttribute heroAttribute = GameInfo.heroAttributes[heroId];

			final int[] skinIds = heroAttribute.getSkinIds();
			UnLockHero(skinIds);
			
		}else{
			switch (column) {
			case 0:
				previousHero();
				break;
			case 1:
				HeroAttribute heroAttribute = GameInfo.heroAttributes[heroId];
				
				// Start first needs the shown skin to be owned. A player with a monthly pass then
				// starts at once; any other player spends one strength.
				if(heroAttribute.IsLock(skinId)){
					final int[] skinIds = GameInfo.heroAttributes[heroId].getSkinIds();
					UnLockHero(skinIds);
				}else{
					final Player player = GameInfo.player;
					
					if(player.isMonth()){
						StartGame();
					}else{
						
						if(player.Strength > 0){
							// When strength is at its maximum, the current time is written to
							// player.lastTime before a point is spent.
							if(player.Strength >=GameInfo.MAX_STRENGTH){
								player.lastTime = System.currentTimeMillis();
							}
							// Created only once. It flies from the strength label to the start
							// button, and its callback takes one strength and then starts the
							// game, so the cost is paid when the effect ends.
							if(heathEffect ==null){
								heathEffect = new HeathEffect();
								heathEffect.setStart(140, 35);
								heathEffect.setEnd(641, 669);
								heathEffect.setCallback(new Callback() {
									
									@Override
									public void callback() {
										player.Strength --;
										StartGame();
									}
								});
							}
						}else{
							
							// With no strength left, the player is offered PROPS[17], whose
							// callback sets the monthly time on the player.
							final Prop prop = GameInfo.PROPS[17];
							Callback callback = new Callback() {
								
								@Override
								public void callback() {
									player.setMonthlyTime(ServerTime.currTime());
								}
							};
							
							if(GameInfo.IsOpenMyPayBox){
								Pay pay = new Pay(prop);
								pay.setCallback(callback);
								addPopping(pay);
							}else{
								GameInfo.pay(prop, callback);
							}
						}
						
					}
					
					
				}
				break;
			case 2:
				addPopping(new Equit(heroId));
				break;
			case 3:
				nextHero();
				break;

			default:
				break;
			}
			
		}
	}
	
	private void StartGame() {
		// Stores the chosen hero and skin on the shared player before the game scene loads. The
		// pointer is turned off here and turned back on in reBack.
		GameInfo.player.heroId = heroId;
		GameInfo.player.skinId = skinId;
		SoundManager.Instance().play("audio/game_start.wav");
		LoadScene(new LoadView(new GameView()));
		Pointer.Instance().enabled=false;
	}
	private void nextHero() {
		// Wraps 3 back to 0, and previousHero wraps 0 to 3. Both reset the skin to 0 but keep the
		// cursor row and column.
		heroId = heroId>2?0:heroId+1;
		skinId = 0;
		updateSkill();
		setAnimation();
		playHeroAudio();
		calInscription();
	}
	private void previousHero() {
		heroId = heroId<=0?3:heroId-1;
		skinId = 0;
		updateSkill();
		setAnimation();
		calInscription();
		playHeroAudio();
	}
	private void playHeroAudio() {
		// Pauses the previous hero's voice line so two lines never overlap. Hero 1's file is an
		// mp3 and the rest are wav.
		if (curAudioName!=null) {
			SoundManager.Instance().pause(curAudioName);
		}
		String audioName = "";
		if (heroId==1) {
			audioName = "audio/"+heroNames[heroId]+"_say.mp3";
		}else {
			audioName = "audio/"+heroNames[heroId]+"_say.wav";
		}
		curAudioName = audioName;
		SoundManager.Instance().play(audioName);
	}
	
	private void UnLockHero(final int[] skinIds) {
		if(skinIds[skinId] == 0){
			// Skin prices start at PROPS[4] with three per hero, so hero 2 skin 1 uses PROPS[11].
			final Prop prop = GameInfo.PROPS[heroId*3+skinId+4];
			Callback callback = new Callback() {
				
				@Override
				public void callback() {
					// skinId is read when the callback runs, not when the offer was made. The
					// write goes into the hero's own flag array.
					skinIds[skinId] = 1;
					Tip.send(prop.getName()+"解锁");
				}
			};
			if(GameInfo.IsOpenMyPayBox){
				Pay pay = new Pay(prop);
				pay.setCallback(callback);
				addPopping(pay);
			}else{
				GameInfo.pay(prop, callback);
			}
		}else{
			Tip.send("已解锁");
		}
	}
	
	@Override
	public void Update() {
		animation.Update();
		// heathEffect stays null until the first paid start, so both Update and paint check for
		// null.
		if(heathEffect !=null){
			heathEffect.Update();
		}
	}

	@Override
	public void paint(Graphics g) {
		
		drawRole(g);
		drawCareerAnchor(g);
		drawSkill(g);
		
		g.drawImage(nameImgs[heroId*3+skinId], 434, 540, 20);
		
		// The left arrow shows the previous hero's image and the right arrow the next one's,
		// wrapping at both ends the same way nextHero and previousHero do.
		g.drawImage(arrows[heroId<=0?arrows.length-1:heroId-1], 60, 629, 20);
		g.drawImage(arrows[heroId>=arrows.length-1?0:heroId+1], 970, 629, 20);
		
		
		g.setColor(255, 255, 255);
		g.setFont(25);
		g.drawString("体力:"+player.Strength, 140, 35, 20);
		
		
		animation.paint(g,src,dst);
		
		// Drawn last so the flying effect sits above everything else.
		if(heathEffect !=null){
			heathEffect.paint(g);
		}
		
	}
	private void drawRole(Graphics g) {
		
		
		// Stat rows are 37 pixels apart, starting at y=146.
		int x = 120,y=146;
		
		String strHp = String.valueOf(heroAttribute.getHp());
		String strAtk = String.valueOf(heroAttribute.getAtk());
		String strDef = String.valueOf(heroAttribute.getDef());
		// Fractional stats are scaled by 100 and truncated, so a value of 0.85 is shown as 85.
		String strChilling = String.valueOf((int)(heroAttribute.getChilling()*100));
		String strCrit = String.valueOf(heroAttribute.getCrit());
		String strAtkSpeed = String.valueOf((int)(heroAttribute.getAtk_speed()*100));
		String strMoveSpeed = String.valueOf(heroAttribute.getMove_speed());
		
		imgText.drawString(g,strHp, x, y);
		imgText.drawString(g,strAtk, x, y+37);
		imgText.drawString(g,strDef, x, y+74);
		imgText.drawString(g,strChilling, x, y+111);
		imgText.drawString(g,strCrit, x, y+148);
		imgText.drawString(g, strAtkSpeed, x, y+185);
		imgText.drawString(g, strMoveSpeed, x, y+222);
		
		g.setFont(20);
		g.setColor(Color.blue);
		
		// Bonuses are drawn 3 pixels above each value. Chilling and move speed have no bonus row.
		drawInscription(g,inscriptionBean.getHp(),strHp,x,y-3);
		drawInscription(g,inscriptionBean.getAtk(),strAtk,x,y+34);
		drawInscription(g,inscriptionBean.getDef(),strDef,x,y+71);
		drawInscription(g,inscriptionBean.getCrit(),strCrit,x,y+145);
		drawInscription(g,inscriptionBean.getAtk_speed(),strAtkSpeed,x,y+182);
		
		
		drawSkin(g);
		
		
	}
	private void drawStringBar(Graphics g,String text,int x,int y){
		
		g.setFont(30);
		g.setColor(255, 255, 255);
		g.drawImage(fontBar, x, y, 17);
		g.drawString(text, x, y, 17);
		
	}
	void drawInscription(Graphics g, int inscriptionValue,String strValue,int x,int y){
		
		if(inscriptionValue != 0){
			
			// Moves right by 14 pixels per digit so the "(+n)" lands after the value; for example,
			// a three-digit HP moves it 42 pixels.
			g.drawString("(+"+inscriptionValue+")", x+strValue.length()*14, y, 20);
		}
		
	}
	void calInscription(){
		inscriptionBean = inscription();
	}
	/** The enabled inscription pages' bonus; the match adds the same (GameAttribute). */
	public static EquitBean inscription(){
		// Adds up the bonus of each enabled inscription type i. Every slot with a level lv>0 adds
		// inscriptions[lv-1][i], so levels {2,0,1} add rows 1 and 0, and slots at level 0 add
		// nothing.
		EquitBean inscriptionBean = new EquitBean();
		for(int i=0;i<GameInfo.heroInscriptions.length;i++){
			
			int[] lvs = GameInfo.heroInscriptions[i];
			
			if(GameInfo.inscriptionsFlags[i] == 1){
				for(int j=0;j<lvs.length;j++){
					int lv = lvs[j];
					if(lv>0){
						float value = GameInfo.inscriptions[lv-1][i];
						switch (i) {
						case 0:
							// HP and defence are truncated to int before they are added, while
							// attack, crit and attack speed keep fractions. Types above 4 are
							// ignored.
							inscriptionBean.setHp(inscriptionBean.getHp()+(int)value);
							break;
						case 1:
							inscriptionBean.addAtk(value);
							break;
						case 2:
							inscriptionBean.addDef((int)value);
							break;
						case 3:
							inscriptionBean.addCrit(value);
							break;
						case 4:
							inscriptionBean.addAtk_speed(value);
							break;
							
						default:
							break;
						}
					}
				}
			}
		}
		return inscriptionBean;
	}
	private void drawCareerAnchor(Graphics g) {
		
		int[] careerAnchor = GameInfo.CareerAnchor[heroId];
		int x = 118,y=468,space=36;
		for(int i=0;i<careerAnchor.length;i++){
			
			g.drawImage(bars[0], x, y+i*space, 20);
			
			// Career values are on a 0..10 scale. The product is taken before dividing, so a value
			// of 7 on a 200-pixel bar fills 140 pixels.
			int width = careerAnchor[i]*bars[1].getWidth()/10;
			
			g.drawRegion(bars[1], 0, 0, width, bars[1].getHeight(), 0, x, y+i*space, 20);
			
			
		}
		
	}
	
	
	private void drawSkill(Graphics g) {
		for (int i = 0; i < 2; i++) {
			g.drawImage(skillIcons[i], 809+i*237, 126, 20);
			g.drawImage(skillTips[i], 882+i*237, 161, 6);
		}
	}
	
	private void drawSkin(Graphics g) {
		Canvas canvas = g.getCanvas();
		Rect src = new Rect(0, 0, 205, 263);
		Rect dst = new Rect(795, 252, 933, 470);
		
		// The left card shows the previous skin and the right card the next, wrapping: with skin 0
		// they are 2 and 1. Both are scaled from 205x263 down to 138x218, and unowned ones get the
		// lock overlay.
		int id = (skinId+2)%3;
		canvas.drawBitmap(skins[id].getBitmap(), src, dst, g.getPaint());
		int[] skinIds = heroAttribute.getSkinIds();
		if(skinIds[id] == 0){
			canvas.drawBitmap(lock.getBitmap(), src, dst, g.getPaint());
		}
		
		dst = new Rect(1120, 250, 1258, 468);
		id = (skinId+1)%3;
		canvas.drawBitmap(skins[id].getBitmap(), src, dst, g.getPaint());
		if(skinIds[id] == 0){
			canvas.drawBitmap(lock.getBitmap(), src, dst, g.getPaint());
		}
		
		// The current skin is drawn at the same spot as the btnXY[0] pointer rectangle.
		g.drawImage(skins[skinId], 932, 226, 20);
		
		
		if(skinIds[skinId] == 0){
			
			// Uses the same price index as UnLockHero, so the label matches the offer that fire
			// opens.
			Prop prop = GameInfo.PROPS[heroId*3+skinId+4];
			
			g.drawImage(lock,932,226, 20);
			drawStringBar(g, prop.getPrice()+"元"+"解锁", 932+lock.getWidth()/2, 226+lock.getHeight());
			
		}else{
			
			drawStringBar(g, "已拥有", 932+lock.getWidth()/2, 226+lock.getHeight()+30);
		}
		drawStar(g,120,567);
	}
	void drawStar(Graphics g,int x,int y){
		// Hero 0 shows 3 stars on its first skin and 4 on the others. Every other hero shows 4 on
		// the first skin and 5 on the others. Filled stars come from stars[0] and empty slots from
		// stars[1].
		int starLv = 5;
		if(heroId == 0){
			if(skinId == 0){
				starLv = 3;
			}else{
				starLv = 4;
			}
		}else{
			if(skinId == 0){
				starLv = 4;
			}else{
				starLv = 5;
			}
		}
		
		int space = stars[0].getWidth()+2;
		for(int i=0;i<5;i++){
			if(i<starLv){
				g.drawImage(stars[0], x+space*i, y, 20);
			}else{
				g.drawImage(stars[1], x+space*i, y, 20);
			}
		}
	}
}
