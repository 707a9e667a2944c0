package app.capture2;

/** What a frame is taken for: a single screenshot or a video frame. */
public enum CaptureType {
    SingleFrame, Video
}
