/*
 * Mutable holder of display settings for an item: visibility, three float dimensions, title, label
 * and an enabled flag. Visibility and the dimensions can only be written here. Only label, title
 * and enabled have getters.
 */
package co.briviren.shuttapro.model;

public class ItemStyle {
    private boolean visible;
    private float height;
    private float width;
    private float depth;
    private String title;
    private String label;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Leaves label and title null, the dimensions at 0 and both flags false.
     */
    public ItemStyle(){
    }

    /**
     * Sets only the label; every other setting keeps its default.
     */
    public ItemStyle(String label) {
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
