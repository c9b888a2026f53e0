/*
 * Plans and performs automatic equipment purchases for a hero along a build of six target items
 * given by name or id. Each target is expanded into an Item tree of its recipe components. Each
 * node's costgold starts at its bean's gold and is reduced, together with all its ancestors,
 * whenever that node is bought. ItemUpgradeCondition and getNextItem walk that tree from the
 * target down to the first affordable node and buy it into a free slot of equits, consuming any
 * component items it replaces. They advance equitId when the target itself is bought, then sum all
 * slots into one bonus on the hero's GameAttribute through calAttribute.
 */
package com.zenbevio;

import com.bean.EquitBean;
import com.bean.Prop;
import com.data.EquitInfo;
import com.data.GameInfo;
import com.garnobex.DieEffect;
import com.ralredor.BuyEquit;
import com.util.Callback;
import com.util.Tip;

/**
 * 玩家 道具选择
 */
public class Inventory {
	/**
	 * item is the tree for the current build target and current the node reached by the last
	 * purchase walk.
	 */
	public Item item, nextItem, current;
	/**
	 * Six equipment slots; an entry is null when free.
	 */
	public EquitBean[] equits = new EquitBean[6];
	private EquitBean currentBean;
	
	private String[] equitNames;
	/**
	 * Gold needed at the node where the last walk stopped without buying.
	 */
	public int minGold;

	public EquitBean equit = new EquitBean();
	private GameAttribute attribute;
	
	/**
	 * Index into equitNames of the current build target; reaching 6 ends the build.
	 */
	public int equitId;
	
	public Inventory(String[] equitNames) {
		init(equitNames);
	}
	
	public Inventory(int[] equitIds) {
		// Ids are translated to names through EQUIT_BEANS so both constructors share init.
		String[] equitNames = new String[equitIds.length];
		for (int i = 0, len = equitNames.length; i < len; i++) {
			equitNames[i] = EquitInfo.EQUIT_BEANS[equitIds[i]].getName();
		}
		init(equitNames);
	}
	private void init(String[] equitNames){
		this.equitNames = equitNames;
		// equitId is still 0 here, so the first name becomes the first target.
		currentBean = EquitInfo.equitMap.get(equitNames[equitId]);
		item = new Item(equits, currentBean);
	}

	public void ItemUpgradeCondition(Hero hero) {
		if(equitId < 6){
			current = item;
			while (true) {
				if (hero.getGold() >= current.costgold) {
					
					// Components held in slots are freed before looking for a free slot, so a
					// composite item can take over one of their slots.
					current.remove();
					
					int id = -1;
					
					for (int i = 0, len = equits.length; i < len; i++) {
						if (equits[i] == null) {
							id = i;
							break;
						}
					}
					if (id != -1) {
						// E.g. a target of 3000 with children of 800 and 900 and 1000 gold: the
						// target is unaffordable, the walk descends to the first child and buys
						// it, leaving 200 gold, that child at 0 and the target at 2200.
						hero.cutGold(current.costgold);
						current.costGold(current.costgold);
						equits[id] = EquitInfo.equitMap.get(current.bean.getName());
						current.id = id;
						
						// Only buying the target itself, not a component, advances the build;
						// after the sixth, currentBean becomes null.
						if(equits[id].getName().equals(equitNames[equitId])){
							equitId++;
							if(equitId < 6){
								currentBean = EquitInfo.equitMap.get(equitNames[equitId]);
								item = new Item(equits, currentBean);
							}else{
								currentBean = null;
							}
						}
						
						calAttribute(hero);
						if (hero.getIsSelfHero() && !DieEffect.isShow) {
							String currentFirstEquit = EquitInfo.EQUIT_BEANS[current.bean.getId()].getName();
							// When the hero's own first build item is bought while slot 1 is still
							// empty and no death screen shows, a popup offers prop 26, whose
							// callback grants gold equal to getCostgold.
							if (equits[1] == null && currentFirstEquit.equals(equitNames[0])) {
								final Hero m_hero = hero;
								Callback callback = new Callback() {

									@Override
									public void callback() {

										m_hero.addGold(m_hero.getCostgold());
										Tip.send("购买成功！");
									}
								};

								Prop prop = GameInfo.PROPS[26];
								BuyEquit buyEquit = new BuyEquit(prop, m_hero);
								buyEquit.setCallback(callback);
								GameManager.Instance().getGameView().addPopping(buyEquit);
							}
						}
					}
					return;
				} else {

					Item[] items = current.children;
					if (items != null) {
						// While some child still costs gold, the walk moves to the first such
						// child and retries; otherwise the shortfall at this node is recorded in
						// minGold.
						if (current.allChildBuy() == false) {
							for (int i = 0, len = items.length; i < len; i++) {
								Item child = items[i];
								if (child.costgold > 0) {
									current = child;
									break;
								}
							}
							continue;
						} else {
							minGold = current.costgold;
							return;
						}
					} else {
						minGold = current.costgold;
					}
					return;
				}
			}
		}
	}
	
