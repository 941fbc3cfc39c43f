package co.briviren.shuttapro.fragments;

class ViewCountCallback extends l.j_2<Integer> {
    final PhotoDetailFragment owner;

    ViewCountCallback(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void a() {
        // Passes false with commentTotal, which holds whatever the Integer overload last stored.
        owner.updateCount(false, owner.commentTotal);
    }

    @Override
    public void a(Throwable throwable) {
        // Errors are only printed; the count is left unchanged.
        throwable.printStackTrace();
    }

    @Override
    public void a(Integer value) {
        owner.commentTotal = value;
    }
}
