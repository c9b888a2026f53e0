package com.view;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/**
 * Four help pages. Keys 13/14 page back and forth, clamped to 0..3, and 10/16/27 return to the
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
            case 10:
            case 16:
            case 27:
                LoadScene(new LoadView(new MainView()));
                break;
            case 13:
                if (selectId>0)
                selectId--;
                break;
            case 14:
                if (selectId<images.length-1)
                selectId++;
                break;
        }
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(images[selectId],0,0, 20);
    }
}
