/*
 * Exposes two methods to JavaScript in a WebView and passes what the page reports to two listeners
 * on the main thread. gameOver parses the page's confirmation number and reports it to
 * gameListener. jsCallback parses a score, reports every value to jsListener, and reports once
 * more the first time the score reaches threshold.
 */
package co.briviren.shuttapro.helpers;

import android.content.Context;
import android.webkit.JavascriptInterface;

import co.briviren.shuttapro.callbacks.BooleanIntegerCallback;
import co.briviren.shuttapro.callbacks.BooleanStringCallback;

public class MiniGameBridge {
    Context context;

    int threshold;

    private BooleanIntegerCallback gameListener;

    private BooleanStringCallback jsListener;

    private int stage;

    private Boolean debugEnabled;

    private Boolean fullscreen;

    // The page calls in on the WebView's JavaBridge thread; the listeners show dialogs, so they run on the main thread.
    private final android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());


    public MiniGameBridge(Context c,
                          int threshold,
                          String url,
                          Boolean debug,
                          Boolean full,
                          int stage,
                          BooleanStringCallback listener,
                          BooleanIntegerCallback gameListener){

        this.context = c;
        this.threshold = threshold;
        this.url = url;
        this.stage = stage;
        this.debugEnabled = debug;
        this.fullscreen = full;
        this.jsListener = listener;
        this.gameListener = gameListener;

    }

    /**
     * Once set, it never goes back to false, so the threshold report happens at most once per
     * bridge instance.
     */
    private boolean reached;

    private String url;


    @JavascriptInterface
    public void gameOver(String confirmation){
        timber.log.Timber.d("gameOver(): called debug_minigame");

        if(confirmation != null && !confirmation.isEmpty()){
            // A null or empty confirmation is ignored, but a non-numeric one throws
            // NumberFormatException on the JavaBridge thread.
            Integer thankYou = Integer.parseInt(confirmation);

            // 0 reports (true, null), while 1 or any value of 2 or more reports (true, value);
            // e.g. "3" gives (true, 3), and negative values report nothing.
            if(thankYou == 0){
                if(gameListener != null)
                   mainThread.post(() -> gameListener.onResult(true, null));

            }

            if(thankYou == 1){
                if(gameListener != null)
                    mainThread.post(() -> gameListener.onResult(true, thankYou));

            }

            if(thankYou >= 2 ){
                if(gameListener != null)
                    mainThread.post(() -> gameListener.onResult(true, thankYou));

            }
        }
    }

    /**
     * Called from JavaScript
     */


    @JavascriptInterface
    public void jsCallback(String result) {

        // result must be an integer string. E.g. with threshold 50, "40" posts (false, "40"), and
        // "55" posts (false, "55") then (true, "55"). A later "60" posts only (false, "60").
        int integerResult = Integer.parseInt(result);
        timber.log.Timber.d("jsCallback(): %s",integerResult);


        if(jsListener != null) {
            mainThread.post(() -> jsListener.onResult(false, result));
            // only reported once, the first time the threshold is reached

                if (integerResult >= threshold) {
                    // reached is read and written only on the JavaBridge thread, since the posted
                    // lambdas do not touch it.
                    if (!reached) {
                        reached = true;

                        mainThread.post(() -> jsListener.onResult(true, result));
                    }
                }

            }

    }
}
