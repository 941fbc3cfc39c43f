package co.briviren.shuttapro.fragments;

class CountLoadCallback extends l.j_2<Integer> {
    final PhotoDetailFragment owner;

    CountLoadCallback(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void a() {
        // Passes true with likeTotal, which holds whatever the Integer overload last stored.
        owner.updateCount(true, owner.likeTotal);
    }

    @Override
    public void a(Throwable throwable) {
        // Errors are only printed; the count is left unchanged.
        throwable.printStackTrace();

    }

    @Override
    public void a(Integer value) {
        owner.likeTotal = value;
    }
}
