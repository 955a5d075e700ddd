/*
 * Builds two linked pages under a manager with two buffer slots, fills and reads back tuples,
 * writes a changed page back to disk, shows a load refused when both slots are taken, then prints
 * the operation counters.
 */
import dorvavel.m1info.abd.phys.MemoryManager;
import dorvavel.m1info.abd.phys.NotEnoughMemoryException;
import dorvavel.m1info.abd.phys.Page;
import dorvavel.m1info.abd.phys.SimpleMemoryManager;

public class Example {

	public static void main(String[] args) throws NotEnoughMemoryException {
		// 2 buffer slots, pages of 3 tuples
		MemoryManager manager = new SimpleMemoryManager(2, 3);
		Page first = manager.NewPage(2);
		Page second = manager.NewPage(2);
		first.SetNextAdd(second.getAddressPage());
		second.SetPrevAdd(first.getAddressPage());
		System.out.println("pages " + first.getAddressPage() + " and " + second.getAddressPage()
				+ ", next of first: " + first.getAddressnextPage() + ", previous of second: " + second.getAddresspreviousPage());
		System.out.println("add {1, a}: " + first.AddTuple(new String[] {"1", "a"}));
		// Refused: the page was made with arity 2, and a tuple of another length is not added.
		System.out.println("add {2}: " + first.AddTuple(new String[] {"2"}));

		Page loaded = manager.loadPage(0);
		loaded.AddTuple(new String[] {"2", "b"});
		manager.PutinMemory(loaded, 0);
		// Passing true writes the page held for address 0 back to disk and frees its slot, so the
		// load below reads it from disk again.
		manager.releasePage(0, true);
		System.out.println("written back: " + loaded);

		Page again = manager.loadPage(0);
		again.switchToReadMode();
		for (String[] tuple = again.nextTuple(); tuple != null; tuple = again.nextTuple()) {
			System.out.println("read " + String.join(", ", tuple));
		}

		// Pages 0 and 1 now fill both slots, so loading page 2 throws.
		manager.loadPage(1);
		Page third = manager.NewPage(2);
		try {
			manager.loadPage(third.getAddressPage());
		} catch (NotEnoughMemoryException e) {
			System.out.println("both slots taken: page " + third.getAddressPage() + " is not loaded");
		}

		System.out.println("reads " + manager.getNumberOfReadSinceLastReset()
				+ ", disk reads " + manager.getNumberOfDiskReadSinceLastReset()
				+ ", writes " + manager.getNumberofWriteDiskSinceLastReset());
		manager.resetDiskOperationsCount();
		System.out.println("total disk operations: " + manager.getTotalNumberOfDiskOperations());
	}
}
