/*
 * Five hero states, used to pick which animation clip plays.
 */
package com.zenbevio;

/**
 * 英雄状态，名字即动画片段名
 */
public enum Action {
	ide, move, atk, skill, die
}
