package fr.dalnonex.coronsys.coron.algorithm;

import java.util.BitSet;
import java.util.Vector;

/**
 * Zart: finds the frequent itemsets level by level. The candidates of size k+1 are made from the
 * frequent k-itemsets; a candidate whose subsets are all generators is counted in the database,
 * the support of any other one is the smallest support of its subsets (pattern counting inference).
 */
public class Zart2 extends AlgorithmZ {

	/**
	 * Public constructor.
	 * @param database one BitSet of attributes for each object
	 * @param minSupp absolute minimum support
	 */
	public Zart2(Vector<BitSet> database, int minSupp) {
		super(database, minSupp);
	}

	@Override
	protected void findFrequentItemsets() {
		Vector<BitSet> level = new Vector<BitSet>();
		for (int i = 0; i < attributes; i++) {
			BitSet single = new BitSet();
			single.set(i);
			level.add(single);
		}
		while (!level.isEmpty()) {
			level = countLevel(level);
			level.sort(AlgorithmZ::compareItemsets);
			level = nextCandidates(level);
		}
	} // findFrequentItemsets()

	/**
	 * Finds the supports of the candidates, stores the frequent ones and returns them.
	 */
	private Vector<BitSet> countLevel(Vector<BitSet> candidates) {
		int size = candidates.size();
		int[] supports = new int[size];
		boolean[] count = new boolean[size];
		for (int c = 0; c < size; c++) {
			supports[c] = inferSupport(candidates.get(c));
			count[c] = (supports[c] < 0);
			if (count[c]) {
				supports[c] = 0;
			}
		}
		// one pass over the database for the candidates whose support can't be inferred
		for (BitSet object : database) {
			for (int c = 0; c < size; c++) {
				if (count[c]) {
					BitSet rest = (BitSet) candidates.get(c).clone();
					rest.andNot(object);
					if (rest.isEmpty()) {
						supports[c]++;
					}
				}
			}
		}
		Vector<BitSet> result = new Vector<BitSet>();
		for (int c = 0; c < size; c++) {
			if (supports[c] >= minSupp) {
				frequent.put(candidates.get(c), supports[c]);
				result.add(candidates.get(c));
			}
		}
		return result;
	} // countLevel()

	/**
	 * Returns the smallest support of the subsets with one attribute less when one of them is not a
	 * generator, or -1 when the candidate must be counted.
	 */
	private int inferSupport(BitSet candidate) {
		int min = Integer.MAX_VALUE;
		boolean allKeys = true;
		for (int i = candidate.nextSetBit(0); i >= 0; i = candidate.nextSetBit(i + 1)) {
			BitSet subset = (BitSet) candidate.clone();
			subset.clear(i);
			min = Math.min(min, frequent.get(subset));
			allKeys = allKeys && isKey(subset);
		}
		return allKeys ? -1 : min;
	} // inferSupport()

	/**
	 * Joins the frequent k-itemsets that share their first k-1 attributes, and keeps the
	 * candidates whose every k-subset is frequent.
	 */
	private Vector<BitSet> nextCandidates(Vector<BitSet> level) {
		Vector<BitSet> candidates = new Vector<BitSet>();
		for (int i = 0; i < level.size(); i++) {
			BitSet p = prefix(level.get(i));
			for (int j = i + 1; j < level.size(); j++) {
				if (!p.equals(prefix(level.get(j)))) {
					break; // sorted: the itemsets with the same prefix stand together
				}
				BitSet candidate = (BitSet) level.get(i).clone();
				candidate.or(level.get(j));
				if (allSubsetsFrequent(candidate)) {
					candidates.add(candidate);
				}
			}
		}
		return candidates;
	} // nextCandidates()

	/** the itemset without its last attribute */
	private static BitSet prefix(BitSet set) {
		BitSet p = (BitSet) set.clone();
		p.clear(set.length() - 1);
		return p;
	} // prefix()

	private boolean allSubsetsFrequent(BitSet candidate) {
		for (int i = candidate.nextSetBit(0); i >= 0; i = candidate.nextSetBit(i + 1)) {
			BitSet subset = (BitSet) candidate.clone();
			subset.clear(i);
			if (!frequent.containsKey(subset)) {
				return false;
			}
		}
		return true;
	} // allSubsetsFrequent()

}
