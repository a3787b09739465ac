/*
 * Fieldless type with only the implicit constructor, so its instances carry no data.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

public class HomePageInteractionADEvent {
}
