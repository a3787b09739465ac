/*
 * Carries no fields, so receivers can tell it apart only by its type.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

public class PersonalityRecommendAdUpdataEvent {
    public PersonalityRecommendAdUpdataEvent() {
    }
}
