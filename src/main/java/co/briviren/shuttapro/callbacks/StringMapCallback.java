package co.briviren.shuttapro.callbacks;

public interface StringMapCallback {
    /**
     * Delivers one result typed by b.h.h.d_2 with two String parameters.
     */
    void onResult(b.h.h.d_2<String, String> result);
}
