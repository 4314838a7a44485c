package ads;

/**
 * Stand-in for the ad SDK's video options of native ad requests.
 */
public class VideoOptions {
}
