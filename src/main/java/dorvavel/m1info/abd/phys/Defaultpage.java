/*
 * Holds up to a fixed number of tuples of one arity, along with the page's own address and the
 * addresses of a previous and a next page so that pages can be chained. Tuples are appended with
 * AddTuple, then read back by calling switchToReadMode and repeating nextTuple.
 */
package dorvavel.m1info.abd.phys;

import java.util.ArrayList;
import java.util.Iterator;

public class Defaultpage implements Page {
	private int AddressPage; 
	/**
	 * Both neighbour addresses stay 0 until SetPrevAdd or SetNextAdd assigns them.
	 */
	private int AddressPrevPage;
	private int AddressNextPage;
	private int NumberofTuples;
	private int MaxNbTuples;
	private int Arity;
	
	private ArrayList<String[]> tuples; 
	private Iterator<String[]> readIterator;

	public Defaultpage(int Add,int Arity, int Capacity) {
		AddressPage =Add;
		this.Arity=Arity;
		MaxNbTuples=Capacity;
		tuples = new ArrayList<>();
		NumberofTuples=0; 
	}
	
	
	public int getAddressnextPage() {
		return AddressNextPage;
	}

	public int getAddressPage() {
		return AddressPage;
	}
	
	public int getAddresspreviousPage() {
		return AddressPrevPage;
	}

	public void switchToReadMode() {
		readIterator=tuples.iterator();
	}
	
	/**
	 * switchToReadMode must run first, since readIterator starts null; null is returned once every
	 * tuple has been read.
	 */
	public String[] nextTuple() {
		if (!readIterator.hasNext()) 
			return null;
		else 
			return readIterator.next();
	}

	public boolean AddTuple(String Tuple[]) {
		// Refuses the tuple and returns false when the page is full or the length differs from
		// Arity, so with Arity 3 a two-element array is rejected.
		if((NumberofTuples < MaxNbTuples) && Tuple.length==Arity) {
			NumberofTuples++;
			tuples.add(Tuple);
			return true;
		}else {
			return false;
		}
	}

	public void SetPrevAdd(int PrevAdd) {
		AddressPrevPage = PrevAdd;
	}
		
	public void SetAdd(int Add) {
		AddressPage = Add;
	}
	
	public void SetNextAdd(int NextAdd) {
		AddressNextPage = NextAdd;
	}
	
	public int getNumberofTuple() {
		return NumberofTuples;
	}
	
	public boolean isFull() {
		if(NumberofTuples == MaxNbTuples) 
			return true;
		else
			return false;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Page ").append(AddressPage).append(": ").append(java.util.Arrays.deepToString(tuples.toArray())).toString();
	}

}
