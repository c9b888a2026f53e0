/*
 * End-of-match result screen. The constructor stores the outcome and both heroes, and freezes the
 * elapsed match time read from the registered game view. LoadLocal awards experience (and, in
 * gameType 1, stars) to GameInfo.player, requests a save and packs the four awarded amounts into
 * an Exp. paint shows kills, deaths, gold, match time, six equipment slots and a portrait for each
 * side. A confirm or back key clears the match state and loads MainView through LoadView, handing
 * it that Exp.
 */
package com.view;

import com.bean.EquitBean;
import com.bean.Player;
import com.data.GameInfo;
import com.data.NetConnect;
import com.game.pool.NpcPool;
import com.ralredor.Exp;
import com.zenbevio.GameManager;
import com.zenbevio.Hero;
import com.zenbevio.Inventory;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

public class DefeatView extends IOttScene implements IKey{
    Image bg,title,bar,clock;
    private Image equitBg,enemyIcon,playerIcon;
    private Exp exp;
    /**
     * Icon cache indexed directly by item id and shared by both sides, so ids must lie in 0..27.
     */
    private Image[] icons=new Image[28];
    /**
     * heroId indexes this array, so it must be 0..3; skinId+1 then picks the portrait file inside
     * that hero's folder.
     */
    private final String[] heroNames={"houyi","sunshangxiang", "liubei","luban"};
    private int curExp,curMultiplyExp,curStar,curMultiplyStar;
    private boolean win;
    private Hero player,enemy;
    long time;
    public DefeatView(boolean win,Hero player,Hero enemy) {
        this.win=win;
        this.player=player;
        this.enemy=enemy;
        // Read once here, so the duration shown stays fixed however long the screen is open.
        time=GameManager.Instance().getGameView().time ;
    }

    @Override
    public void LoadLocal() {
        bg= Image.createImage("assets/choose/bg.png");

        if (win){
            title= Image.createImage("assets/popping/end/win.png");
        }else{
            title= Image.createImage("assets/popping/end/defeat.png");
        }

        // calExp and calStar change the global player and use up multiplier charges, so each
        // LoadLocal call awards again.
        calExp();
        if (GameInfo.gameType==1){
            calStar();
        }

        bar= Image.createImage("assets/popping/bar.png");
        clock= Image.createImage("assets/popping/clock.png");
        equitBg= Image.createImage("assets/popping/equitBg.png");

        playerIcon= Image.createImage("assets/popping/end/"+heroNames[player.heroId]+"/"+(player.skinId+1)+".png");
        enemyIcon= Image.createImage("assets/popping/end/"+heroNames[enemy.heroId]+"/"+(enemy.skinId+1)+".png");
        // Requested only after calExp and calStar have already updated GameInfo.player.
        new NetConnect().doSave();
        // Outside gameType 1, or on a loss, both star values stay 0 in the Exp.
        exp=new Exp(curExp,curMultiplyExp,curStar,curMultiplyStar);
    }



    private void calExp() {
        Player player= GameInfo.player;

        // A win draws a base between 100 and 200, a loss between 30 and 50.
        curExp=win?MathUtils.random(100,200):MathUtils.random(30,50);
        // Each result uses up one charge, and the bonus is twice the base, so the player gets
        // triple: a base of 150 with a charge gives curMultiplyExp 300 and addExp(450).
        if (player.expMultiply>0){
            player.expMultiply--;
            curMultiplyExp=2* curExp;
        }
        player.addExp(curExp+curMultiplyExp);
    }

    private void calStar() {
        Player player= GameInfo.player;

        // A loss gives no stars and leaves scoreMultiply untouched.
        if (win){
            curStar=1;
            if (player.scoreMultiply>0){
                player.scoreMultiply--;
                // A win with a charge gives 1 + 2 = 3 stars.
                curMultiplyStar=2* curStar;
            }
            player.addStar(curStar+curMultiplyStar);

        }
    }

    @Override
    public void paint(Graphics g) {

        g.drawImage(bg,0,0);
        g.drawImage(title,122,0);
        g.drawImage(bar,0,256);
        drawEquit(g);

        //player

        //数据
        g.setFont(25);
        g.drawString(String.valueOf(player.getKillNum()),320,280,17);
        g.drawString(String.valueOf(player.getDieTimes()),450,280,17);
        g.drawString(String.valueOf(player.getTotleGold()),575,280,17);
        //enemy
        g.drawString(String.valueOf(enemy.getKillNum()),960,280,17);
        g.drawString(String.valueOf(enemy.getDieTimes()),1090,280,17);
        g.drawString(String.valueOf(enemy.getTotleGold()),1215,280,17);

        //clock
        g.drawImage(clock,557,192);
        //时间
        g.setFont(40);
        // Minutes and seconds are drawn as two separate strings side by side.
        g.drawString(getMinute(),665,190,24);
        g.drawString(getSecond(),690,190,20);


        //头像
        g.drawImage(playerIcon,13,338);
        g.drawImage(enemyIcon,660,338);
    }


    String getMinute() {
        // time is in milliseconds, and minutes are not capped: 125000 gives "02" and "05", and
        // 4500000 gives "75" minutes.
        long m = time / 1000l / 60l;
        return m < 10l ? "0" + m : String.valueOf(m);
    }

    String getSecond() {
        long s = (time / 1000l) % 60l;
        return s < 10l ? "0" + s : String.valueOf(s);
    }

    @Override
    public void KeyUp(int KeyValue) {
        switch(KeyValue){
            case OttSystem.KEY_BACK:
            case OttSystem.KEY_OK:
            case OttSystem.KEY_DEL:
            case OttSystem.KEY_ESCAPE:
                // Match state is cleared before MainView is built, so nothing from this match is
                // left in the manager or the NPC pool.
                GameManager.Instance().clearAll();
                NpcPool.Instance().clear();

                MainView mainView = new MainView();
                mainView.setExp(exp);
                LoadScene(new LoadView(mainView));
                break;

        }
    }

    /**
     * Draws six slots per side, 65 px apart: the player's from x=196 and the enemy's from x=840.
     * The slot background is drawn even for an empty slot, and equits needs at least six entries.
     */
    private void drawEquit(Graphics g) {
        Inventory inventory=player.getInventory();

        EquitBean[] equits;
        EquitBean item;
        Image icon;
        if (inventory!=null){
            equits=inventory.equits;
            if (equits!=null){
                int ox=196;
                for(int i=0;i<6;i++){
                    g.drawImage(equitBg,ox+i*65,416);

                    item= equits[i];
                    if (item!=null){
                        // An icon is loaded on first use and then reused, so an item both heroes
                        // own is loaded only once.
                        icon= icons[item.getId()];
                        if (icon==null){
                            icon= Image.createImage("assets/equit/icon/small/"+item.getId()+".png");
                            icons[item.getId()]=icon;
                        }
                        g.drawImage(icon,ox+i*65,416,20);
                    }

                }
            }
        }






        inventory=enemy.getInventory();
        if (inventory!=null){
            equits=inventory.equits;
            if (equits!=null){
                int ox=840;
                for(int i=0;i<6;i++){
                    g.drawImage(equitBg,ox+i*65,416);

                    item= equits[i];
                    if (item!=null) {
                        icon = icons[item.getId()];
                        if (icon == null) {
                            icon = Image.createImage("assets/equit/icon/small/" + item.getId() + ".png");
                            icons[item.getId()] = icon;
                        }
                        g.drawImage(icon, ox + i * 65, 416, 20);
                    }
                }
            }
        }



    }

}
