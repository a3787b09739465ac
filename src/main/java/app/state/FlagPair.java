/*
 * Holds two independent mutable booleans, set together by the constructor and then read or changed
 * one at a time. The public fields also allow direct access.
 */
package app.state;

public class FlagPair {

    public boolean firstFlag;
    public boolean secondFlag;


    public FlagPair(boolean first, boolean second) {
        this.firstFlag = first;
        this.secondFlag = second;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }
}
