package fr.dalnonex.coronsys.coron.datastructure.universal;

import java.util.Vector;

/**
 * The result of an algorithm that finds the frequent closed itemsets with their minimal generators.
 */
public class Result_Universal_Z {

	/** the rows: one frequent closed itemset each */
	private Vector<Row_Universal_Z> zRows = new Vector<Row_Universal_Z>();

	public Vector<Row_Universal_Z> getZRows() {
		return zRows;
	} // getZRows()

}
