/*
 * Ranking screen that sorts GameInfo.rankList with ComparatorRank each time it loads, then draws
 * up to ten entries and the local player's own row at the bottom. The pointer is disabled, and
 * back keys close the screen.
 */
package com.ralredor;

import com.bean.ComparatorRank;
import com.bean.Player;
import com.data.GameInfo;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

import java.util.Collections;

/**
 * 排行榜界面
 *
 */
public class Rank extends IPopping implements IKey {

	Image title;
	Image title_bar;
	
	@Override
	public void LoadLocal() {
		add(new OttSprite("assets/rank/bg.png"));
		title = Image.createImage("assets/rank/title.png");
		reBack();
		
		Collections.sort(GameInfo.rankList, new ComparatorRank());
		
		super.LoadLocal();
	}

	@Override
	public void KeyUp(int KeyValue) {
		switch(KeyValue){
			case OttSystem.KEY_BACK:
			case OttSystem.KEY_DEL:
			case OttSystem.KEY_ESCAPE:
				exitPopping();
				break;
		}
	}

	@Override
	public void Key(int KeyValue) {
		switch( KeyValue ) {
		case OttSystem.KEY_OK:
			GameInfo.player.addStar(1);
			break;
			default:
		}
	}

	@Override
	public void reBack() {
		Pointer.Instance().enabled = false;
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(title, 640, 0, 17);
		g.setColor(255, 255, 255);
		g.setFont(30);
		// Lists shorter than ten draw only their entries; rows are 53 px apart starting at y 90.
		int len = Math.min(10, GameInfo.rankList.size());
		Player player;
		for(int i = 0;i < len;i++){
			player = GameInfo.rankList.get(i);
			g.drawString("" + (i + 1), 300, 90 + i * 53, 17);
			g.drawString("" + player.nickName, 650, 90 + i * 53, 
					17);
			g.drawString(player.danToString(player.dan,player.starNum), 984, 90 + i * 53, 
					17);
		}
		player = GameInfo.player;
		// Below dan 24 the player's stored rank is shown. From 24 up the position in the sorted
		// list is used, and a player missing from the list shows 0 because indexOf returns -1.
		if(player.dan < 24)
			g.drawString("" + player.rank, 300, 680, 17);
		else
			g.drawString("" + (GameInfo.rankList.indexOf(player) + 1)
					, 300, 680, 17);
		g.drawString("" + player.nickName, 650, 680, 
				17);
		g.drawString(player.danToString(player.dan,player.starNum), 984, 680, 
				17);
	}
}
