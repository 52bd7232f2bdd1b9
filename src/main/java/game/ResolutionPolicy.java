package game;

/**
 * Resolution policy of the engine: the camera keeps its ratio on any screen.
 */
public class ResolutionPolicy {
}
