/*
 * Edits a hero's equipment sets: a 3-row by 6-column grid of gear ids in EquitInfo.gears, plus a
 * seventh column holding each row's use button. In mode 0 the arrow keys move (row, column),
 * clamped to rows 0–2 and columns 0–6. OK on a gear cell enters mode 1, where left and right cycle
 * that cell through attributeIds and write the choice straight into EquitInfo.gears. OK on column
 * 6 makes the row the player's equitId. Each move or change rebuilds item, a tree of the chosen
 * bean and its component beans, and drawAttribute lays that tree out in a panel beside the cell.
 * LoadLocal must run before paint because it loads every image.
 */
package com.ralredor;

import android.util.Log;
import android.util.SparseArray;

import com.bean.EquitBean;
import com.data.EquitInfo;
import com.data.GameInfo;
import com.util.ImgText;
import com.util.Pointer;
import com.util.Tip;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Options;
import frame.ott.game.core.OttSystem;

public class Equit extends IPopping implements IKey {

	/**
	 * smalls and bigs are indexed directly by equipment id, from 0 to 27.
	 */
	private Image[] buttons = new Image[2], smalls = new Image[28], bigs = new Image[28],
			bars = new Image[3];
	private Image attributeBg, gold, gold_bar, selectImg;
	
	/**
	 * Keyed by equipment id; index records the id's position in attributeIds, so changeEquit can
	 * step to its neighbours.
	 */
	SparseArray<EquitImage> attributeImgs = new SparseArray<>();
	/**
	 * Only these ids can be reached when cycling a cell in mode 1.
	 */
	private int[] attributeIds = new int[]{1, 2, 3, 11, 12, 20, 21, 22, 23, 24, 25, 26, 27};
	
	private int mode = 0, row, column;
	private Item item;
	private ImgText imgText;
	
	public Equit(int heroId) {
		// Static, so the hero choice is shared through EquitInfo rather than kept on this popup.
		EquitInfo.heroId = heroId;
	}

	public void LoadLocal() {
		Options.mode = 1;
		add(new OttSprite("assets/equit/bg.png"));
		add(new OttSprite("assets/inscription/title/bar.png"));
		// Title images are numbered from 1, while heroId counts from 0.
		add(new OttSprite("assets/equit/title/" + (EquitInfo.heroId + 1) + ".png", 452, 11));
		add(new OttSprite("assets/equit/bar/1.png", 52, 126));
		add(new OttSprite("assets/equit/bar/2.png", 52, 314));
		add(new OttSprite("assets/equit/bar/3.png", 52, 494));

		for(int i = 0; i < smalls.length; i++){
			smalls[i] = Image.createImage("assets/equit/icon/small/" + i + ".png");
		}

		for(int i = 0; i < bigs.length; i++){
			bigs[i] = Image.createImage("assets/equit/icon/big/" + i + ".png");
		}
		buttons[0] = Image.createImage("assets/equit/button/use.png");
		buttons[1] = Image.createImage("assets/equit/button/using.png");
		
		attributeBg = Image.createImage("assets/equit/Attribute/bg.png");
		gold = Image.createImage("assets/gold.png");
		gold_bar = Image.createImage("assets/gold_bar.png");
		
		imgText = new ImgText(Image.createImage("assets/choose/num/2.png"), "0123456789");
		
		selectImg = Image.createImage("assets/equit/selected.png");
		
		for(int i = 0; i < attributeIds.length; i++){
			EquitImage image = new EquitImage();
			int id = attributeIds[i];
			image.index = i;
			image.img = Image.createImage("assets/equit/Attribute/" + id + ".png");
			image.name = Image.createImage("assets/equit/name/" + id + ".png");
			
			attributeImgs.append(id, image);
		}
		
		setSelectId(0, 0);
	}

	public void KeyUp(int keyValue) {
		switch (mode) {
		case 0:OnSelect(keyValue);
			break;
		case 1:OnChange(keyValue);
			break;
		}
	}
	
