package dorvavel.m1info.abd.phys;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * disk simulates the disk and is indexed by page address; memBuffer holds at most memorySize
 * loaded pages, located through adrToMemSlot.
 */
public class SimpleMemoryManager implements MemoryManager{

	private Page[] memBuffer; //* Memory buffer
	private int numberDiskOpsSinceReset=0;
	private int numberReadSinceReset=0;
	private int numberWriteSinceReset=0;
	private int totalNumberDiskOps=0;
	private ArrayList<Page> disk;
	private final int memorySize;
	private final int  pageSize; 
	private int nextPageAddress;
	
	private Map<Integer,Integer> adrToMemSlot;
	private Deque<Integer> freeMemSlots;
	public  SimpleMemoryManager(int memorySize, int pageSize) {
		this.memorySize = memorySize;
		this.pageSize = pageSize;

		//we allocate the storage space in main memory
		memBuffer = new Page[memorySize];
		disk = new ArrayList<Page>();
		nextPageAddress = 0;
		initFreeMemSlotsManagement();
		initAlreadyAddedPagesManagement();
	}

	@Override
	public Page loadPage(int pageAddress) throws NotEnoughMemoryException {
		// Every load is counted here, even one already buffered; only misses count as disk
		// operations.
		numberReadSinceReset++;
		Integer pageMemIndex = getMemoryIndexFor(pageAddress);
		if (pageMemIndex == null) {
			pageMemIndex = getFreeMemSlotIndex();

			numberDiskOpsSinceReset++;	//since pages are managed in a fake way by this simple memory manager, 
										//there is no real disk operations, so it is simulated by counting the number
										//of load operations
			Page AnswerPage = disk.get(pageAddress);
			addPageManaged(pageAddress,pageMemIndex); //la page n'etait pas en memoire -> on la rajoute
			memBuffer[pageMemIndex]=AnswerPage; //on la place dans le buffer

		}	
		// On a hit this returns the buffered page, which PutinMemory may have replaced without
		// disk changing.
		return memBuffer[pageMemIndex];
	}

	@Override
	public Page NewPage(int Arity) throws NotEnoughMemoryException {
		// Addresses are handed out as 0, 1, 2 in creation order; a new page takes no buffer slot.
		int Address = this.nextPageAddress;
		nextPageAddress++;
		Page AnswerPage = new Defaultpage(Address,Arity,this.pageSize);
		disk.add(AnswerPage);

		return AnswerPage;
	}

	@Override
	public void PutinMemory(Page Datapage,int Address) throws NotEnoughMemoryException {

		Integer pageMemIndex = getMemoryIndexFor(Address);
		// A page already buffered keeps its slot; disk changes only when releasePage is called
		// with persistant true.
		if (pageMemIndex == null) {
			pageMemIndex = getFreeMemSlotIndex();
			addPageManaged(Address,pageMemIndex);
		}

		memBuffer[pageMemIndex]=Datapage;

	}
	@Override
	public void releasePage(int pageAddress, boolean persistant) {
		/*
		writes, if asked , the page to disk and removes it from memory 
		 */
		Integer pageMemIndex = getMemoryIndexFor(pageAddress);
		if (pageMemIndex == null) {
			throw new RuntimeException("Page not currently loaded");
		}
		if (persistant) {
			numberWriteSinceReset++;
			disk.set(pageAddress, memBuffer[pageMemIndex]);
		}
		// The freed slot joins the tail of the queue, so slots are reused in release order.
		addFreeMemSlotIndex(pageMemIndex);
		adrToMemSlot.remove(pageAddress,pageMemIndex);

	}



	@Override
	public int getNumberOfDiskReadSinceLastReset() {
		//for this simple memory, loading = accessing N to N's page 
		return numberDiskOpsSinceReset;
	}

	@Override
	public void resetDiskOperationsCount() {
		// The total grows only here, so it excludes operations since the last reset.
		totalNumberDiskOps += numberDiskOpsSinceReset;
		numberDiskOpsSinceReset=0;
		numberReadSinceReset=0;
		numberWriteSinceReset=0;
	}

	@Override
	public int getNumberOfReadSinceLastReset() {
		//for this simple memory, loading = accessing N to N's page 
		return numberReadSinceReset;
	}

	@Override
	public int getNumberofWriteDiskSinceLastReset() {
		return numberWriteSinceReset;
	}

	@Override
	public int getTotalNumberOfDiskOperations() {
		return totalNumberDiskOps;
	}

	/**
	 * Memory management
	 */

	private void initAlreadyAddedPagesManagement() {
		adrToMemSlot = new HashMap<>(memorySize);
	}

	private Integer getMemoryIndexFor(int pageAddress) {
		return adrToMemSlot.get(pageAddress);
	}

	private void addPageManaged(int pageAddress,int memBuff) {
		adrToMemSlot.put(pageAddress,memBuff);
	}
	private void initFreeMemSlotsManagement() {
		freeMemSlots = new ArrayDeque<>(memorySize);
		// Slots are handed out from 0 upward at first.
		for (int i = 0; i < memorySize; i++) {
			freeMemSlots.add(i);
		}

	}
	private void addFreeMemSlotIndex(int memSlotIndex) {
		freeMemSlots.add(memSlotIndex);		
	}
	private int getFreeMemSlotIndex() throws NotEnoughMemoryException {
		try {
			// An empty queue means every slot is taken; a page must be released before another can
			// be loaded.
			return freeMemSlots.remove();
		} catch (NoSuchElementException e) {
			throw new NotEnoughMemoryException();
		}

	}
}
