/*
 * Busy-indicator contract that the sign-in view types extend.
 */
package co.briviren.shuttapro.views;

public interface LoadingIndicator {

    public void showProgress();
    public void hideProgress();
}
