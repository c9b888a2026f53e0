/*
 * In-match scene. LoadServer runs on LoadView's worker thread: it starts the music for the game
 * type, loads the scenery, registers this view with GameManager and starts GameUI and GameManager.
 * Finishing at 100 lets LoadView switch to this scene. The static lists hold world items:
 * visualize is the z-ordered list of on-screen items and hideItems the off-screen ones. Each frame
 * Update adds to time and drives the UI, messages and GameManager, while paint draws the world
 * shifted by the camera and then screen-fixed overlays.
 */
package com.view;

import com.audio.AudioManage;
import com.bean.EquitBean;
import com.bean.Prop;
import com.data.GameInfo;
import com.garnobex.DieEffect;
import com.game.Bullet;
import com.game.Fountain;
import com.game.Ground;
import com.game.Screen;
import com.game.Sky;
import com.game.Tribe;
import com.object.GameItem;
import com.object.GameUI;
import com.ralredor.NewPay;
import com.zenbevio.GameManager;
import com.zenbevio.HeroInput;
import com.zenbevio.MesManager;
import com.util.Animation;
import com.util.Callback;
import com.util.Pointer;
import com.util.Tip;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Options;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;
import frame.ott.game.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class GameView extends IOttScene implements IKey{
	/**
	 * Static and assigned outside this class, so both key handlers check it for null.
	 */
	public static HeroInput heroInput;
	public GameUI gameUI;

	/**
	 * Being static, these lists are shared by every GameView instance and keep their contents
	 * across scenes.
	 */
	public static List<Bullet> bullets=new ArrayList<Bullet>();
	public static List<GameItem> visualize=new ArrayList<GameItem>();
	public static List<GameItem> hideItems=new ArrayList<GameItem>();
	public static List<GameItem> allItems=new ArrayList<GameItem>();
    private Sky sky;
    public boolean isShake=false;
	public  boolean isBlackWhite=false;
	private Ground background;

    private Image far,near;
    private MesManager mesManager;
	public Tribe[] tribes;
	/**
	 * Elapsed match time; DefeatView reads it as milliseconds.
	 */
	public long time;
	Animation fireAnimation;
	int dir;
	public void Start() {

	}





	@Override
	public void LoadServer(ProgressBar progressBar) {
		 // Only gameType 0 and 1 start a track; any other value leaves music unchanged.
		 if (GameInfo.gameType==0){
			AudioManage.Instance().play("audio/bgm_pipei.mp3",true);
		}else if (GameInfo.gameType==1){
			AudioManage.Instance().play("audio/bgm_paiwei.wav",true);
		}

		// mode is 1 only while loading and is reset to 0 at the end.
		Options.mode=1;
		near = Image.createImage("assets/game/near.png");
		far = Image.createImage("assets/game/far.png");

		background = new Ground();
		sky = new Sky();
		progressBar.UpdateProgees(20);

		// From here on GameManager.Instance().getGameView() returns this view, which LoadLocal
		// relies on to show its popup.
		GameManager.Instance().setGameView(this);
		gameUI=new GameUI(this);
		gameUI.start();

		progressBar.UpdateProgees(30);
		GameManager.Instance().Start();
		mesManager=new MesManager();
		progressBar.UpdateProgees(100);
		Options.mode=0;

	}


	@Override
	public void LoadLocal() {
        // Resets flags that a previous match may have left set.
        isShake=false;
		DieEffect.isShow=false;
		// Runs once the prop 25 purchase succeeds. It sums the enabled inscription bonuses into a
		// fresh EquitBean, cuts the ability cooldown, resets the starting attributes and then adds
		// the bean to the hero.
		Callback callback=new Callback() {
            @Override
            public void callback() {
                EquitBean bean=new EquitBean();
                // Index i selects the stat: 0 hp, 1 atk, 2 def, 3 crit, 4 attack speed; higher
                // indices add nothing. The bonus inscriptions[4][i] is added once per entry of
                // heroInscriptions[i], so 3 entries with a value of 5 on index 1 add 15 atk.
                for(int i = 0; i < GameInfo.heroInscriptions.length; i++){
                    int[] is = GameInfo.heroInscriptions[i];
                    if (GameInfo.inscriptionsFlags[i]==1){
                        for(int k = 0; k < is.length; k++){
                            float f = GameInfo.inscriptions[4][i];
                            switch (i){
                                case 0:
									// hp and def are cut to int on each addition, so fractional
									// bonuses are lost.
									bean.setHp( bean.getHp() +(int) f);
                                    break;
                                case 1:
									bean.addAtk( f);
                                    break;
                                case 2:
									bean.addDef( (int)f);
                                    break;
                                case 3:
									bean.addCrit( f);
                                    break;
                                case 4:
									bean.addAtk_speed( f);
                                    break;
                            }
                        }
                    }
                }
                heroInput.getAbility().subCD(0.2f);
				heroInput.setStartAttribute();
				gameUI.hero.getGameAttribute().addArrtibute(bean);
                Tip.send("购买成功！");
            }
        };
		Prop p = GameInfo.PROPS[25];
		NewPay popping_pay=new NewPay(p);
		popping_pay.setCallback(callback);
		GameManager.Instance().getGameView().addPopping(popping_pay);
	}

	@Override
	public void KeyDown(int KeyValue) {
		if (heroInput!=null)
		heroInput.KeyDown(KeyValue);
		switch (KeyValue){
            default:
                break;

        }
	}

	@Override
	public void KeyUp(int KeyValue) {
		if (heroInput!=null){
			heroInput.KeyUp(KeyValue);
		}

	}

	/**
	 * Keeps visualize sorted by ascending z, placing a new item after any of equal z. Duplicates
	 * are ignored, and a Fountain always goes to index 0 whatever its z. Example: z list [2,5,9]
	 * plus z=5 inserts at index 2, giving [2,5,5,9].
	 */
	public static void addVisualizeItem(GameItem gameItem) {
        if (visualize.contains(gameItem)){
            return;
        }
		if (gameItem instanceof Fountain){
			visualize.add(0,gameItem);
		}else{
			if (visualize.size()>0){
				for(int i=0;i<visualize.size();i++){
					GameItem item=visualize.get(i);
					if (gameItem.getZ()<item.getZ()){
						visualize.add(i,gameItem);
						break;
					}else{
						// When no item has a larger z, the last pass appends. The break is needed
						// because the add grows the list the loop is walking.
						if (i==visualize.size()-1){
							visualize.add(gameItem);
							break;
						}
					}
				}

			}else{
				visualize.add(gameItem);
			}
		}
	}
	/**
	 * Re-places an item whose z changed; items not already in visualize are left alone.
	 */
	public static void sort(GameItem gameItem){
		if (visualize.contains(gameItem)){
			visualize.remove(gameItem);
			addVisualizeItem(gameItem);
		}
	}
	/**
	 * Same z insertion but without the Fountain rule, so a Fountain re-sorted here lands by its z.
	 */
	public static void sort(GameItem gameItem, boolean isBig){
		if (visualize.contains(gameItem)){
			visualize.remove(gameItem);
			if (visualize.size()>0){
				for(int i=0;i<visualize.size();i++){
					GameItem item=visualize.get(i);
					if (gameItem.getZ()<item.getZ()){
						visualize.add(i,gameItem);
						break;
					}else{
						if (i==visualize.size()-1){
							visualize.add(gameItem);
							break;
						}
					}
				}

			}else{
				visualize.add(gameItem);
			}
		}
	}

	public static void addHideItemsItem(GameItem gameItem) {
		if (!hideItems.contains(gameItem))
			hideItems.add(gameItem);
	}

	/**
	 * Chooses the list from on-screen state at call time only.
	 */
	public static void addItem(GameItem gameItem) {
		if (InVisual(gameItem)){
			addVisualizeItem(gameItem);
		}else{
			addHideItemsItem(gameItem);
		}
	}


	@Override
	public void Update() {
		time+= Time.deltaTime;
		gameUI.update();
		mesManager.update();
		GameManager.Instance().Update();
	}

	// w,h是对象原本尺寸，不是下标
	public static boolean InVisual(int x,int y,int w,int h){
		// Only horizontal overlap counts, and touching edges are visible: with Screen.x=1000, an
		// item at x=900 with w=150 passes, because 1000 <= 1050.
		if( Screen.x+OttSystem.WIDTH >=x && Screen.x <= x+w){
			return true;
		}
		return false;
	}

	// w,h是对象原本尺寸，不是下标
	public static boolean InVisual(GameItem go){
        // visualize holds the offset x, offset y, width and height of the visible box, relative to
        // the item's position.
        int x = go.getX()+go.visualize[0];
        int y = go.getY()+go.visualize[1];
        int  w = go.visualize[2];
        int h = go.visualize[3];
        return InVisual(x,y,w,h);
    }


	public void paint(Graphics canvas) {

		// World layers draw in world coordinates under this translation. restoreToCount(1) drops
		// both it and any shake before the UI, so the UI stays fixed on screen.
		canvas.getCanvas().save(1);
		canvas.translate(-Screen.X(), 0);

		sky.paint(canvas);
		// Shake is a new random offset of up to 6 px each frame, applied after the sky, so the sky
		// itself never shakes.
		if (isShake){
            int x=MathUtils.random(-6,6);
            int y=MathUtils.random(-6,6);
            canvas.translate(x,y);
        }

		drawFar(canvas);
		background.paint(canvas);
		GameManager.Instance().paint(canvas);
		drawNear(canvas);
		canvas.getCanvas().restoreToCount(1);

		gameUI.paint(canvas);
		mesManager.paint(canvas);

		// Drawn last so the death overlay sits above the UI.
		GameManager.Instance().drawDie(canvas);

	}

	private void drawNear(Graphics canvas) {
		int w=near.getWidth();
	    // Uses fireAnimation, which drawFar creates and advances earlier in the same paint.
	    for(int i=0;i<8;i++){
	    	fireAnimation.paint(canvas,1337+i*w,492);
	    	canvas.drawImage(near, i*w, 540+7,20);
        }
	}

	private void initFire() {
		fireAnimation=new Animation();
		Image[] images=new Image[6];
		for(int i = 0; i < images.length; i++){
			images[i]= Image.createImage("assets/game/animation/" + (i + 1) + ".png");
		}
		// Six frames under the key "fie", 100 per frame.
		fireAnimation.put("fie", 100l,images);


		fireAnimation.Paly("fie");
	}


	void drawFar(Graphics canvas) {
	    int w=far.getWidth();
		// Created on the first paint; it is advanced only here, once per frame, and drawNear
		// reuses the same frame.
		if (fireAnimation==null){
			initFire();
		}
		fireAnimation.Update();
	    for(int i=0;i<8;i++){

			fireAnimation.paint(canvas, i*w+1497+527, 18);
	        canvas.drawImage(far, i*w, 72+2,20);
        }
	}

	@Override
	public void LoadScene(IOttScene iGameScene) {
        super.LoadScene(iGameScene);
	}

	@Override
	public void reBack() {
		// The pointer is hidden whenever this scene comes back to the front.
		Pointer.Instance().enabled=false;
	}

	public MesManager getMesManager() {
		return mesManager;
	}

	@Override
	public void addPopping(IPopping popping) {
		super.addPopping(popping);
	}

}
