/*
 * Callback that delivers a single boolean flag through onFlag.
 */
package co.briviren.shuttapro.callbacks;

public interface FlagCallback {
    void onFlag(boolean flagged);
}
