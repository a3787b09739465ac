package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * PlayerService被非正常停止
 *
 */
public class PlayerServiceAccidentKillEvent {
}
