/*
 * Stand-in for rx.parse.ParseObservable of RxParse (com.infstory:rxparse, not served by any registry):
 * runs a Parse query through the Parse SDK as an RxJava 1 Observable. Only the members the app calls.
 */
package rx.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class ParseObservable {

    private ParseObservable() {
    }

    /** Runs query.find() when subscribed and emits each result, then completes; a ParseException goes to onError. */
    public static <R extends ParseObject> Observable<R> find(final ParseQuery<R> query) {
        return Observable.fromCallable(new Callable<List<R>>() {
            @Override
            public List<R> call() throws Exception {
                return query.find();
            }
        }).flatMap(new Func1<List<R>, Observable<R>>() {
            @Override
            public Observable<R> call(List<R> results) {
                return Observable.from(results);
            }
        }).doOnUnsubscribe(cancel(query));
    }

    /** Runs query.count() when subscribed and emits the number of matching objects. */
    public static <R extends ParseObject> Observable<Integer> count(final ParseQuery<R> query) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return query.count();
            }
        }).doOnUnsubscribe(cancel(query));
    }

    private static Action0 cancel(final ParseQuery<?> query) {
        return new Action0() {
            @Override
            public void call() {
                query.cancel();
            }
        };
    }
}
