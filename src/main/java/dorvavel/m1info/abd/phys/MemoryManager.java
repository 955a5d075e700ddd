package dorvavel.m1info.abd.phys;

/**
 * Hands out pages, loads them from disk into a buffer of fixed size, and counts the operations.
 */
public interface MemoryManager {

	public Page loadPage(int pageAddress) throws NotEnoughMemoryException;

	public Page NewPage(int Arity) throws NotEnoughMemoryException;

	public void PutinMemory(Page Datapage,int Address) throws NotEnoughMemoryException;

	public void releasePage(int pageAddress, boolean persistant);

	public int getNumberOfDiskReadSinceLastReset();

	public void resetDiskOperationsCount();

	public int getNumberOfReadSinceLastReset();

	public int getNumberofWriteDiskSinceLastReset();

	public int getTotalNumberOfDiskOperations();
}
