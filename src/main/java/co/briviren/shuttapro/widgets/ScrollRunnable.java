package co.briviren.shuttapro.widgets;

/**
 * Runs the owner's scrollView call on whichever thread executes it.
 */
class ScrollRunnable implements Runnable {

  final DiscreteScrollView.c_2 owner;

  ScrollRunnable(final DiscreteScrollView.c_2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.scrollView.P();
  }
}
