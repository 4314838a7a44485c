package ads;

/**
 * Stand-in for the ad SDK's video controller of a native ad.
 */
public class VideoController {
}
