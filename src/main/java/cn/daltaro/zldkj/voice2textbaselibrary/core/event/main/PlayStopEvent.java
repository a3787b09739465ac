package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 播放停止
 *
 */
public class PlayStopEvent {
}
