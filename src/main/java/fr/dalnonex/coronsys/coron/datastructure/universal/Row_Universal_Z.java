package fr.dalnonex.coronsys.coron.datastructure.universal;

import java.util.BitSet;
import java.util.Vector;

/**
 * One frequent closed itemset with its support and its minimal generators.
 */
public class Row_Universal_Z {

	/** the closed itemset */
	protected BitSet itemset;
	/** its support */
	protected int supp;
	/** its minimal generators */
	protected Vector<BitSet> min_gen;

	/**
	 * Public constructor, an empty row.
	 */
	public Row_Universal_Z() {
		itemset = new BitSet();
		min_gen = new Vector<BitSet>();
	}

	/**
	 * Public constructor.
	 */
	public Row_Universal_Z(BitSet itemset, int supp, Vector<BitSet> min_gen) {
		this.itemset = itemset;
		this.supp = supp;
		this.min_gen = min_gen;
	}

	public BitSet getItemset() {
		return itemset;
	} // getItemset()

	public int getSupp() {
		return supp;
	} // getSupp()

	public Vector<BitSet> getMinGen() {
		return min_gen;
	} // getMinGen()

	/**
	 * is the closed itemset its own only minimal generator?
	 * @return boolean
	 */
	public boolean isSimple() {
		return (min_gen.size() == 1) && min_gen.get(0).equals(itemset);
	} // isSimple()

	@Override
	public String toString() {
		return itemset + " (" + supp + ") +; " + min_gen;
	} // toString()

}
