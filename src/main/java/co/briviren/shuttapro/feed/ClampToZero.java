package co.briviren.shuttapro.feed;

import l.d.o;

/**
 * Returns the count unchanged, or 0 when it is negative.
 */
class ClampToZero implements o<Integer, Integer> {
    final ActivityFeed owner;

    ClampToZero(ActivityFeed owner) {
        this.owner = owner;
    }

    @Override
    public Integer a(Integer integer) {
        if (integer < 0) {
            integer = 0;
        }
        return integer;
    }
}
