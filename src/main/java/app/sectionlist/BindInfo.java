/*
 * Immutable value, built once per bind; ClickUtils keys clicks on its section index and adapter
 * position.
 */
package app.sectionlist;

/**
 * Where one adapter row sits: the section it belongs to, its adapter position, its position with
 * the adapter header left out, its row inside the section (counting the section's own header) and
 * the item index inside the section's data. A section index of -1 marks the adapter header or
 * footer.
 */
public class BindInfo {
    private final int sectionIndex;
    private final int adapterPosition;
    private final int positionWithoutHeader;
    private final int sectionPosition;
    /**
     * In a section with its own header, the first item has sectionPosition 1 but position 0.
     */
    private final int position;

    public BindInfo(int sectionIndex, int adapterPosition, int positionWithoutHeader, int sectionPosition, int position) {
        this.sectionIndex = sectionIndex;
        this.adapterPosition = adapterPosition;
        this.positionWithoutHeader = positionWithoutHeader;
        this.sectionPosition = sectionPosition;
        this.position = position;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    /**
     * The item index inside the section's data.
     */
    public int getPosition() {
        return position;
    }
}
