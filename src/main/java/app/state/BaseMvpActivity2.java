/*
 * Holds one mutable Long value, which may be null, behind a getter and setter.
 */
package app.state;

public class BaseMvpActivity2 {

    public Long value;

    public BaseMvpActivity2(Long value) {
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
