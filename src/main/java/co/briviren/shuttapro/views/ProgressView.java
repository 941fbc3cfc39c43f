/*
 * Busy indicator plus a generic error display, the base for the recovery views.
 */
package co.briviren.shuttapro.views;

public interface ProgressView {
    public void showProgress();
    public void hideProgress();
    public void showError();
}
