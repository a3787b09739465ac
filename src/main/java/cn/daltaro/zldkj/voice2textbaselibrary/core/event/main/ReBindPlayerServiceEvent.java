package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 重新绑定PlayService
 *
 */
public class ReBindPlayerServiceEvent {
}
