/*
 * Callbacks that Animation fires during Update; id is the frame index at that moment.
 */
package com.util;

/**
 * 动画回调：FrameBack 每换到新的一帧调用一次，Finish 在片段播完一遍时调用（循环片段每遍一次）
 */
public interface AnimationEvent {
	void Finish(Clip clip, int id);

	void FrameBack(Clip clip, int id);
}
