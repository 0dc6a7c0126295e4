/*
 * Callback that hands one VideoSectionModel.Video to its implementer through click.
 */
package com.torlelor.alsharq.interfaces;

import com.torlelor.alsharq.models.VideoSectionModel;

public interface VideoClickObject {
    void click(VideoSectionModel.Video video);

}
