package fr.dalnonex.coronsys.leco;

import java.util.BitSet;
import java.util.Vector;

/**
 * One concept of the lattice: a closed itemset (intent) with the objects that hold it (extent),
 * and the concepts directly below it.
 */
public class Concept {

	/** the attributes */
	private BitSet intent;
	/** the objects */
	private BitSet extent;
	/** the concepts directly below this one */
	private Vector<Concept> lowerCovers = new Vector<Concept>();

	/**
	 * Public constructor.
	 */
	public Concept(BitSet intent, BitSet extent) {
		this.intent = intent;
		this.extent = extent;
	}

	public BitSet getIntent() {
		return intent;
	} // getIntent()

	public BitSet getExtent() {
		return extent;
	} // getExtent()

	public int getSupp() {
		return extent.cardinality();
	} // getSupp()

	public Vector<Concept> getLowerCovers() {
		return lowerCovers;
	} // getLowerCovers()

}
