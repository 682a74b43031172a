// Stand-in for the render binary loader's error (see README).
package unnamed;

public class BinaryNotSupportedException extends Exception {
}
