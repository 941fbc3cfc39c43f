package co.briviren.shuttapro.widgets;

/**
 * Posted by LayoutStateListener after a layout: centres the current item and reports it.
 */
class ScrollRunnable implements Runnable {

  final DiscreteScrollView.LayoutStateListener owner;

  ScrollRunnable(final DiscreteScrollView.LayoutStateListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.scrollView.notifyCurrentItemChanged();
  }
}
