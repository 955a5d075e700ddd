/*
 * Checks tuple storage and reading on a page of arity 2 and capacity 2, made fresh for each test
 * by a new manager.
 */
package dorvavel.m1info.abd.phys;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PageTest {

	private Page newPage() throws NotEnoughMemoryException {
		return new SimpleMemoryManager(2, 2).NewPage(2);
	}

	@Test
	void addTupleAcceptsTheArityUpToTheCapacity() throws NotEnoughMemoryException {
		Page page = newPage();
		// A one-value tuple doesn't match arity 2 and is refused without being counted.
		assertFalse(page.AddTuple(new String[] {"x"}));
		assertTrue(page.AddTuple(new String[] {"1", "a"}));
		assertFalse(page.isFull());
		assertTrue(page.AddTuple(new String[] {"2", "b"}));
		assertTrue(page.isFull());
		assertFalse(page.AddTuple(new String[] {"3", "c"}));
		assertEquals(2, page.getNumberofTuple());
	}

	@Test
	void readModeGivesTuplesInOrderThenNullAndRestarts() throws NotEnoughMemoryException {
		Page page = newPage();
		page.AddTuple(new String[] {"1", "a"});
		page.AddTuple(new String[] {"2", "b"});
		page.switchToReadMode();
		assertArrayEquals(new String[] {"1", "a"}, page.nextTuple());
		assertArrayEquals(new String[] {"2", "b"}, page.nextTuple());
		assertNull(page.nextTuple());
		// Switching again restarts reading from the first tuple.
		page.switchToReadMode();
		assertArrayEquals(new String[] {"1", "a"}, page.nextTuple());
	}

	@Test
	void toStringGivesOwnAddressAndTupleValues() throws NotEnoughMemoryException {
		Page page = newPage();
		page.SetNextAdd(1);
		page.AddTuple(new String[] {"1", "a"});
		// The first page of a new manager has address 0; the next address set above is not part of
		// the text.
		assertEquals("Page 0: [[1, a]]", page.toString());
	}
}
