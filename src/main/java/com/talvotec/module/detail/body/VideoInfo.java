package com.talvotec.module.detail.body;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class VideoInfo {

    private String videoPath;
    private String videoImagePath;
    private String uploadState;
    private String description;

    /**
     * videoImagePath is declared second but passed fourth here, so callers must follow this
     * parameter order, not the field order.
     */
    public VideoInfo(String videoPath, String uploadState, String description, String videoImagePath) {
        this.videoPath = videoPath;
        this.uploadState = uploadState;
        this.description = description;
        this.videoImagePath = videoImagePath;
    }
}
