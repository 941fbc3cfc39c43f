/*
 * Raises any count from ActivityFeed's count query to at least zero: -3 becomes 0, while 7 stays
 * 7.
 */
package co.briviren.shuttapro.feed;

import rx.functions.Func1;

class ClampToZero implements Func1<Integer, Integer> {
    final ActivityFeed owner;

    ClampToZero(ActivityFeed owner) {
        this.owner = owner;
    }

    @Override
    public Integer call(Integer integer) {
        if (integer < 0) {
            integer = 0;
        }
        return integer;
    }
}
