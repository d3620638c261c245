/*
 * Abstract PlaybackBuffer base that adds no members of its own.
 */
package w1;

public abstract class BaseBufferController implements PlaybackBuffer {

}
