package co.briviren.shuttalibrary;

/**
 * Ids of layout resources, passed to inflate and setContentView. Each must equal the id the
 * packaged resources give that name (res/values/public.xml pins them). If not, inflation gets a
 * different layout or throws Resources.NotFoundException.
 */
public final class LayoutIds {
    /**
     * Static final ints from literals are copied into each class that reads them. Recompile every
     * user after changing a value, or it keeps the old number. Values rise in the same order as
     * the names sort.
     */
    public static final int activity_web_view = 2131492898;

    public static final int briviren_loader = 2131492900;

    public static final int briviren_video_loader = 2131492901;

    public static final int dialog_input = 2131492928;

    public static final int dialog_rating = 2131492929;

    public static final int dialog_v2 = 2131492930;

    public static final int dialog_web_view = 2131492931;

    public static final int fragment_bottomsheet = 2131492944;

    /**
     * Public no-arg constructor, so instances can be created. All members are static, so an
     * instance carries no state.
     */
    public LayoutIds() {
    }
}
