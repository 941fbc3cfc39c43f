/*
 * Ignores batch completion; each request's own callback handles its response.
 */
package co.briviren.shuttapro.helpers;

import com.facebook.GraphRequestBatch;

final class EmptyBatchCallback implements GraphRequestBatch.Callback {
    @Override
    public void onBatchCompleted(GraphRequestBatch batch) {

    }
}
