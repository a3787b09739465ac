package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 全部音频格式转换
 *
 */
public class AudioSwitchFormatFromAllEvent {
}
