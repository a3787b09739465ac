package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 更新列表
 *
 */
public class UpdataCommonListEvent {
}
