package co.briviren.shuttalibrary;

/**
 * Ids of colour resources, read through ContextCompat.getColor or used as window backgrounds.
 * Each must equal the id the packaged resources give that name (res/values/public.xml pins
 * them). If not, a lookup gets a different colour or throws Resources.NotFoundException.
 */
public final class ColorIds {
    /**
     * Static final ints from literals are copied into each class that reads them. Recompile every
     * user after changing a value, or it keeps the old number. Values rise in the same order as
     * the names sort.
     */
    public static final int black_40 = 2131099682;

    public static final int black_tint_design = 2131099688;

    public static final int transparent = 2131100523;

    public static final int white = 2131100524;

    public static final int white_80_bottom_sheet = 2131100526;

    /**
     * Public no-arg constructor, so instances can be created. All members are static, so an
     * instance carries no state.
     */
    public ColorIds() {
    }
}
