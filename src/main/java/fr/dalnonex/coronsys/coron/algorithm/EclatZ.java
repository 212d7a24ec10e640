package fr.dalnonex.coronsys.coron.algorithm;

import java.util.BitSet;
import java.util.Vector;

/**
 * Eclat-Z: finds the frequent itemsets depth first, on tidsets (the set of objects that hold an
 * itemset): the tidset of an itemset extended by one attribute is the intersection of the two.
 */
public class EclatZ extends AlgorithmZ {

	/**
	 * Public constructor.
	 * @param database one BitSet of attributes for each object
	 * @param minSupp absolute minimum support
	 */
	public EclatZ(Vector<BitSet> database, int minSupp) {
		super(database, minSupp);
	}

	@Override
	protected void findFrequentItemsets() {
		Vector<BitSet> itemsets = new Vector<BitSet>();
		Vector<BitSet> tidsets = new Vector<BitSet>();
		for (int i = 0; i < attributes; i++) {
			BitSet tids = tidset(database, i);
			if (tids.cardinality() >= minSupp) {
				BitSet single = new BitSet();
				single.set(i);
				itemsets.add(single);
				tidsets.add(tids);
			}
		}
		extend(itemsets, tidsets);
	} // findFrequentItemsets()

	/**
	 * Stores the itemsets of one prefix class, and goes down into the class of each of them.
	 * @param itemsets frequent itemsets sharing all but their last attribute, in attribute order
	 * @param tidsets their tidsets
	 */
	private void extend(Vector<BitSet> itemsets, Vector<BitSet> tidsets) {
		for (int i = 0; i < itemsets.size(); i++) {
			frequent.put(itemsets.get(i), tidsets.get(i).cardinality());
			Vector<BitSet> subItemsets = new Vector<BitSet>();
			Vector<BitSet> subTidsets = new Vector<BitSet>();
			for (int j = i + 1; j < itemsets.size(); j++) {
				BitSet tids = (BitSet) tidsets.get(i).clone();
				tids.and(tidsets.get(j));
				if (tids.cardinality() >= minSupp) {
					BitSet itemset = (BitSet) itemsets.get(i).clone();
					itemset.or(itemsets.get(j));
					subItemsets.add(itemset);
					subTidsets.add(tids);
				}
			}
			extend(subItemsets, subTidsets);
		}
	} // extend()

}
