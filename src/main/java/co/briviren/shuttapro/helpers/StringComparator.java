/*
 * Orders strings alphabetically ignoring case, so "apple" sorts before "Banana"; compare uses only
 * its two arguments.
 */
package co.briviren.shuttapro.helpers;

import java.util.Comparator;

class StringComparator implements Comparator<String> {

    final HashtagListCallback owner;

    StringComparator(HashtagListCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(String a, String b) {
        return a.compareToIgnoreCase(b);
    }
}
