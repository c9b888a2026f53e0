/*
 * Read-only shop item: id, price, pay code, display name and description are fixed at construction
 * and only exposed through getters.
 */
package com.bean;

/**
 * 商店道具：价格（元）与计费代码
 */
public class Prop {
	private int id, price;
	private String payCode, name, content;

	public Prop(int id, int price, String payCode, String name, String content) {
		this.id = id;
		this.price = price;
		this.payCode = payCode;
		this.name = name;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
