/*
 * Portrait editor screen; all of its behavior is inherited from VideoEditorActivityBase.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

public final class VideoEditorActivityPortrait extends VideoEditorActivityBase {

}
