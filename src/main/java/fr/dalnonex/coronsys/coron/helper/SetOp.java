package fr.dalnonex.coronsys.coron.helper;

import java.util.BitSet;

/**
 * Operations on sets of attributes.
 */
public class SetOp {

	/**
	 * @return true when a is a proper superset of b
	 */
	public static boolean isProperSuperset(BitSet a, BitSet b) {
		BitSet rest = (BitSet) b.clone();
		rest.andNot(a);
		return rest.isEmpty() && a.cardinality() > b.cardinality();
	} // isProperSuperset()

}
