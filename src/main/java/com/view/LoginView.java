/*
 * Login screen with two rows: region choice (0) and start (1). UP and DOWN pick a row, and the
 * pointer frame follows it at y = 460 + selectId*90. OK on row 0 opens the XuanQu popup; OK on row
 * 1 goes to MainView unless the current server's status is 0. LoadServer only animates the bar.
 */
package com.view;

import com.audio.AudioManage;
import com.audio.SoundManager;
import com.data.GameInfo;
import com.ralredor.ExitApp;
import com.ralredor.XuanQu;
import com.util.Pointer;
import com.util.Tip;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

public class LoginView extends IOttScene implements IKey {
    private Image bg,logo,back,xuanqu,start,under,arrow;
    private Image[] icons;
    private int selectId;
    /**
     * Indexed by a server status of 0..2, in step with icons.
     */
    String[] statusMes={"维护","流畅","爆满"};

    @Override
    public void LoadLocal() {
        bg= Image.createImage("assets/login/bg.png");
        logo= Image.createImage("assets/logo.png");
        back= Image.createImage("assets/return.png");

        xuanqu= Image.createImage("assets/login/xuanqu.png");
        under= Image.createImage("assets/login/under.png");
        icons=new Image[3];
        icons[0]= Image.createImage("assets/login/icon/1.png");//维护
        icons[1]= Image.createImage("assets/login/icon/2.png");//流畅
        icons[2]= Image.createImage("assets/login/icon/3.png");//爆满

        arrow= Image.createImage("assets/login/arrow.png");
        start= Image.createImage("assets/main/start.png");

        AudioManage.Instance().play("audio/bgm_putong.mp3",true);
        // Start is selected by default; setSelect also plays the change sound.
        setSelect(1);
        reBack();
    }

    @Override
    public void LoadServer(ProgressBar progressBar) {
        // Starting from 0, steps of 5 to 10 every 50 ms take 9 to 18 steps to reach 90; the bar is
        // then set straight to 100.
        while(progressBar.getProgrees()<90){
            progressBar.UpdateProgees(progressBar.getProgrees()+MathUtils.random(5,10));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        progressBar.UpdateProgees(100);
    }

    @Override
    public void reBack() {
        Pointer.Instance().enabled=true;
        // Row 0 sits at y=460 and row 1 at y=550, matching where the region bar and start button
        // are drawn.
        Pointer.Instance().set(488,460+selectId*90,305,79);


    }

    @Override
    public void Update() {

    }


    @Override
    public void KeyUp(int KeyValue) {
        switch (KeyValue){
            case OttSystem.KEY_BACK:
            case OttSystem.KEY_DEL:
            case OttSystem.KEY_ESCAPE:
                // Back keys open the ExitApp popup rather than leaving directly.
                addPopping(new ExitApp());
                break;
            case OttSystem.KEY_UP:
                // UP and DOWN set absolute rows without wrapping, and pressing one again replays
                // the sound.
                setSelect(0);
                break;
            case OttSystem.KEY_DOWN:
                setSelect(1);
                break;
            case OttSystem.KEY_OK:
                fire();
                break;
        }
    }

    private void fire() {
        switch (selectId) {
            case 0:
                // The pointer is hidden while the popup is open; reBack turns it back on at the
                // selected row.
                Pointer.Instance().enabled=false;
                addPopping(new XuanQu());
                break;
            case 1:
                // Status 0 means maintenance, matching statusMes[0].
                if (GameInfo.server_status[GameInfo.serverId]!=0){
                    SoundManager.Instance().play("audio/game_start.wav");
                    LoadScene(new LoadView(new MainView()));
                }else{
                    Tip.send("服务器维护中...");
                }
                break;
        }
    }

    void setSelect(int value) {
        selectId=value;
        Pointer.Instance().set(488,460+selectId*90,305,79);
        SoundManager.Instance().play("audio/btn_change.wav");
    }


    @Override
    public void paint(Graphics g) {

        g.drawImage(bg,0,0, 20);
        g.drawImage(logo,393,50, 20);
        g.drawImage(back,1058,20, 20);
        drawXuanQu(g,368,460);
        g.drawImage(start,640,550, 17);
        g.drawImage(under,0,OttSystem.HEIGHT, 36);

    }

    private void drawXuanQu(Graphics g, int x, int y) {
        g.drawImage(xuanqu,x, y, 20);
        // The status indexes both icons and statusMes, so it must be 0..2.
        int status= GameInfo.server_status[GameInfo.serverId];

        g.drawImage(icons[status],x+10+6, y+5, 20);
        g.setFont(30);
        g.setColor(255,255,255);
        // Text starts 20 px past the icon; the region label sits 100 px further and the switch
        // label another 270 px on.
        int ox=x+20+icons[status].getWidth();
        g.drawString(statusMes[status],ox, y+10, 20);
        ox+=100;
        g.drawString("TV专区 "+(GameInfo.serverId+1)+" 区",ox, y+10, 20);
        ox+=270;
        g.drawString("换区",ox, y+10, 20);
        g.drawImage(arrow,x+536, y+5, 20);
    }


}
