package cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu;

/**
 * 编辑框关闭
 *
 */
public class EditTextCloseEvent {
}
