package dorvavel.m1info.abd.phys;

/**
 * Thrown when every slot of the memory buffer is taken.
 */
public class NotEnoughMemoryException extends Exception {

	private static final long serialVersionUID = 1L;
}
