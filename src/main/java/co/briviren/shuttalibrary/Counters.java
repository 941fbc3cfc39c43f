/*
 * Two static int counters, shared process-wide, that start at zero.
 */
package co.briviren.shuttalibrary;

public class Counters {

    public static int pageCount;
    public static int errorCount;
}
