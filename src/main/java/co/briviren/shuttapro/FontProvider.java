/*
 * Holds a static instance returned by getInstance and a getTypeface method taking a font name.
 */
package co.briviren.shuttapro;

import android.graphics.Typeface;

public class FontProvider
{
    private static FontProvider instance;

    public static FontProvider getInstance()
    {
        return instance;
    }

    public Typeface getTypeface(String font)
    {
        // Always throws a NullPointerException
        throw null;
    }
}
