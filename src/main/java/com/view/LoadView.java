/*
 * Loading screen wrapping a target scene. End starts a worker thread that runs the target's
 * LoadServer with this screen's progress bar. Meanwhile Update and paint keep running here, and
 * Update switches to the target once the bar reports done.
 */
package com.view;

import com.data.GameInfo;
import com.util.Pointer;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.utils.MathUtils;

public class LoadView extends IOttScene implements Runnable {
    private IOttScene scene;
    private ProgressBar progressBar;
    private Image logo;
    String tip=null;
    public LoadView(IOttScene scene) {
        this.scene = scene;
    }

    @Override
    public void LoadLocal() {
        add(new OttSprite("assets/load/bg.png"));
        logo= Image.createImage("assets/logo.png");
        add(new OttSprite("assets/load/bar/1.png",393,547));
        progressBar=new ProgressBar(Image.createImage("assets/load/bar/2.png"));

        // GameInfo.tips must not be empty, since one tip is drawn at random.
        tip= GameInfo.tips[MathUtils.random(GameInfo.tips.length-1)];
        // The pointer stays hidden during loading; scenes such as LoginView turn it back on in
        // reBack.
        Pointer.Instance().enabled=false;
        super.LoadLocal();
    }

    @Override
    public void End() {
        new Thread(this).start();
    }
    @Override
    public void run() {
        // progressBar is shared with this scene's Update and paint, which read it on the other
        // thread.
        scene.LoadServer(progressBar);
    }

    @Override
    public void Update() {
        // The screen only moves on if the target's LoadServer finishes the bar; the loaders here
        // end with UpdateProgees(100).
        if (progressBar.IsDone()){
            LoadScene(scene);
        }
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(logo,393,50, 20);
        progressBar.paint(g,393,547);

        g.setFont(28);
        g.setColor(Color.white);
        g.drawString(tip,640,585, 17);
    }
}
