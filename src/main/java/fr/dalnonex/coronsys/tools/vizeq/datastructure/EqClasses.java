package fr.dalnonex.coronsys.tools.vizeq.datastructure;

import fr.dalnonex.coronsys.coron.datastructure.trie.Trie;
import fr.dalnonex.coronsys.coron.datastructure.universal.Row_Universal_Z;
import fr.dalnonex.coronsys.coron.helper.Database;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stores all equivalence classes in this vector
 */
public class EqClasses {

	/** stores the equivalence classes */
	private Vector<EqClass> rows;
	/** stores descriptor of all equivalence classes */
	private Trie trie;

	/**
	 * Public constructor, it initializes the structure
	 */
	public EqClasses() {
		rows = new Vector<EqClass>();
		trie = new Trie();
	}

	/**
	 * Return Vector result.
	 * @return Vector
	 */
	public Vector<EqClass> getRows() {
		return rows;
	}

	/**
	 * Returns number of all rows in this result.
	 * @return int
	 */
	public int size() {
		return rows.size();
	}

	/**
	 * Adds one equivalence class to the vector
	 * @param row Row_Universal_Z
	 */
	public void addRow(Row_Universal_Z row) {
		EqClass eqClass = new EqClass(row);
		rows.add(eqClass);
		// The trie is keyed by the closed itemset and holds the same object as the vector.
		trie.add(eqClass.getItemset(), eqClass);
		if (eqClass.isTheEmptySet()) {
			// The id is corrected after insertion. The trie entry is the same object, so it also
			// sees id 0.
			eqClass.correctIdOfEmptySet();
		}
	}

	/**
	 * Representation for debug purpose, of the description of all equivalence classes.
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		for (Enumeration<EqClass> e = rows.elements(); e.hasMoreElements();) {
			EqClass eqClass = e.nextElement();
			r.append(eqClass).append('\n');
		}
		return r.toString();
	}

	/**
	 * Returns the trie that contains EqClass objects.
	 * @return Trie
	 */
	public Trie getTrie() {
		return trie;
	}

	/**
	 * DOES it contain empty set class?
	 * @return boolean
	 */
	public boolean containsEmptySet() {
		boolean r = false;
		// This is a linear scan over all classes and stops at the first match.
		for (Enumeration<EqClass> e = rows.elements(); e.hasMoreElements();) {
			EqClass eqClass = e.nextElement();
			if (eqClass.isTheEmptySet()) {
				r = true;
				break;
			}
		}
		return r;
	}

	/**
	 * Adds the EqClass object of the equivalence class of the empty set, this is the first one, to emphasize it.
	 */
	public void addEmptySet() {
		// The support equals the number of objects, and id 0 is given directly, without using the
		// counter.
		EqClass eqClass = new EqClass(new BitSet(), Database.getNumberOfObjects(), new BitSet(), 0);
		// The new class goes into the vector only, ahead of all others, which shifts every
		// existing index by one. The trie does not receive it.
		rows.insertElementAt(eqClass, 0);  // insert the equivalence class of the empty set 
	}
	
}
