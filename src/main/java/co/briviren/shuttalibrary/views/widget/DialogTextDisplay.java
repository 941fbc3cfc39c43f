/*
 * Text view that reveals text one character at a time: typeText resets the state it shares with
 * TypewriterTicker and posts it, and the ticker reposts itself until all text shows.
 */
package co.briviren.shuttalibrary.views.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DialogTextDisplay extends AppCompatTextView {

    CharSequence text;
    int charIndex;
    long characterDelay = 1L;

    Handler handler = new Handler();
    Runnable typewriterTask = new TypewriterTicker(this);


    public DialogTextDisplay(Context context) {
        super(context);
    }

    public DialogTextDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setCharacterDelay(long characterDelay) {
        this.characterDelay = characterDelay;
    }

    /**
     * Removing pending ticks first keeps two tickers from running at once. For "abc" at 40 ms, the
     * view shows "", "a", "ab" and "abc" at about 40, 80, 120 and 160 ms.
     */
    public void typeText(CharSequence text) {
        this.text = text;
        charIndex = 0;
        setText("");
        handler.removeCallbacks(typewriterTask);
        handler.postDelayed(typewriterTask, characterDelay);
    }
}
