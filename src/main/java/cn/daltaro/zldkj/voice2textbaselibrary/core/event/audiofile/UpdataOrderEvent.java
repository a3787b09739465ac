package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * 更新订单列表
 *
 */
public class UpdataOrderEvent {
}
