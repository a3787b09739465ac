/*
 * Empty base class with only a public no-argument constructor.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean;

public class BaseBean {

    public BaseBean () {
    }

}
