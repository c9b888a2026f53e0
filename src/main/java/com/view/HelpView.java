/*
 * Shows one full-screen image at a time, loaded from assets/help/1.jpg to 4.jpg, with selectId as
 * the page index.
 */
package com.view;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

/**
 * Four help pages. LEFT/RIGHT page back and forth, clamped to 0..3, and BACK/DEL/ESCAPE return to the
 * main menu.
 */
public class HelpView extends IOttScene implements IKey {
    Image[] images=new Image[4];
    private int selectId;

    @Override
    public void LoadLocal() {
        for(int i = 0; i < images.length; i++){
            images[i]= Image.createImage("assets/help/"+(i+1)+".jpg");
        }
        super.LoadLocal();
    }


    @Override
    public void KeyUp(int KeyValue) {
        switch (KeyValue){
            case OttSystem.KEY_BACK:
            case OttSystem.KEY_DEL:
            case OttSystem.KEY_ESCAPE:
                LoadScene(new LoadView(new MainView()));
                break;
            case OttSystem.KEY_LEFT:
                if (selectId>0)
                selectId--;
                break;
            case OttSystem.KEY_RIGHT:
                if (selectId<images.length-1)
                selectId++;
                break;
        }
    }

    @Override
    public void paint(Graphics g) {
        // KeyUp keeps selectId within the array, so the index is always valid.
        g.drawImage(images[selectId],0,0, 20);
    }
}
