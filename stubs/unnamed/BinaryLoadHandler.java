// Stand-in for the render binary loader's result handler (see README).
package unnamed;

public interface BinaryLoadHandler {
    void onSuccess();

    void onFailure();
}
