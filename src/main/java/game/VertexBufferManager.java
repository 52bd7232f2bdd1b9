package game;

/**
 * Holds the vertex buffers of the shapes a renderer would draw. Nothing is drawn here: shapes
 * only keep a reference to it.
 */
public class VertexBufferManager {
}
