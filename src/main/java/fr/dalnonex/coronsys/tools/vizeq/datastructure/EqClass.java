package fr.dalnonex.coronsys.tools.vizeq.datastructure;

import fr.dalnonex.coronsys.coron.datastructure.universal.Row_Universal_Z;
import fr.dalnonex.coronsys.coron.helper.Database;

import java.util.BitSet;
import java.util.Vector;

/**
 * A single row from eqClasses, i.e., one equivalence class in fact.
 */
public class EqClass extends Row_Universal_Z {

	/** counter to differentiate more equivalence classes */
	private static int idCounter = 1;
	
	/** identifier of this class; assigned once */
	private int id;
	
	/**
	 * Public constructor, copies the data of the given row
	 * @param row Row_Universal_Z
	 */
	public EqClass(Row_Universal_Z row) {
		// Each row-based class takes the next value of a static counter that is shared by all
		// instances and never reset. Ids are therefore 1, 2, 3, ... in creation order.
		super();
		this.itemset = row.getItemset();
		this.supp = row.getSupp();
		this.min_gen = row.getMinGen();
		//the id of this equivalence class
		id = idCounter++;
	}

	/**
	 * Public constructor
	 */
	public EqClass(BitSet fc, int supp, BitSet gen, int id) {
		// This constructor leaves the counter alone. The caller supplies the id, and the generator
		// list holds exactly one generator.
		super();
		itemset = fc;
		this.supp = supp;
		min_gen = new Vector<BitSet>();
		min_gen.add(gen);
		this.id = id;
	}

	
	/**
	 * Returns the ID number of this equivalence class. 
	 * @return int
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * Representation of this equivalence class. For debug purpose.
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.append(itemset).append(" (").append(supp).append(") +; ").append(getMinGen()).append("; ").append("[id: ").append(id).append("]");
		return r.toString();
	}

	/**
	 * Representation of this equivalence class, by using itemsets names, not only numbers. For debug purpose.
	 * @return String
	 */
	public String toStringName() {
		StringBuilder r = new StringBuilder();
		r.append(Database.toNamesAttr(itemset)).append(" (").append(supp).append(") +; ").append(Database.toNamesAttr(getMinGen())).append("; ").append("[id: ").append(id).append("]");
		return r.toString();
	}
	
	/**
	 * is this the descriptor of the empty set?
	 * @return boolean
	 */
	public boolean isTheEmptySet() {
		boolean r = false;
		// An empty-set class is recognised only by having a single, empty generator. The itemset
		// itself is not checked.
		if ((min_gen.size() == 1) && (min_gen.get(0).isEmpty())) {
			r = true;
		}
		return r;
		
	}

	/**
	 * assign id number '0', for the equivalence class of the empty set
	 */
	public void correctIdOfEmptySet() {
		// The counter value already taken is not reused. If the third class is the empty set, the
		// ids run 1, 2, 0, 4.
		id = 0;
	}
	
}
