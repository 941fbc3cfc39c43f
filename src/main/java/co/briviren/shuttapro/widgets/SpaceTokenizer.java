/*
 * Splits MultiAutoCompleteTextView input into space-separated tokens. The two find methods locate
 * the word around the cursor, and terminateToken appends a space after a chosen completion.
 */
package co.briviren.shuttapro.widgets;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer  {

    public int findTokenStart(CharSequence text, int cursor) {

        int i = cursor;

        // Walks back to just after the previous space; for the text "hi bo" with cursor 5 it stops
        // at 3, the start of "bo".
        while (i > 0 && text.charAt(i - 1) != ' ') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;

    }

    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        // Returns the index of the first space at or after the cursor, or the text length when
        // none follows.
        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }

        return len;

    }

    public CharSequence terminateToken(CharSequence text) {

        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            // Spanned input is rebuilt as a SpannableString with the trailing space, and every
            // span over the original range is copied across so styling survives.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                return text + " ";
            }
        }

    }
}
