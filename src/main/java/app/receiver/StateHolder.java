/*
 * Mutable pair of an integer level and a boolean flag; the constructor takes level first and
 * stores any int, not only LEVEL_ONE or LEVEL_TWO.
 */
package app.receiver;

public class StateHolder {
    public static int LEVEL_ONE=1;
    public static int LEVEL_TWO=2;

    private boolean flag;
    private int level;

    public StateHolder(int level,boolean flag) {
        this.flag = flag;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public void setLevel(int level) {this.level = level;}
}
