/*
 * Tests address allocation, buffer hits, write-back on release, refusal of loads when both slots
 * are full, and counter resets; JUnit builds a new instance per test, so each starts with an empty
 * two-slot manager with three-tuple pages.
 */
package dorvavel.m1info.abd.phys;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SimpleMemoryManagerTest {

	private final MemoryManager manager = new SimpleMemoryManager(2, 3);

	@Test
	void newPageHandsOutAddressesInOrderWithPageSizeAndArity() throws NotEnoughMemoryException {
		for (int i = 0; i < 3; i++) {
			// Addresses start at 0 and rise by one, so the page below is 3.
			assertEquals(i, manager.NewPage(1).getAddressPage());
		}
		Page page = manager.NewPage(2);
		for (int i = 0; i < 3; i++) {
			assertTrue(page.AddTuple(new String[] {"v", "w"}));
		}
		assertTrue(page.isFull());
	}

	@Test
	void loadPageReadsFromDiskThenHitsTheBuffer() throws NotEnoughMemoryException {
		manager.NewPage(1);
		Page first = manager.loadPage(0);
		assertEquals(1, manager.getNumberOfDiskReadSinceLastReset());
		// Page 0 is now in the buffer: same object and no disk read, yet both loads count as
		// reads.
		assertSame(first, manager.loadPage(0));
		assertEquals(1, manager.getNumberOfDiskReadSinceLastReset());
		assertEquals(2, manager.getNumberOfReadSinceLastReset());
	}

	@Test
	void releasePageWritesBackOnlyWhenPersistant() throws NotEnoughMemoryException {
		Page old = manager.NewPage(1);
		Page changed = manager.NewPage(1);
		// Puts page 1's object in the slot of address 0; releasing with false drops it.
		manager.PutinMemory(changed, 0);
		manager.releasePage(0, false);
		assertSame(old, manager.loadPage(0));
		assertEquals(0, manager.getNumberofWriteDiskSinceLastReset());
		manager.PutinMemory(changed, 0);
		manager.releasePage(0, true);
		assertEquals(1, manager.getNumberofWriteDiskSinceLastReset());
		assertSame(changed, manager.loadPage(0));
	}

	@Test
	void fullBufferRefusesUntilASlotIsReleased() throws NotEnoughMemoryException {
		for (int i = 0; i < 3; i++) {
			manager.NewPage(1);
		}
		manager.loadPage(0);
		manager.loadPage(1);
		assertThrows(NotEnoughMemoryException.class, () -> manager.loadPage(2));
		assertThrows(NotEnoughMemoryException.class, () -> manager.PutinMemory(manager.NewPage(1), 2));
		// Page 2 holds no slot, so releasing it throws.
		assertThrows(RuntimeException.class, () -> manager.releasePage(2, false));
		manager.releasePage(0, false);
		assertEquals(2, manager.loadPage(2).getAddressPage());
	}

	@Test
	void resetAddsDiskReadsToTheTotal() throws NotEnoughMemoryException {
		manager.NewPage(1);
		manager.NewPage(1);
		manager.loadPage(0);
		manager.loadPage(0);
		manager.releasePage(0, true);
		manager.resetDiskOperationsCount();
		assertEquals(0, manager.getNumberOfDiskReadSinceLastReset());
		assertEquals(0, manager.getNumberOfReadSinceLastReset());
		assertEquals(0, manager.getNumberofWriteDiskSinceLastReset());
		// The total holds only the one disk read; the buffer hit and the write-back add nothing.
		assertEquals(1, manager.getTotalNumberOfDiskOperations());
		manager.loadPage(1);
		// The new disk read reaches the total only at the next reset.
		assertEquals(1, manager.getTotalNumberOfDiskOperations());
	}
}
