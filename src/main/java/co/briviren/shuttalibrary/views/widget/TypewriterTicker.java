package co.briviren.shuttalibrary.views.widget;

class TypewriterTicker implements Runnable {

    final DialogTextDisplay display;

    TypewriterTicker(DialogTextDisplay display) {
        this.display = display;
    }

    // Reveals one more character per tick until the whole text is shown.
    @Override
    public void run() {
        if (display.text != null) {
            // Post-increment means the first tick shows an empty prefix, so "hi" takes three
            // ticks: "", "h", "hi".
            display.setText(display.text.subSequence(0, display.charIndex++));
            if (display.charIndex <= display.text.length()) {
                display.handler.postDelayed(display.typewriterTask, display.characterDelay);
            }
        }
    }
}
