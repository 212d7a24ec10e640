package fr.dalnonex.coronsys.coron.algorithm;

import fr.dalnonex.coronsys.coron.datastructure.trie.Trie;
import fr.dalnonex.coronsys.coron.datastructure.universal.Result_Universal_Z;
import fr.dalnonex.coronsys.coron.datastructure.universal.Row_Universal_Z;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Common part of the algorithms that find the frequent closed itemsets with their minimal
 * generators (Zart2, EclatZ). A subclass finds the frequent itemsets with their supports; this
 * class then tells the closed itemsets and the generators apart and pairs each generator with its
 * closure.
 */
public abstract class AlgorithmZ {

	/** the objects: one BitSet of attributes each */
	protected Vector<BitSet> database;
	/** absolute minimum support */
	protected int minSupp;
	/** number of attributes: one more than the largest attribute of an object */
	protected int attributes;
	/** supports of the frequent itemsets, the empty set included */
	protected Hashtable<BitSet, Integer> frequent = new Hashtable<BitSet, Integer>();
	/** drop the table of the frequent itemsets once the rows are made? */
	private boolean saveMemZ = false;
	/** print nothing on stdout? */
	private boolean toNull = false;
	/** the rows found */
	private Result_Universal_Z result = new Result_Universal_Z();

	/**
	 * Public constructor.
	 * @param database one BitSet of attributes for each object
	 * @param minSupp absolute minimum support
	 */
	public AlgorithmZ(Vector<BitSet> database, int minSupp) {
		this.database = database;
		this.minSupp = minSupp;
		this.attributes = countAttributes(database);
	}

	/**
	 * @return one more than the largest attribute of an object
	 */
	static int countAttributes(Vector<BitSet> database) {
		int attributes = 0;
		for (BitSet object : database) {
			attributes = Math.max(attributes, object.length());
		}
		return attributes;
	} // countAttributes()

	/**
	 * @return the tidset of the attribute: the objects that hold it
	 */
	static BitSet tidset(Vector<BitSet> database, int attribute) {
		BitSet tids = new BitSet();
		for (int o = 0; o < database.size(); o++) {
			tids.set(o, database.get(o).get(attribute));
		}
		return tids;
	} // tidset()

	public void setSaveMemZ() {
		saveMemZ = true;
	} // setSaveMemZ()

	public void setToNull() {
		toNull = true;
	} // setToNull()

	public Result_Universal_Z getResult2() {
		return result;
	} // getResult2()

	/**
	 * Runs the algorithm: finds the frequent itemsets, then makes the rows.
	 */
	public void start() {
		if (database.size() >= minSupp) {
			frequent.put(new BitSet(), database.size());
			findFrequentItemsets();
		}
		makeRows();
		if (saveMemZ) {
			frequent = null;
		}
		if (!toNull) {
			for (Row_Universal_Z row : result.getZRows()) {
				System.out.println(row);
			}
		}
	} // start()

	/**
	 * Puts every frequent non-empty itemset with its support into 'frequent'.
	 */
	protected abstract void findFrequentItemsets();

	/**
	 * Is the frequent itemset a generator, i.e. has each of its proper subsets a larger support?
	 * It is enough to look at the subsets with one attribute less.
	 */
	protected boolean isKey(BitSet set) {
		int supp = frequent.get(set);
		for (int i = set.nextSetBit(0); i >= 0; i = set.nextSetBit(i + 1)) {
			BitSet subset = (BitSet) set.clone();
			subset.clear(i);
			if (frequent.get(subset) == supp) {
				return false;
			}
		}
		return true;
	} // isKey()

	/**
	 * Makes one row for each frequent closed itemset and gives it its minimal generators: the
	 * closure of a generator is the closed itemset with the same support that contains it. The
	 * closure of the empty set gets a row only when it is not empty.
	 */
	private void makeRows() {
		Vector<BitSet> sets = new Vector<BitSet>(frequent.keySet());
		sets.sort(AlgorithmZ::compareItemsets);
		Trie closed = new Trie();
		for (BitSet set : sets) {
			if (isClosed(set) && !set.isEmpty()) {
				Row_Universal_Z row = new Row_Universal_Z(set, frequent.get(set), new Vector<BitSet>());
				result.getZRows().add(row);
				closed.add(set, row);
			}
		}
		for (BitSet set : sets) {
			if (isKey(set)) {
				for (Enumeration<?> e = closed.getSupersetsOf(set, true, true).elements(); e.hasMoreElements();) {
					Row_Universal_Z row = (Row_Universal_Z) e.nextElement();
					if (row.getSupp() == frequent.get(set)) {
						row.getMinGen().add(set);
						break;
					}
				}
			}
		}
	} // makeRows()

	/**
	 * Is the frequent itemset closed, i.e. has no itemset with one attribute more the same support?
	 */
	private boolean isClosed(BitSet set) {
		int supp = frequent.get(set);
		for (int i = set.nextClearBit(0); i < attributes; i = set.nextClearBit(i + 1)) {
			BitSet superset = (BitSet) set.clone();
			superset.set(i);
			Integer s = frequent.get(superset);
			if (s != null && s == supp) {
				return false;
			}
		}
		return true;
	} // isClosed()

	/**
	 * Orders itemsets by size, then by their attributes: {a} before {b} before {a, b}.
	 */
	protected static int compareItemsets(BitSet a, BitSet b) {
		if (a.cardinality() != b.cardinality()) {
			return a.cardinality() - b.cardinality();
		}
		BitSet diff = (BitSet) a.clone();
		diff.xor(b);
		int i = diff.nextSetBit(0);
		return (i < 0) ? 0 : (a.get(i) ? -1 : 1);
	} // compareItemsets()

}
