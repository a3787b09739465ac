package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 更新用户信息
 *
 */
public class UpdataUserInfoEvent {
}
