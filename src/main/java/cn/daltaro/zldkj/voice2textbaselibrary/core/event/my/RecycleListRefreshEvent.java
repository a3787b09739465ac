package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 更新回收站列表
 *
 */
public class RecycleListRefreshEvent {
}