	private void OnChange(int keyValue) {
		switch (keyValue) {
		case OttSystem.KEY_BACK:mode = 0;break;
		case OttSystem.KEY_RIGHT:changeEquit(1);break;
		case OttSystem.KEY_LEFT:changeEquit(-1);break;
		case OttSystem.KEY_OK:mode = 0;break;
		case OttSystem.KEY_ESCAPE:mode = 0;break;
		case OttSystem.KEY_DEL:mode = 0;break;
		}
	}
	
	// Cycles the selected gear slot through attributeIds, wrapping at both ends
	void changeEquit(int offset){
        int[][] gears = EquitInfo.gears;

        // The cell's current id must be one of attributeIds, or get returns null here.
        EquitImage curImage = attributeImgs.get(gears[row][column]);
        int index = curImage.index+offset;
        // Example: id 27 sits at index 12, so +1 gives 13 and wraps to 0 (id 1); from id 1, -1
        // gives -1 and wraps to 12 (id 27).
        if(index < 0){
            index = attributeIds.length-1;
        }else if(index >= attributeIds.length){
            index = 0;
        }
        int equitId = attributeIds[index];
        gears[row][column] = equitId;
        Log.i("equit", "index:" + index + "|equitId:" + equitId);
        // Rebuilt so the attribute panel shows the newly chosen gear.
        item = new Item(EquitInfo.getEquitBean(gears[row][column]));
    }
	
	void OnSelect(int keyValue){
		switch (keyValue) {
		case OttSystem.KEY_DEL:this.exitPopping();break;
		case OttSystem.KEY_BACK:this.exitPopping();break;
		case OttSystem.KEY_LEFT:setSelectId(row, Math.max(0, column-1));break;
		// Column 6 is the use-button column; rows stop at 2.
		case OttSystem.KEY_RIGHT:setSelectId(row, Math.min(6, column+1));break;
		case OttSystem.KEY_UP:setSelectId(Math.max(0, row-1), column);break;
		case OttSystem.KEY_DOWN:setSelectId(Math.min(2, row+1), column);break;
		case OttSystem.KEY_OK:this.fire();break;	
		}
	}
	
	private void fire() {
		if(column == 6) {
			// equitId holds a row index, so choosing a button marks that row's whole set; choosing
			// the current row again only shows a tip.
			if(GameInfo.player.equitId != row) {
				GameInfo.player.equitId = row;
			} else {
				Tip.send("已经选为推荐装备!");
			}
		} else {
			mode = 1;
		}
	}
	
	private void setSelectId(int row, int column){
		this.row = row;
		this.column = column;
		
		// Gear cells use a 149-pixel column step and a 184-pixel row step, so row 1, column 2
		// gives (406, 330). In column 6 item keeps the previous cell's tree, but paint skips the
		// panel there.
		if(column < 6) {
			Pointer.Instance().set(column*149 + 108, row*184 + 146, 116, 115);
			int[][] gears = EquitInfo.gears;
	        item = new Item(EquitInfo.getEquitBean(gears[row][column]));
		}else {
			Pointer.Instance().set(1016, row*184 + 193, 188, 64);
		}
		
	}

	public void paint(Graphics g) {
		int[][] gears = EquitInfo.gears;
		for (int i = 0; i < gears.length; i++) {
			drawBar(g, gears[i], i, 52, 126 + i * 184);
		}
		// The highlight and the panel appear only for gear columns; selectImg shows only while a
		// cell is being changed.
		if(column != 6) {
			if(mode == 1) {
				g.drawImage(selectImg, column * 149 + 101, row * 184 + 136, 20);
			}
			drawAttribute(g, column * 149 + 112, row * 184 + 126 + 20);
		}
	}
	
