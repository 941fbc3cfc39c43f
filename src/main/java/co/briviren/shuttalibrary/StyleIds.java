package co.briviren.shuttalibrary;

/**
 * Ids of style resources, such as window animation styles. Each must equal the id the packaged
 * resources give that name (res/values/public.xml pins them). If not, the window gets a
 * different style or none.
 */
public final class StyleIds {
    /**
     * Static final ints from literals are copied into each class that reads them. Recompile every
     * user after changing a value, or it keeps the old number.
     */
    public static final int DialogAnimation_2 = 2131886366;

    /**
     * Public no-arg constructor, so instances can be created. All members are static, so an
     * instance carries no state.
     */
    public StyleIds() {
    }
}
