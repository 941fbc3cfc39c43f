/*
 * Marker subtype of ProgressView that adds no methods of its own.
 */
package co.briviren.shuttapro.views;

public interface ErrorProgressView extends ProgressView {
}
