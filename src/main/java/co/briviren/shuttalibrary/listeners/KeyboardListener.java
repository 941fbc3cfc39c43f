package co.briviren.shuttalibrary.listeners;

/**
 * Told when the soft keyboard opens or closes, as judged from the content view's height.
 */
public interface KeyboardListener {
    void onKeyboardShown();
    void onKeyboardHidden();
}
