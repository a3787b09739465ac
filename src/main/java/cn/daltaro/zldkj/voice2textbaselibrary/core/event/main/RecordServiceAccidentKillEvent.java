package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * RecordService被非正常停止
 *
 */
public class RecordServiceAccidentKillEvent {
}
