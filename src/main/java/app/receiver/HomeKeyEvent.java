package app.receiver;

import java.io.Serializable;

/**
 * Posted when system dialogs are closed by the home key.
 */
public class HomeKeyEvent implements Serializable {


}
