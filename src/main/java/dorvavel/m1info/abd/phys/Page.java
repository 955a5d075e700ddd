package dorvavel.m1info.abd.phys;

/**
 * A page of tuples, linked to a previous and a next page by address.
 */
public interface Page {

	public int getAddressPage();

	public int getAddresspreviousPage();

	public int getAddressnextPage();

	public void SetAdd(int Add);

	public void SetPrevAdd(int PrevAdd);

	public void SetNextAdd(int NextAdd);

	public boolean AddTuple(String Tuple[]);

	public void switchToReadMode();

	public String[] nextTuple();

	public int getNumberofTuple();

	public boolean isFull();
}
