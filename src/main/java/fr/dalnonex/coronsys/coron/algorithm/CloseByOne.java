package fr.dalnonex.coronsys.coron.algorithm;

import fr.dalnonex.coronsys.leco.Concept;

import java.util.BitSet;
import java.util.Vector;

/**
 * Close-by-One: finds the frequent closed itemsets depth first on tidsets, keeping each one's
 * extent (the objects that hold it). The closure of the empty set, the top concept, is always
 * found. Each closed itemset is reached once: from a closed itemset, attribute j is added only
 * when the closure adds no attribute below j that the itemset lacks.
 */
public class CloseByOne {

	/** the objects: one BitSet of attributes each */
	private Vector<BitSet> database;
	/** absolute minimum support */
	private int minSupp;
	/** number of attributes */
	private int attributes;
	/** tidset of each attribute */
	private Vector<BitSet> attrTids = new Vector<BitSet>();
	/** the concepts found */
	private Vector<Concept> concepts = new Vector<Concept>();

	/**
	 * Public constructor.
	 * @param database one BitSet of attributes for each object
	 * @param minSupp absolute minimum support
	 */
	public CloseByOne(Vector<BitSet> database, int minSupp) {
		this.database = database;
		this.minSupp = minSupp;
		this.attributes = AlgorithmZ.countAttributes(database);
	}

	public Vector<Concept> getConcepts() {
		return concepts;
	} // getConcepts()

	/**
	 * Runs the algorithm.
	 */
	public void start() {
		for (int i = 0; i < attributes; i++) {
			attrTids.add(AlgorithmZ.tidset(database, i));
		}
		BitSet all = new BitSet();
		all.set(0, database.size());
		Concept top = new Concept(closure(all), all);
		concepts.add(top);
		generateFrom(top, 0);
	} // start()

	/**
	 * Finds the concepts below the given one whose intent adds an attribute from 'from' on.
	 */
	private void generateFrom(Concept concept, int from) {
		for (int j = from; j < attributes; j++) {
			if (concept.getIntent().get(j)) {
				continue;
			}
			BitSet extent = (BitSet) concept.getExtent().clone();
			extent.and(attrTids.get(j));
			if (extent.cardinality() < minSupp) {
				continue;
			}
			BitSet intent = closure(extent);
			// canonicity: the closure adds no attribute below j
			BitSet added = (BitSet) intent.clone();
			added.andNot(concept.getIntent());
			if (added.nextSetBit(0) == j) {
				Concept found = new Concept(intent, extent);
				concepts.add(found);
				generateFrom(found, j + 1);
			}
		}
	} // generateFrom()

	/**
	 * The attributes that every object of the extent holds.
	 */
	private BitSet closure(BitSet extent) {
		BitSet intent = new BitSet();
		intent.set(0, attributes);
		for (int o = extent.nextSetBit(0); o >= 0; o = extent.nextSetBit(o + 1)) {
			intent.and(database.get(o));
		}
		return intent;
	} // closure()

}