	private void drawAttribute(Graphics g, int x, int y) {
		// The panel sits to the right of columns 0–3 and to the left of columns 4–5. It is raised
		// 120 pixels for rows 0–1 and 240 pixels for row 2.
		x = column < 4? (x+100) : x - 638;
		y = row < 2? (y-120) : (y-240);
		g.drawImage(attributeBg, x, y, 20);
		
	    Item item = this.item;
        EquitBean bean = item.bean;
        
        EquitImage image = attributeImgs.get(bean.getId());
        if(image != null){
            g.drawImage(image.img, x+430, y+85);
            g.drawImage(image.name, x+257, y+20);
        }
        
        g.drawImage(gold_bar, x+405, y+302, 20);
        g.drawImage(gold, x+430, y+304, 20);
        imgText.drawString(g, "" + bean.getGold(), 470 + x, 310 + y);
        
        int[] iy = {72, 157, 252};
        // Row 0 of the panel holds the selected gear, row 1 its direct components, and row 2 their
        // components.
        g.drawImage(smalls[bean.getId()], x+182, y + iy[0], 20);

        // Component tree: first-level children on the middle row, their children on the bottom row
        int len0 = item.children == null ? 0 : item.children.length;
        for(int i=0; i<len0; i++){
            Item child0 = item.children[i];
            bean = child0.bean;
            // s1 is the equal gap between len0 icons 61 pixels wide across 416 pixels. For 2
            // children, s1 = (416-122)/3 = 98, so the icons start at x+98 and x+257.
            int s1 = (416-len0*61)/(len0+1);
            int sx = x + s1 + (s1+61)*i;
            g.drawImage(smalls[bean.getId()], sx, y + iy[1]);

            if(child0.children != null){
                int len1 = child0.children.length;
                for(int j=0; j<len1; j++){
                    Item child1 = child0.children[j];
                    bean = child1.bean;
                    // Grandchildren share their parent's slot, which is s1+61 wide and starts s1/2
                    // before it. With s1 = 98 and two grandchildren, s2 = (159-122)/3 = 12,
                    // placing them at sx-37 and sx+36.
                    int s2 = (s1+61-len1*61)/(len1+1);
                    int cx = sx - s1/2 + s2 + (s2+61)*j; 
                    g.drawImage(smalls[bean.getId()], cx, y + iy[2]);
                }
            }
        }
	}
	
	public void drawBar(Graphics g, int[] equitIds, int index, int x, int y){
		g.drawImage(bars[index], 52, 126, 20);
		
		// The icons are offset 56 pixels right and 20 pixels down from the bar origin, and the
		// button is drawn 908 pixels further right.
		x+=56;
		y+=20;
		for(int i = 0; i < equitIds.length; i++){
			g.drawImage(bigs[equitIds[i]], x+i*149, y, 20);
		}
		// The "using" image marks the row whose index equals the player's equitId.
		g.drawImage(buttons[index==GameInfo.player.equitId?1:0], x+908, y+47, 20);
	}

	/**
	 * Builds the component tree recursively from each bean's item ids through EquitInfo.equitMap.
	 * An id missing from the map yields a null bean, and its node has no children and costgold 0.
	 */
	class Item{
        public Item[] children;
        public int id = -1;
        public EquitBean bean;
        public int costgold;
        public Item parent;
        public Item(EquitBean bean){
            this.bean = bean;
            if(bean !=null){
                costgold = bean.getGold();
                if(bean.getItems()!=null){
                    int len = bean.getItems().length;
                    children = new Item[len];
                    for(int i=0;i<len;i++){
                        EquitBean child = EquitInfo.equitMap.get(bean.getItems()[i]);
                        children[i] = new Item(child);
                        children[i].parent = this;
                    }
                }
            }
        }
        
    }
	
	/**
	 * Holds the attribute and name images for one id, plus that id's position in attributeIds.
	 */
	class EquitImage{
        public int index;
        public Image img;
        public Image name;
    }
	
	
}