	public EquitBean getCurrentBean(){
		return currentBean;
	}
	
	/**
	 * Same purchase step as ItemUpgradeCondition without the popup, returning the item reached;
	 * the loop repeats only after stepping into a child. Like it, it starts from the target and
	 * does nothing once the build is finished, returning null.
	 */
	Item getNextItem(Hero hero) {
		if(equitId >= 6){
			return null;
		}
		current = item;
		while(true){
			if(hero.getGold() >= current.costgold){
				current.remove();
				int id = -1;
				for (int i = 0, len = equits.length; i < len; i++) {
					if (equits[i] == null) {
						id = i;
						break;
					}
				}
				if(id != -1){
					hero.cutGold(current.costgold);
					current.costGold(current.costgold);
					equits[id] = EquitInfo.equitMap.get(current.bean.getName());
					current.id = id;
					
					if(equits[id].getName().equals(equitNames[equitId])){
						equitId++;
						if(equitId < 6){
							currentBean = EquitInfo.equitMap.get(equitNames[equitId]);
							item = new Item(equits, currentBean);
						}else{
							currentBean = null;
						}
					}
					
					calAttribute(hero);
				}
			}else{
				Item[] items = current.children;
				if(items != null){
					if(current.allChildBuy() == false){
						for(int i = 0,len = items.length; i < len;i++){
							Item child = items[i];
							if(child.costgold > 0){
								current = child;
								break;
							}
						}
						continue;
					}else{
						minGold = current.costgold;
					}
				}else{
					minGold = current.costgold;
				}
			}
			// After a purchase this is the node just bought, now with costgold 0; otherwise it is
			// the node whose cost could not be met.
			return current;
		} 
		
	}
	
	public void calAttribute(Hero hero) {
		if (attribute == null) {
			attribute = hero.getGameAttribute();
		}
		// One shared bean holds the sum of all slots: it is registered with the attribute once,
		// then reset and re-summed on every call.
		if (bean == null) {
			bean = new EquitBean();
			attribute.addArrtibute(bean);
		} else {
			bean.reSet();
		}

		for (int i = 0, len = equits.length; i < len; i++) {
			EquitBean equitBean = equits[i];
			if (equitBean != null) {
				bean.add(equitBean);
			}
		}

		attribute.updateAttribute();
	}

	EquitBean bean = null;
	
	class Item {
		public int id = -1;
		public EquitBean bean;
		public int costgold;
		public EquitBean[] equits;
		public Item[] children;
		public Item parent;

		/**
		 * Children are built recursively from the bean's item names, each pointing back to this
		 * node as parent.
		 */
		public Item(EquitBean[] equits, EquitBean bean) {
			this.bean = bean;
			this.equits = equits;
			if (bean != null) {
				this.costgold = bean.getGold();
				if (bean.getItems() != null) {
					int len = bean.getItems().length;
					children = new Item[len];
					for (int i = 0; i < len; i++) {
						EquitBean itemBean = EquitInfo.equitMap.get(bean.getItems()[i]);
						children[i] = new Item(equits, itemBean);
						children[i].parent = this;
					}
				}
			}
		}

		/**
		 * True when there are no children or every child's remaining cost is 0 or less.
		 */
		public boolean allChildBuy() {
			if (children != null) {
				for (int i = 0, len = children.length; i < len; i++) {
					Item child = children[i];
					if (child.costgold > 0) {
						return false;
					}
				}
				return true;
			} else {
				return true;
			}
		}

		/**
		 * Subtracts from this node and every ancestor, so a parent's remaining cost shrinks as its
		 * components are bought.
		 */
		public void costGold(int gold) {
			this.costgold -= gold;
			if (parent != null) {
				parent.costGold(gold);
			}
		}

		
		/**
		 * Clears this node's slot if it was placed, then each descendant's, freeing the components
		 * a purchase consumes.
		 */
		public void remove() {
			if (this.id != -1) {
				equits[id] = null;
			}
			if (children != null) {
				for (int i = 0, len = children.length; i < len; i++) {
					children[i].remove();
				}
			}
		}
	}

}
