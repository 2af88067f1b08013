/*
 * Serializable card type string and open flag; the constructor always overwrites the true default
 * of isOpen.
 */
package app.receiver;

import java.io.Serializable;

public class CardInfo implements Serializable {
    public String cardType;
    public boolean isOpen = true;

    public CardInfo(String cardType, boolean isOpen) {
        this.cardType = cardType;
        this.isOpen = isOpen;
    }
}
