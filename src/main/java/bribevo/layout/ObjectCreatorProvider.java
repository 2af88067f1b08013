/*
 * Supplies an ObjectCreator chosen by an int type.
 */
package bribevo.layout;

public interface ObjectCreatorProvider {
    ObjectCreator getCreator(int type);
}
