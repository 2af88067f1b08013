/*
 * Serializable pair of a title string and an int res, both public and set by the constructor.
 */
package app.ad.data;

import java.io.Serializable;

public class TitleIcon implements Serializable {

    public String title;
    public int res;

    public TitleIcon(String title, int res) {
        this.title = title;
        this.res = res;
    }


}
