/*
 * Turns a Parse get result into a yes/no answer: true when an object came back, and false
 * otherwise, including when the lookup failed with an exception; a null listener makes it do
 * nothing.
 */
package co.briviren.shuttapro.helpers;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import co.briviren.shuttapro.callbacks.BooleanResultCallback;

final class ExistenceCallback implements GetCallback<ParseObject> {
    final BooleanResultCallback listener;


    ExistenceCallback(BooleanResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if(listener != null){
            if(object != null){
                listener.onResult(true);
            }else{
                listener.onResult(false);

            }
        }
    }


}
