package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 发现新版本
 *
 */
public class AppHaveNewVersionEvent {
}
